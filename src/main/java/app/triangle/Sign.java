/*
 * Three-way sign classification: negative, zero or positive.
 */
package app.triangle;

public enum Sign {
   negative,
   zero,
   positive;
}
