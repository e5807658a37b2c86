/*
 * Keeps the Context given at construction in a public field that other code may read or replace.
 */
package loaders;

import android.content.Context;

/**
 * The second background thread DataManager starts; it has no work of its own.
 */
public class CameraScanner extends Thread {
    public Context context;

    public CameraScanner(Context context) {
        this.context = context;
    }
}
