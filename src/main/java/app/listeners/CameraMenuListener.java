package app.listeners;

/**
 * Marks the screen that handles a camera row's menu.
 */
public interface CameraMenuListener {
}
