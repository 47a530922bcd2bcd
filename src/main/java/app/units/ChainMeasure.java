package app.units;

import app.geometry.AngleType;
import app.geometry.LengthUnit;
import app.geometry.Measure;
import app.geometry.TriangleSnapshot;

/**
 * Unit conversions through the metre: a length is multiplied by the ratio of the two units'
 * lengths in metres, and an area by the square of that ratio. From no unit the number keeps its
 * value and takes the new unit; to no unit it goes to LengthUnit.Reference.
 */
public final class ChainMeasure {

    private ChainMeasure() {
    }

    private static LengthUnit target(LengthUnit lengthUnit) {
        return lengthUnit == LengthUnit.Universal ? LengthUnit.Reference : lengthUnit;
    }

    /** Converts a length. */
    public static Measure convert(Measure measure, LengthUnit lengthUnit) {
        return convert(measure, lengthUnit, false);
    }

    /** Converts an area: the factor is squared. */
    public static Measure convertTo(Measure measure, LengthUnit lengthUnit) {
        return convert(measure, lengthUnit, true);
    }

    private static Measure convert(Measure measure, LengthUnit lengthUnit, boolean squared) {
        LengthUnit from = measure.units;
        if (from == lengthUnit) {
            return measure;
        }
        if (from == null || from == LengthUnit.Universal) {
            return new Measure(measure.value, lengthUnit);
        }
        LengthUnit to = target(lengthUnit);
        double factor = from.metres / to.metres;
        return new Measure(measure.value * (squared ? factor * factor : factor), to);
    }

    /** Pairs the triangle's angle type with the per-vertex types; a missing part is unknown. */
    public static TriangleSnapshot combineAngleTypes(AngleType angleType, AngleType[] angleTypes) {
        AngleType unknown = AngleType.unknown;
        return new TriangleSnapshot(angleType == null ? unknown : angleType,
                angleTypes == null ? new AngleType[]{unknown, unknown, unknown} : angleTypes);
    }
}
