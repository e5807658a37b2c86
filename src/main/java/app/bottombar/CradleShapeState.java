/*
 * Mutable holder for six float measurements of the bar's cradle shape, passing 0 to the
 * ShapeTreatment constructor.
 */
package app.bottombar;

import app.shape.ShapeTreatment;

public final class CradleShapeState extends ShapeTreatment implements Cloneable {

    public float radius;

    public float top;

    public float right;

    public float bottom;

    public float depth;

    public float left;

    protected CradleShapeState()
    {
        super(0);
    }
}
