/*
 * Holds one shared NoOpCallback instance, built with kind 0, for reuse.
 */
package app.triangle;

public final class Callbacks {
   public static final NoOpCallback NO_OP = new NoOpCallback(0);
}
