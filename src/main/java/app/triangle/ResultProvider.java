/*
 * Supplies one CartesianPoint result through a single getter.
 */
package app.triangle;

import app.geometry.CartesianPoint;

public interface ResultProvider
{
    CartesianPoint getResult();
}
