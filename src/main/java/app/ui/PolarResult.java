/*
 * Point result carrying a polar point; RectangularResult is its rectangular counterpart.
 */
package app.ui;

import app.geometry.PolarPoint;

public final class PolarResult extends NoResult {
    public final PolarPoint point;

    public PolarResult(PolarPoint polarPoint) {
        this.point = polarPoint;
    }
}
