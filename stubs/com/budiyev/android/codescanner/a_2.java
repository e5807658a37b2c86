// Stand-in for the R8-renamed com.budiyev.android.codescanner.CodeScanner a_2 (code scanner
// library, not served here). The camera is a device and is not rebuilt: h() starts a decoder that
// hands results to q, b() releases it; results come only from the callback's own callers.
package com.budiyev.android.codescanner;

import android.content.Context;

import a1.c_2;
import a1.e_2;

public class a_2 {
    public final Object a = new Object();
    public final Context context;
    public final CodeScannerView view;
    /** The decode callback. */
    public c_2 q;
    /** Whether decoding runs. */
    public boolean t;
    /** The running decoder. */
    public e_2 r;

    public a_2(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void h() {
        synchronized (a) {
            if (r == null) {
                r = new e_2(q);
            }
            t = true;
        }
    }

    public void b() {
        synchronized (a) {
            t = false;
            r = null;
        }
    }
}
