// Stand-in for com.budiyev.android.codescanner.CodeScannerView (code scanner library, not served
// here): the view the camera preview would show in; there is no camera device here.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
