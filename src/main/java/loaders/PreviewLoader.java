/*
 * Work reaches the loader thread only through handler, which stays null until start has run, so
 * messages can be sent only after start. The only state shared with other threads is PreviewCache,
 * which the loader writes under the PreviewCache.class lock. A file that fails to decode ends the
 * request silently, so a callback only ever receives a non-null bitmap and callers never hear of a
 * failure.
 */
package loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.camera.PreviewCache;
import app.camera.StorageHelper;
import model.CameraConfig;

import java.io.File;

/**
 * Decodes preview images from the cache dir on its own thread. A message with what 1 carries a
 * Request; the decoded bitmap goes into PreviewCache and to the request's callback on the main
 * thread.
 */
public class PreviewLoader extends HandlerThread {
    public Context context;
    public Handler handler;

    public PreviewLoader(Context context) {
        super("PreviewLoader");
        this.context = context;
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper blocks until this thread's looper exists, so the Handler is bound to the
        // loader thread and handleMessage always runs there.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Other what values are ignored; a what-1 message must carry a Request in obj, or
                // the cast throws on the loader thread.
                if (message.what == 1) {
                    load((Request) message.obj);
                }
            }
        };
    }

    public void load(final Request request) {
        String fileName = request.camera.previewImg;
        // A null previewImg makes the File constructor throw NullPointerException on the loader
        // thread, before any decoding.
        File file = new File(StorageHelper.getInstance(context).getCacheDir(), fileName);
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        synchronized (PreviewCache.class) {
            PreviewCache.cache.put(fileName, bitmap);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                request.callback.onLoaded(request, bitmap);
            }
        });
    }

    public interface LoadCallback {
        void onLoaded(Request request, Bitmap image);
    }

    public static class Request {
        public final CameraConfig camera;
        public final LoadCallback callback;

        public Request(CameraConfig camera, LoadCallback callback) {
            this.camera = camera;
            this.callback = callback;
        }
    }
}
