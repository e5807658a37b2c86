/*
 * A TextureView that handles its own taps, pinch zoom and drag panning by rebuilding its transform
 * matrix on every touch event. A short, nearly still touch calls the stored click listener. Other
 * events go to the scale and move detectors, whose listeners update zoom and a pixel pan. The pan
 * is then clamped so the scaled content covers the whole view, and the matrix is applied with
 * setTransform. getMyBitmap captures a frame with that transform removed.
 */
package webrtc.security.camera.ui.views.surfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import gesture.MoveGestureDetector;

public class ZoomableTextureView extends TextureView {
    public boolean tapCandidate;
    public float downX;
    public float downY;

    /**
     * These start at 1×1 and nothing in this class changes them. Set them before calling
     * getMyBitmap to get a frame at a useful size.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    public OnClickListener clickListener;
    public float zoom = 1.0f;
    public float panX = 0;
    public float panY = 0;
    public ScaleGestureDetector scaleDetector;
    public MoveGestureDetector moveDetector;

    public Matrix transform;

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapWidth = 1;
        bitmapHeight = 1;
        transform = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        moveDetector = new MoveGestureDetector(context, new MoveListener());
    }

    public boolean getPictureWidth() {
        return false;
    }

    // Grabs the frame without the current zoom/pan transform.
    public Bitmap getMyBitmap() {
        // The current transform is saved, cleared to identity for the grab, then restored. The
        // on-screen zoom and pan are therefore left as they were.
        Matrix saveMatrix = new Matrix();
        getTransform(saveMatrix);
        setTransform(new Matrix());
        Bitmap b = getBitmap(bitmapWidth, bitmapHeight);
        setTransform(saveMatrix);
        return b;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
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

            if ((float) Math.sqrt(Math.pow(xDiff, 2) + Math.pow(yDiff, 2)) >= 5.0f) {
                tapCandidate = false;
            }
        }
        // Same tap rule as the GL view: under 5 px of movement and an UP within 150 ms. A click
        // returns before the transform is touched.
        if (tapCandidate && deltaDownTime <= 150 && event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                clickListener.onClick(this);
                return true;
            }
        }

        scaleDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);

        // Half the scaled size. It turns pan, the image centre on screen, into the offset of the
        // image's top-left corner.
        float scaledImageCenterX = (getWidth() * zoom) / 2;
        float scaledImageCenterY = (getHeight() * zoom) / 2;
        transform = new Matrix();
        // Scaling about the origin keeps the top-left corner at (0, 0), so the translate below
        // alone positions the image.
        transform.postScale(zoom, zoom);
        float scaledOnScreenImageX = panX - scaledImageCenterX;
        float scaledOnScreenImageY = panY - scaledImageCenterY;

        // Keep the zoomed image covering the whole view.
        if (scaledOnScreenImageX < (1f - zoom) * getWidth()) {
            scaledOnScreenImageX = (1f - zoom) * getWidth();
            panX = scaledOnScreenImageX + scaledImageCenterX;
        }
        // For a 1000 px wide view at zoom 2, the x offset is held in [-1000, 0], so panX stays in
        // [0, 1000]. At zoom 1 both limits are 0 and panX snaps to 500, the view's centre.
        if (scaledOnScreenImageY < (1f - zoom) * getHeight()) {
            scaledOnScreenImageY = (1f - zoom) * getHeight();
            panY = scaledOnScreenImageY + scaledImageCenterY;
        }

        if (scaledOnScreenImageX > 0) {
            scaledOnScreenImageX = 0;
            panX = scaledImageCenterX;
        }
        if (scaledOnScreenImageY > 0) {
            scaledOnScreenImageY = 0;
            panY = scaledImageCenterY;
        }
        // The translate is applied after the scale, so the offset is in screen pixels and is not
        // scaled again.
        transform.postTranslate(scaledOnScreenImageX, scaledOnScreenImageY);
        setTransform(transform);
        setAlpha(1.0f);

        return true;
    }



    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Same zoom clamp to [1, 4] as the GL view.
            zoom *= detector.getScaleFactor();
            zoom = Math.max(1.0f, Math.min(zoom, 4.0f));
            return true;
        }
    }

    public final class MoveListener extends MoveGestureDetector.SimpleOnMoveListener {
        @Override
        public final void onMove(MoveGestureDetector aDetector) {
            PointF d = aDetector.focusDelta;
            // The pan moves one-for-one with the focus point in pixels, unlike the scaled pan in
            // MyGLSurfaceView.
            panX += d.x;
            panY += d.y;
        }
    }
}
