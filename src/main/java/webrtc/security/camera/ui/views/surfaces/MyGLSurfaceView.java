/*
 * Turns touches on a GLES 2.0 surface into either a click or zoom and pan values for a
 * GLSurfaceRenderer. Each touch event first runs a tap check, and a tap calls the stored listener
 * and stops there. Otherwise the scale and move detectors update zoom and pan through their
 * listeners. The pan is then clamped to bounds that widen as zoom grows, and the result is written
 * into the renderer's zoom ratio and offset fields.
 */
package webrtc.security.camera.ui.views.surfaces;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.camera.DataManager;
import gesture.MoveGestureDetector;
import renderer.GLSurfaceRenderer;
import surface.SurfaceRenderer;

public class MyGLSurfaceView extends GLSurfaceView {

    public boolean tapCandidate;
    public float downX;
    public float downY;

    public OnClickListener clickListener;
    /**
     * zoom is kept in [1, 4] by ScaleListener. panX and panY are in the renderer's small units,
     * not pixels.
     */
    public float zoom = 1.0f;
    public float panX = 0;
    public float panY = 0;
    public ScaleGestureDetector scaleDetector;
    public MoveGestureDetector moveDetector;

    public GLSurfaceRenderer renderer;

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new GLSurfaceRenderer(getContext());
        // Called only for its side effect; the returned instance is discarded.
        DataManager.getInstance(getContext());
        setEGLContextClientVersion(2);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        moveDetector = new MoveGestureDetector(getContext(), new MoveListener());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, because true is returned on every path, so the MOVE and UP
        // events of a gesture keep arriving here.
        super.onTouchEvent(event);

        // A short touch that barely moves counts as a click.
        long deltaDownTime = event.getEventTime() - event.getDownTime();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCandidate = true;
            downX = event.getX();
            downY = event.getY();
        }
        if (tapCandidate && (event.getAction() == MotionEvent.ACTION_MOVE)) {
            float xDiff = event.getX() - downX;
            float yDiff = event.getY() - downY;

            // Leaving a 5 px radius around the down point cancels the tap for the rest of the
            // gesture. For example, a move of (3, 4) is exactly 5 and cancels it.
            if ((float) Math.sqrt(Math.pow(xDiff, 2) + Math.pow(yDiff, 2)) >= 5.0f) {
                tapCandidate = false;
            }
        }
        // A tap also needs the UP within 150 ms of the down. The early return keeps that UP away
        // from the detectors. With no listener set, the event falls through to the zoom and pan
        // handling.
        if (tapCandidate && deltaDownTime <= 150 && event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                clickListener.onClick(this);
                return true;
            }
        }


        float x = 0f;
        float y = 0f;

        Matrix m = new Matrix();
        scaleDetector.onTouchEvent(event);
        renderer.zoomRatio = zoom;
        // The scale factor is (1 - 1/zoom) times the renderer's max scale. At zoom 1 it is 0, so
        // pan is pinned to 0. At zoom 2 it is half the max scale, so panX can range over
        // ±0.5·maxScaleX.
        m.setScale((1 - 2f / (2 * zoom)) * renderer.maxScaleX, (1 - 2f / (2 * zoom)) * renderer.maxScaleY, x, y);

        moveDetector.onTouchEvent(event);

        float tempX = panX;
        float tempY = panY;

        // mapRect stores the bounds of the mapped corners, so afterwards top ≤ bottom even though
        // this rect starts with top = 1 and bottom = -1. The y checks below rely on that sorted
        // order.
        RectF values = new RectF(-1, 1, 1, -1); //maximum bounds of view.
        m.mapRect(values);
        if (tempX < values.left) {
            tempX = values.left;
            panX = tempX;
        }
        if (tempX > values.right) {
            tempX = values.right;
            panX = tempX;
        }
        if (tempY > values.bottom) {
            tempY = values.bottom;
            panY = tempY;
        }
        if (tempY < values.top) {
            tempY = values.top;
            panY = tempY;
        }

        renderer.offsetX = -tempX;
        renderer.offsetY = tempY;

        return true;
    }

    public SurfaceRenderer getSurfaceRenderer() {
        return renderer;
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            zoom *= detector.getScaleFactor();
            // Zoom is multiplied by each step's factor and then clamped, so pinching in below 1
            // stops at the unzoomed view.
            zoom = Math.max(1.0f, Math.min(zoom, 4.0f));
            return true;
        }
    }

    public final class MoveListener extends MoveGestureDetector.SimpleOnMoveListener {
        @Override
        public final void onMove(MoveGestureDetector aDetector) {
            PointF d = aDetector.focusDelta;
            // Converts pixel deltas of the focus point into the renderer's small units; for
            // example, a 100 px drag moves the pan by 0.07.
            double panScale = 0.0007;
            panX += d.x * panScale;
            panY += d.y * panScale;
        }
    }
}
