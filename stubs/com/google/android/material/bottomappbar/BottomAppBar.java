// Stand-in for com.google.android.material.bottomappbar.BottomAppBar (Material Components, not
// served here): a platform Toolbar with a pending menu, the menu and fab offsets for the fab
// alignment modes and its running mode animator.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

import androidx.appcompat.widget.ActionMenuView;

public class BottomAppBar extends Toolbar {
    public static final int FAB_ALIGNMENT_MODE_CENTER = 0;
    public static final int FAB_ALIGNMENT_MODE_END = 1;

    /** Menu resource waiting to replace the current menu, 0 when none. */
    public int pendingMenuResId;
    /** The running fab alignment mode animator, null when none. */
    public Animator modeAnimator;

    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The menu's x translation: with the fab attached at the end, the menu moves from the bar's
     * end to its start; otherwise it stays.
     */
    public int getActionMenuViewTranslationX(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        // Material also takes right-to-left layout, the navigation button and insets into account
        // here.
        if (fabAlignmentMode == FAB_ALIGNMENT_MODE_END && fabAttached) {
            return menuView.getWidth() - getWidth();
        }
        return 0;
    }

    /** The fab's x translation: from the center to half a bar height from the end in end mode. */
    public float getFabTranslationX(int fabAlignmentMode) {
        // Material flips the sign for right-to-left and uses its fab end offset and insets.
        if (fabAlignmentMode == FAB_ALIGNMENT_MODE_END) {
            return (getWidth() - getHeight()) / 2f;
        }
        return 0;
    }
}
