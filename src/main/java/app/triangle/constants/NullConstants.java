/*
 * Holds one shared LiteralFlag constant built from "NULL" and 0.
 */
package app.triangle.constants;

import app.triangle.flag.LiteralFlag;

public abstract class NullConstants {
    public static final LiteralFlag NULL_VALUE = new LiteralFlag("NULL", 0);
}
