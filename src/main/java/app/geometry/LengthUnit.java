package app.geometry;

import com.lanledex.zalterel.App;

/**
 * The length units of the settings, stored by ordinal, so reordering constants changes what
 * stored values mean. Universal is a plain number with no unit. metres is the length of one unit
 * in metres, the factor that ChainMeasure converts by.
 */
public enum LengthUnit {
    Universal("universal", Double.NaN),
    mm("mm", 0.001),
    cm("cm", 0.01),
    m("m", 1.0),
    km("km", 1000.0),
    in("in", 0.0254),
    ft("ft", 0.3048),
    yd("yd", 0.9144),
    mi("mi", 1609.344),
    NM("NM", 1852.0);

    public static final LengthUnit[] VALUES = values();
    public static final LengthUnit DEFAULT = Universal;
    public static final LengthUnit UNIVERSAL = Universal;
    public static final LengthUnit NONE = Universal;
    public static final LengthUnit none = Universal;
    /** The unit that a conversion to no unit goes to. */
    public static final LengthUnit Reference = m;
    public static final LengthUnit base = Reference;

    /** The name in saved files. */
    public final String key;
    public final double metres;
    /** The symbol shown beside a length, from App's cached texts. */
    public final String label;

    LengthUnit(String key, double metres) {
        this.key = key;
        this.metres = metres;
        this.label = symbolOf(key);
    }

    private static String symbolOf(String key) {
        switch (key) {
            case "mm":
                return App.lengthSymbolMm;
            case "cm":
                return App.lengthSymbolCm;
            case "m":
                return App.lengthSymbolM;
            case "km":
                return App.lengthSymbolKm;
            case "in":
                return App.lengthSymbolIn;
            case "ft":
                return App.lengthSymbolFt;
            case "yd":
                return App.lengthSymbolYd;
            case "mi":
                return App.lengthSymbolMi;
            case "NM":
                return App.lengthSymbolNm;
            default:
                return App.lengthSymbolUniversal;
        }
    }
}
