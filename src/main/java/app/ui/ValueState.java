/*
 * Holds one Line, fixed at construction.
 */
package app.ui;

import app.geometry.Line;

public final class ValueState extends InvalidSolutionHolder {
   public final Line line;

   public ValueState(Line line) {
      this.line = line;
   }
}
