/*
 * Holds one static NoOpCallback instance built with argument 6.
 */
package app.triangle;

public final class SixthConstantHolder
{
    public static final NoOpCallback constant = new NoOpCallback(6);
}
