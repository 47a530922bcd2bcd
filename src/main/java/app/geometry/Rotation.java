/*
 * Two rotation directions, clockwise and counterclockwise, with no attached data.
 */
package app.geometry;

public enum Rotation {
    CW,
    CCW
}
