package com.lanledex.zalterel.model;

/**
 * Final holder; its supplement helper is native, implemented outside Java.
 */
public final class Geometry$Angle$Companion {
    /** Returns the supplementary angle of the given angle. */
    public final native double toSupplement(double angle);
}
