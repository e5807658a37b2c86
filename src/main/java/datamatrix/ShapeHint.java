/*
 * Constrains which symbol shapes the size lookup may pick.
 */
package datamatrix;

public enum ShapeHint {
    FORCE_NONE, FORCE_SQUARE, FORCE_RECTANGLE
}
