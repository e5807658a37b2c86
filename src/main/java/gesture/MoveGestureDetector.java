/*
 * Tracks the mean position of the pointers through a touch stream and turns each move into a delta
 * for the listener. Down events set the starting focus, a lifted pointer resets it to the fingers
 * that remain, moves report the delta and advance the focus, and any other action ends the
 * gesture.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports drags: on each move, focusDelta holds how far the touch focus (the mean of the pointers)
 * moved since the previous event.
 */
public class MoveGestureDetector {

    public interface OnMoveListener {
        void onMove(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveListener implements OnMoveListener {
        @Override
        public void onMove(MoveGestureDetector detector) {
        }
    }

    public final OnMoveListener listener;
    /**
     * One object is reused and overwritten on every move, so the listener must read it during
     * onMove.
     */
    public final PointF focusDelta = new PointF();
    /** The focus at the previous event, null outside a gesture. */
    public PointF focus;

    /** The context is taken like ScaleGestureDetector's; the detector needs nothing from it. */
    public MoveGestureDetector(Context context, OnMoveListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pointer shifts the mean without any finger moving: start again from there.
                focus = focusOf(event, -1);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer is still in the event, so it is left out: with pointers at
                // (0, 0) and (100, 0) the focus is (50, 0), and after the second lifts it becomes
                // (0, 0), so the next move does not jump by 50.
                focus = focusOf(event, event.getActionIndex());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (focus == null) {
                    // A move with no gesture in progress is not consumed.
                    return false;
                }
                PointF current = focusOf(event, -1);
                focusDelta.set(current.x - focus.x, current.y - focus.y);
                focus = current;
                listener.onMove(this);
                return true;
            default:
                // Up, cancel and any other action end the gesture, so moves are ignored until the
                // next down.
                focus = null;
                return true;
        }
    }

    /** The mean position of the event's pointers, leaving out the pointer at index skip. */
    public static PointF focusOf(MotionEvent event, int skip) {
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        return new PointF(x / count, y / count);
    }
}
