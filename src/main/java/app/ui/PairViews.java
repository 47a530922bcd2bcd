package app.ui;

import app.check.Checks;

import com.lanledex.zalterel.R;

public final class PairViews {
    public final InputPoint firstPair;
    public final InputPoint secondPair;

    /**
     * dialog must not be null. Each pair binds a value field to its units field.
     */
    public PairViews(ReflectDialog dialog) {
        Checks.checkParameter(dialog, "parent");
        this.firstPair = new InputPoint(dialog, R.id.quad_first, R.id.quad_first_units);
        this.secondPair = new InputPoint(dialog, R.id.quad_second, R.id.quad_second_units);
    }
}
