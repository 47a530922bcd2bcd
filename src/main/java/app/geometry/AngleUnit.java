/*
 * Lists the angle units with their display labels, makes deg the default and keeps one shared
 * array of all units.
 */
package app.geometry;

public enum AngleUnit {
    rad("rad"),
    deg("deg"),
    pi_rad("pi rad"),
    grad("grad"),
    dms("dms"),
    dm("dm"),
    /**
     * The label is grade, not the constant's name.
     */
    percent_grade("grade"),
    microdeg("microdeg"),
    arcmin("arcmin"),
    arcsec("arcsec"),
    milliarcmin("milliarcmin"),
    milliarcsec("milliarcsec"),
    microarcmin("microarcmin"),
    microarcsec("microarcsec"),
    turns("turns");

    public static final AngleUnit DEFAULT;
    public static final AngleUnit[] VALUES;
    public final String label;

    static {
        AngleUnit angleUnit = deg;
        // Caching the result matters because values() returns a new array on every call.
        VALUES = values();
        DEFAULT = angleUnit;
    }

    AngleUnit(String str) {
        this.label = str;
    }
}
