/*
 * Wraps GLTextureView with a GLTextureRenderer created in the constructor and exposes it through
 * the SurfaceRenderer type that MyGLSurfaceView also returns.
 */
package webrtc.security.camera.ui.views.surfaces;

import android.content.Context;
import android.util.AttributeSet;

import glview.GLTextureView;
import renderer.GLTextureRenderer;
import surface.SurfaceRenderer;

public class MyGLTextureView extends GLTextureView {

    public GLTextureRenderer renderer;

    public MyGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new GLTextureRenderer();
    }

    public SurfaceRenderer getSurfaceRenderer() {return renderer;}
}
