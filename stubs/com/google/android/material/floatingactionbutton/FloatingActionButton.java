// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material
// Components, not served here): an ImageButton that can be shown with a visibility listener.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button, then tells the listener it is shown; fromUser is not used here. */
    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
        if (listener != null) {
            // Called at once and without the button; Material calls onShown(fab) after any show
            // animation ends.
            listener.onShown();
        }
    }

    /** Told when the button was hidden or shown. */
    public abstract static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton fab) {
        }

        public void onShown() {
        }
    }
}
