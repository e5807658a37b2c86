package gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveGestureDetectorTest {

    /** An event at time t (down at 0) with pointers at x0, y0, x1, y1, ... */
    public static MotionEvent ev(long t, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, t, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void focusDeltaIsTheMoveOfThePointersMean() {
        int[] moves = {0};
        MoveGestureDetector d = new MoveGestureDetector(null, new MoveGestureDetector.SimpleOnMoveListener() {
            @Override
            public void onMove(MoveGestureDetector detector) {
                moves[0]++;
            }
        });
        d.onTouchEvent(ev(0, MotionEvent.ACTION_DOWN, 0, 0));
        // A second finger shifts the mean but moves nothing.
        d.onTouchEvent(ev(1, MotionEvent.ACTION_POINTER_DOWN | 0x100, 0, 0, 100, 0));
        d.onTouchEvent(ev(2, MotionEvent.ACTION_MOVE, 10, 20, 110, 40));
        assertEquals(10, d.focusDelta.x, 0);
        assertEquals(30, d.focusDelta.y, 0);
        // Lifting the first finger leaves the focus on the second one.
        d.onTouchEvent(ev(3, MotionEvent.ACTION_POINTER_UP, 10, 20, 110, 40));
        d.onTouchEvent(ev(4, MotionEvent.ACTION_MOVE, 115, 40));
        assertEquals(5, d.focusDelta.x, 0);
        assertEquals(0, d.focusDelta.y, 0);
        assertEquals(2, moves[0]);
    }
}
