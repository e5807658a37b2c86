/*
 * Wraps a load callback as a Runnable so it can be posted to a main-looper Handler, skipping a
 * null callback.
 */
package app.camera;

public final class CallbackRunner implements Runnable {
    public final DataManager.LoadCallback callback;

    public CallbackRunner(DataManager.LoadCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        DataManager.LoadCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded();
        }
    }
}
