// Stand-in for surface.SurfaceRenderer (the GL video renderer library, not served here): the type
// under which surfaces hand out their renderer.
package surface;

public interface SurfaceRenderer {
}
