/*
 * Holds a length with its unit. convertTo returns the same object for the same unit, relabels a
 * unitless value without changing its number, and otherwise converts through ChainMeasure.
 */
package app.geometry;

import app.units.ChainMeasure;

public final class Measure {
    public static final Measure EMPTY = new Measure(Double.NaN, LengthUnit.none);
    public final LengthUnit units;
    public final double value;

    public Measure(double d, LengthUnit lengthUnit) {
        this.value = d;
        this.units = lengthUnit;
    }

    public final Measure convertTo(LengthUnit lengthUnit) {
        LengthUnit lengthUnit2 = this.units;
        // A request for none converts to LengthUnit.base instead, so the result carries base
        // rather than none.
        return lengthUnit == lengthUnit2 ? this : lengthUnit2 == LengthUnit.none ? new Measure(this.value, lengthUnit) : lengthUnit == LengthUnit.none ? ChainMeasure.convert(this, LengthUnit.base) : ChainMeasure.convert(this, lengthUnit);
    }
}
