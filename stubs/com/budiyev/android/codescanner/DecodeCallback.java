// Stand-in for com.budiyev.android.codescanner.DecodeCallback (code scanner library, not served
// here): told the result of each decode.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
