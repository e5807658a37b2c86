/*
 * Keeps one int, fixed at construction, and has no behaviour of its own.
 */
package app.shape;

/**
 * Base of the shape treatments applied along an edge; holds the kind given by the subclass.
 */
public class ShapeTreatment {

    public final int kind;

    public ShapeTreatment(int kind)
    {
        this.kind = kind;
    }
}
