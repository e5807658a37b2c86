// Stand-in for com.budiyev.android.codescanner.CodeScanner (code scanner library, not served here).
// The camera is a device and is not rebuilt: startPreview() starts a decoder that hands results to
// decodeCallback, releaseResources() releases it; results come only from the callback's own callers.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    public final Object initializeLock = new Object();
    public final Context context;
    public final CodeScannerView view;
    public DecodeCallback decodeCallback;
    /** Whether decoding runs. */
    public boolean initialized;
    /** The running decoder. */
    public DecoderWrapper decoderWrapper;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void startPreview() {
        synchronized (initializeLock) {
            if (decoderWrapper == null) {
                decoderWrapper = new DecoderWrapper(decodeCallback);
            }
            initialized = true;
        }
    }

    public void releaseResources() {
        synchronized (initializeLock) {
            initialized = false;
            decoderWrapper = null;
        }
    }
}
