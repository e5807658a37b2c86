/*
 * Keeps one process-wide set of camera configurations in memory and persists it as JSON in
 * "data.json" under the app's files directory. getInstanceAsync creates the single instance and
 * loads it either on the caller's thread or on a background thread that then posts the callback to
 * the main looper. load parses the file into cameraList and drops preview names whose cache file
 * is gone, while reset swaps in an empty list and empty data. save only marks data dirty and
 * starts at most one SaveThread, which rewrites the file from cameraList and repeats while newer
 * save requests arrive.
 */
package app.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.CameraList;

import model.CameraConfig;

import loaders.CameraScanner;
import loaders.PreviewLoader;

import listeners.DataChangeListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataManager {
    public Context context;
    /**
     * The shared instance, created lazily under the class lock in getInstanceAsync.
     */
    public static DataManager instance;
    /**
     * Gates getCameras and decides whether getInstanceAsync starts another load.
     */
    public boolean loaded;
    public CameraList cameraList;
    public PreviewLoader previewLoader;
    public CameraScanner cameraScanner;
    public StorageHelper settings;
    public JSONObject data;

    /**
     * False while a requested write has not finished; SaveThread checks it under the
     * SaveThread.class lock to decide whether to write again.
     */
    public boolean saved = true;
    /**
     * Non-null only while a writer thread is running, so save never starts a second one.
     */
    public SaveThread saveThread;
    public ArrayList<DataChangeListener> listeners;
    /**
     * Called on the main thread by TemplatesLoader after templates load.
     */
    public LoadCallback loadCallback;
    /**
     * Static guard: while non-null, further async requests start no new load thread.
     */
    public static Thread loadingThread;
    /**
     * Cleared by TemplatesLoader once its callback has run.
     */
    public Thread loadThread;
    public TemplateHolder templates;

    /**
     * Linear scan with a case-insensitive name match, so the first match in list order wins; null
     * if none matches, including a null name, since equalsIgnoreCase(null) is false.
     */
    public CameraConfig findCamera(String name) {
        for (CameraConfig camera : cameraList.cameras) {
            if (camera.name.equalsIgnoreCase(name)) {
                return camera;
            }
        }

        return null;
    }

    /**
     * After loading this returns the live list, not a copy, so callers' changes reach the next
     * save; before loading it returns a fresh empty list.
     */
    public ArrayList<CameraConfig> getCameras() {
        if (!loaded) {
            return new ArrayList<>();
        }
        return cameraList.cameras;
    }

    /**
     * A missing file counts as a successful empty load, but an unreadable one leaves loaded false,
     * so a later synchronous getInstance call tries again.
     */
    public void load() {
        File file = new File(context.getFilesDir(), "data.json");
        if (!file.exists()) {
            Log.d("DataManager", "File not exists!");
            reset();
            loaded = true;
            return;
        }
        if (!file.canRead()) {
            reset();
            Log.d("DataManager", "Data can not be loaded");
            return;
        }
        // Holding the instance lock makes concurrent load calls take turns rather than fill
        // cameraList at the same time.
        synchronized (this) {
            boolean wasErrorMigration = false;
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line).append('\n');
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                reset();
            }

            try {
                data = new JSONObject(stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                reset();
            }

            // Built fresh here, so cameras are never appended to an earlier list.
            cameraList = new CameraList(7);
            try {
                // A missing "camerasData" key or a malformed entry throws, and reset then throws
                // away any cameras already added.
                JSONArray jsonArray = data.getJSONArray("camerasData");
                int i = 0;

                while (i < jsonArray.length()) {
                    JSONObject cameraJson = jsonArray.getJSONObject(i);
                    CameraConfig cameraData = new CameraConfig(cameraJson);

                    // Drop references to preview images that are no longer in the cache
                    if (cameraData.previewImg != null) {
                        File cachePreview = new File(settings.getCacheDir(), cameraData.previewImg);
                        if (!cachePreview.exists()) {
                            cameraData.previewImg = null;
                            // Marks that memory now differs from the file, so a save is needed
                            // below.
                            wasErrorMigration = true;
                        }
                    }

                    cameraList.cameras.add(cameraData);
                    ++i;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                reset();
            }

            Log.d("DataManager", "Data loaded");
            // Set even when a parse error ended in reset, so an unusable file becomes an empty,
            // loaded state.
            loaded = true;
            if (wasErrorMigration) {
                // Rewrites the file without the stale preview names so the cleanup is not redone
                // on every start.
                save();
            }
        }
    }

    /**
     * Clears cameras, installs data holding an empty "camerasData" array, schedules a save that
     * overwrites the file with an empty list, and notifies listeners.
     */
    public void reset() {
        cameraList = new CameraList(7);
        JSONObject dataObject = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        try {
            dataObject.put("camerasData", jsonarray);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        this.data = dataObject;
        save();
        notifyListeners();
    }

    /**
     * Does not read the file; loading happens through getInstanceAsync. The loader and scanner
     * have start called on them here.
     */
    public DataManager(Context context) {
        this.context = context;
        loaded = false;
        listeners = new ArrayList<>();
        previewLoader = new PreviewLoader(context);
        cameraScanner = new CameraScanner(context);
        settings = StorageHelper.getInstance(context);
        templates = new TemplateHolder(context);
        previewLoader.start();
        cameraScanner.start();
    }

    /**
     * Passing no callback makes any pending load run synchronously on the calling thread.
     */
    public static DataManager getInstance(Context context) {
        return getInstanceAsync(context.getApplicationContext(), null);
    }

    /**
     * Static synchronized, so only one instance is ever created. For example, a first call with a
     * callback starts the thread and returns an instance whose loaded is still false, and a second
     * call made while that thread runs starts nothing, so its callback is never called.
     */
    public static synchronized DataManager getInstanceAsync(Context context, LoadCallback callback) {

        if (instance == null) {
            instance = new DataManager(context.getApplicationContext());
        }

        if (!instance.loaded) {
            if (callback == null) {
                instance.load();
            } else {
                if (loadingThread == null) {
                    loadingThread = new Thread(new Runnable() {
                        public final void run() {
                            instance.load();
                            // Forced true even when load returned early on an unreadable file, so
                            // no later call retries.
                            instance.loaded = true;
                            (new Handler(Looper.getMainLooper())).post(new CallbackRunner(callback));
                            // Cleared so a later request can start a fresh thread if the instance
                            // is still not loaded.
                            loadingThread = null;
                        }
                    });
                    loadingThread.start();
                }

            }
        }

        return instance;
    }

    /**
     * True once loadTemplates has run, because it always leaves a list, falling back to a default
     * one.
     */
    public boolean hasTemplates() {
        return templates.templates != null;
    }

    /**
     * Null entries are removed from the list instead of being called.
     */
    public void notifyListeners() {
        Iterator<DataChangeListener> cameraListenerIterator = listeners.iterator();

        while (cameraListenerIterator.hasNext()) {
            DataChangeListener listener = cameraListenerIterator.next();
            if (listener == null) {
                listeners.remove(listener);
            } else {
                listener.onDataChanged();
            }
        }
    }

    /**
     * If a writer is already running, flipping saved to false makes it write one more pass, so
     * several quick saves fold into a single extra write.
     */
    public void save() {
        synchronized (SaveThread.class) {
            saved = false;
            if (saveThread == null) {
                saveThread = new SaveThread();
                saveThread.start();
            }

        }
    }

    public final class SaveThread extends Thread {

        public final void run() {
            // Writes again as long as another save was requested while writing
            do {
                // Rebuilt from cameraList on every pass, so each pass writes the newest in-memory
                // state.
                JSONArray tempCamerasArray = new JSONArray();
                for (CameraConfig camera : cameraList.cameras) {
                    JSONObject cameraObject = new JSONObject();
                    try {
                        // Empty strings are left out; null values are also absent, because
                        // org.json's put with a null value removes the key.
                        if (!"".equals(camera.name)) {
                            cameraObject.put("name", camera.name);
                        }
                        if (!"".equals(camera.url)) {
                            cameraObject.put("url", camera.url);
                        }
                        if (!"".equals(camera.producer)) {
                            cameraObject.put("producer", camera.producer);
                        }
                        if (!"".equals(camera.model)) {
                            cameraObject.put("model", camera.model);
                        }
                        if (!"".equals(camera.userName)) {
                            cameraObject.put("userName", camera.userName);
                        }
                        if (!"".equals(camera.password)) {
                            cameraObject.put("password", camera.password);
                        }
                        if (!"".equals(camera.addressIp)) {
                            cameraObject.put("addressIp", camera.addressIp);
                        }
                        if (!"".equals(camera.port)) {
                            cameraObject.put("port", camera.port);
                        }
                        if (!"".equals(camera.channel)) {
                            cameraObject.put("channel", camera.channel);
                        }
                        if (!"".equals(camera.stream)) {
                            cameraObject.put("stream", camera.stream);
                        }
                        if (!"".equals(camera.previewImg)) {
                            cameraObject.put("previewImg", camera.previewImg);
                        }
                        if (!"".equals(camera.serverUrl)) {
                            cameraObject.put("serverUrl", camera.serverUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tempCamerasArray.put(cameraObject);
                }

                JSONObject dataJSONObject = new JSONObject();
                try {
                    dataJSONObject.put("camerasData", tempCamerasArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // data is replaced with exactly what is about to be written.
                data = dataJSONObject;

                File file = new File(context.getFilesDir(), "data.json");
                FileOutputStream outputStream = null;

                try {
                    // Opening the stream truncates the existing file before the new JSON is
                    // written.
                    outputStream = new FileOutputStream(file);
                    outputStream.write(data.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                saved = true;
                boolean flag = saved;
                // Under the same lock save uses: if no new request arrived, the writer clears
                // saveThread so the next save starts a new thread; otherwise it loops and writes
                // again.
                synchronized (SaveThread.class) {
                    if (saved) {
                        saveThread.interrupt();
                        saveThread = null;
                        flag = true;
                    } else {
                        flag = false;
                    }
                }

                if (flag) {
                    return;
                }
            } while (true);
        }

    }

    /**
     * Implementations are called on the main thread once loading finishes.
     */
    public interface LoadCallback {
        void onLoaded();
    }
}
