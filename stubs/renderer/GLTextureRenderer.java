// Stand-in for renderer.GLTextureRenderer (the GL video renderer library, not served here): the
// renderer of a GL texture view; no GL drawing here.
package renderer;

import surface.SurfaceRenderer;

public class GLTextureRenderer implements SurfaceRenderer {
}
