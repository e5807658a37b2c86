/*
 * A one-method callback, so an implementation can be written as a lambda.
 */
package app.listeners;

/**
 * Told when one camera's fields change.
 */
public interface CameraListener {
    void onChanged();
}
