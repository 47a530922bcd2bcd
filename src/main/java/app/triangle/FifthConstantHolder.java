/*
 * Holds one static NoOpCallback instance built with argument 5.
 */
package app.triangle;

public final class FifthConstantHolder
{
    public static final NoOpCallback constant = new NoOpCallback(5);
}
