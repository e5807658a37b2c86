/*
 * Robolectric tests that feed synthetic touch events to ZoomableTextureView and MyGLSurfaceView
 * and expect both to follow the same tap and pinch rules. MoveGestureDetectorTest.ev builds each
 * event from a time, an action and an x/y pair per pointer. The texture view pans through its
 * transform matrix and the GL view through its renderer's offsets. JUnit makes a new test
 * instance, and so new views, for each test, but each loop reuses one view for all its gestures.
 */
package webrtc.security.camera.ui.views.surfaces;

import static gesture.MoveGestureDetectorTest.ev;
import static org.junit.Assert.assertEquals;
import static android.view.MotionEvent.*;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurfacesTest {
    Context ctx = RuntimeEnvironment.getApplication();
    ZoomableTextureView tv = new ZoomableTextureView(ctx, null);
    MyGLSurfaceView gl = new MyGLSurfaceView(ctx, null);

    @Test
    public void shortStillTapClicks() {
        for (View v : new View[] {tv, gl}) {
            int[] clicks = {0};
            v.setOnClickListener(x -> clicks[0]++);
            // 100 ms with about 2.8 px of movement: this is the one tap that counts as a click.
            v.onTouchEvent(ev(0, ACTION_DOWN, 50, 50));
            v.onTouchEvent(ev(100, ACTION_UP, 52, 52));
            // Held too long, or moved 5 px: no click.
            v.onTouchEvent(ev(0, ACTION_DOWN, 50, 50));
            v.onTouchEvent(ev(200, ACTION_UP, 50, 50));
            v.onTouchEvent(ev(0, ACTION_DOWN, 50, 50));
            v.onTouchEvent(ev(50, ACTION_MOVE, 53, 54));
            v.onTouchEvent(ev(100, ACTION_UP, 53, 54));
            assertEquals(1, clicks[0]);
        }
    }

    @Test
    public void pinchZoomsWithinOneToFour() {
        for (View v : new View[] {tv, gl}) {
            v.onTouchEvent(ev(1000, ACTION_DOWN, 300, 500));
            // 0x100 puts pointer index 1 in the action's index bits, so this is the second finger
            // going down.
            v.onTouchEvent(ev(1000, ACTION_POINTER_DOWN | 0x100, 300, 500, 700, 500));
            v.onTouchEvent(ev(1000, ACTION_MOVE, 200, 500, 800, 500));
            // Zoom is measured against the 600 px span of the first move, not the 400 px span at
            // pointer-down, so a 1000 px span gives 1000/600.
            v.onTouchEvent(ev(1000, ACTION_MOVE, 0, 500, 1000, 500));
            assertEquals(1000f / 600, zoom(v), 1e-4);
            // A 3000 px span would ask for 5x; the zoom stops at 4.
            v.onTouchEvent(ev(1000, ACTION_MOVE, -1000, 500, 2000, 500));
            assertEquals(4, zoom(v), 0);
            // Going back to a 400 px span would take the zoom below 1, so it stops at 1.
            v.onTouchEvent(ev(1000, ACTION_MOVE, 300, 500, 700, 500));
            assertEquals(1, zoom(v), 0);
        }
    }

    static float zoom(View v) {
        return v instanceof ZoomableTextureView ? ((ZoomableTextureView) v).zoom : ((MyGLSurfaceView) v).zoom;
    }

    @Test
    public void textureDragPansWithinTheZoomedImage() {
        tv.layout(0, 0, 1000, 1000);
        tv.zoom = 2;
        float[] m = new float[9];
        // Translation stays within -(zoom-1)*width..0, that is -1000..0, and follows the finger
        // 1:1. A +300 drag takes -1000 to -700. A further +1000 would reach +300, so it stops at
        // 0. Then -2000 would reach -2000, so it stops at -1000.
        float[] expect = {-1000, -700, 0, -1000};
        float[] xs = {100, 400, 1400, -600};
        for (int i = 0; i < 4; i++) {
            tv.onTouchEvent(ev(1000, i == 0 ? ACTION_DOWN : ACTION_MOVE, xs[i], 100));
            tv.getTransform(null).getValues(m);
            assertEquals(2, m[Matrix.MSCALE_X], 0);
            assertEquals(expect[i], m[Matrix.MTRANS_X], 0);
        }
    }

    @Test
    public void glDragPansWithinTheRendererBounds() {
        gl.zoom = 2;
        gl.onTouchEvent(ev(1000, ACTION_DOWN, 0, 0));
        gl.onTouchEvent(ev(1000, ACTION_MOVE, 500, -100));
        // 500 px right gives -0.35 and 100 px up gives -0.07, which is 0.0007 per pixel, with only
        // x inverted.
        assertEquals(-0.35f, gl.renderer.offsetX, 1e-6);
        assertEquals(-0.07f, gl.renderer.offsetY, 1e-6);
        gl.onTouchEvent(ev(1000, ACTION_MOVE, 1500, -1100));
        // This step alone adds -0.70 to each offset, giving -1.05 and -0.77, and both stop at -0.5
        // at zoom 2.
        assertEquals(-0.5f, gl.renderer.offsetX, 1e-6);
        assertEquals(-0.5f, gl.renderer.offsetY, 1e-6);
        // No room to pan at zoom 1.
        gl.zoom = 1;
        gl.onTouchEvent(ev(1000, ACTION_MOVE, 1600, -1100));
        assertEquals(0, gl.renderer.offsetX, 0);
        assertEquals(0, gl.renderer.offsetY, 0);
    }
}
