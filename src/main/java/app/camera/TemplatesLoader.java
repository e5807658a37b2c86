/*
 * Runs on a worker thread: loads the manager's templates, then posts to the main looper to call
 * the manager's loadCallback, if one is set, and to clear loadThread.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TemplatesLoader implements Runnable {
    public final DataManager manager;

    public TemplatesLoader(DataManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Log.d("DataManager", "Started");
        manager.templates.loadTemplates();
        Log.d("DataManager", "End");
        Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            public final void run() {
                if (manager.loadCallback != null) {
                    DataManager.LoadCallback callback = manager.loadCallback;
                    callback.onLoaded();
                }

                // Cleared on the main thread after the callback, so state is only touched on the
                // main thread.
                manager.loadThread = null;
            }
        });
    }
}
