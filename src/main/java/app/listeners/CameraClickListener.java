package app.listeners;

/**
 * Marks the screen that handles a tap on a camera row.
 */
public interface CameraClickListener {
}
