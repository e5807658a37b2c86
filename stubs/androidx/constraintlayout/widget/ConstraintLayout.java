// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (not served here): a plain
// ViewGroup that stacks its children like a vertical LinearLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Constraint attributes on the children are never applied here.
        setOrientation(VERTICAL);
    }
}
