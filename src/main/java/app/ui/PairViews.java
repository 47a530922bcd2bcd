/*
 * Builds two InputPoint holders over a non-null ReflectDialog, each pairing a quad value field
 * with its units field.
 */
package app.ui;

import runtime.Checks;
import kotlin.jvm.internal.Intrinsics;

import com.lanledex.zalterel.R;

public final class PairViews {
    public final InputPoint origin;
    public final InputPoint direction;

    public PairViews(ReflectDialog dialog) {
        Checks.checkParameter(dialog, "parent");
        this.origin = new InputPoint(dialog, R.id.quad_first, R.id.quad_first_units);
        this.direction = new InputPoint(dialog, R.id.quad_second, R.id.quad_second_units);
    }
}
