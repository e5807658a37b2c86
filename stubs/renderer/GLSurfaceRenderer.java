// Stand-in for renderer.GLSurfaceRenderer (the GL video renderer library, not served here): the
// zoom and pan state a GLSurfaceView hands its renderer; no GL drawing here.
package renderer;

import android.content.Context;

import surface.SurfaceRenderer;

public class GLSurfaceRenderer implements SurfaceRenderer {
    public final Context context;
    public float zoomRatio = 1.0f;
    /** How far the pan may reach at full zoom, in view units (1 is the whole half-view). */
    public float maxScaleX = 1.0f;
    public float maxScaleY = 1.0f;
    public float offsetX;
    public float offsetY;

    public GLSurfaceRenderer(Context context) {
        this.context = context;
    }
}
