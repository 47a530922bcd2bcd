/*
 * Implements seven listener and provider interfaces with bodies that read App.instance and return
 * with no further effect. The kind field picks a switch branch, but every branch acts the same,
 * except that onTarget with kind 2 rejects a null zeroAngleUnitVector. getResult returns a point
 * whose coordinates are both NaN, and setActive ignores its argument.
 */
package app.triangle;

import runtime.Checks;
import app.geometry.CartesianPoint;
import app.geometry.PolarPoint;
import kotlin.jvm.internal.Intrinsics;
import com.lanledex.zalterel.App;

public final class NoOpCallback implements ChangeListener, ResultProvider, SelectionCallback, SelectionListener, ToggleListener, TargetsListener, StateListener {
   /**
    * Selects the switch branch in the callbacks; Callbacks.NO_OP uses 0.
    */
   public final int kind;

   public NoOpCallback(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public void onIndexChanged(int index) {
      switch (this.kind) {
         case 0: {
            App app = App.instance;
            break;
         }
         default: {
            App app = App.instance;
            break;
         }
      }
   }

   @Override
   public void onPosition(int index, double value) {
      switch (this.kind) {
         default: {
            App app = App.instance;
            break;
         }
         // Case 2 is the last label, so it ends the switch without a break.
         case 2: {
            App app = App.instance;
         }
      }
   }

   @Override
   public void onPositionChanged(int index, CartesianPoint point) {
      App app = App.instance;
   }

   @Override
   public void onRange(int index, PolarPoint point) {
      App app = App.instance;
   }

   @Override
   public void onReset() {
      // The default label sits before cases 2 and 3, but every label does the same thing, so kind
      // changes no outcome here.
      switch (this.kind) {
         case 0: {
            App app = App.instance;
            break;
         }
         default: {
            App app = App.instance;
            break;
         }
         case 2: {
            App app = App.instance;
            break;
         }
         case 3: {
            App app = App.instance;
         }
      }
   }

   @Override
   public void onTarget(int index, boolean flag, CartesianPoint zeroAngleUnitVector) {
      switch (this.kind) {
         default: {
            App app = App.instance;
            break;
         }
         case 2: {
            // Only kind 2 checks the vector; any other kind accepts null.
            Checks.notNull(zeroAngleUnitVector, "zeroAngleUnitVector");
            App app = App.instance;
         }
      }
   }

   @Override
   public void onTargetsChanged(CartesianPoint[] points) {
      App app = App.instance;
   }

   @Override
   public CartesianPoint getResult() {
      App app = App.instance;
      // NaN compares unequal to everything, itself included, so callers must test the coordinates
      // with Double.isNaN rather than ==.
      return new CartesianPoint(Double.NaN, Double.NaN);
   }

   @Override
   public void setActive(boolean active) {
   }
}
