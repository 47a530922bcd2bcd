/*
 * Single-method callback that receives a piece of text.
 */
package app.triangle;

public interface StringListener {
   void onText(String text);
}
