/*
 * View saved state that carries one int after the parent state; StateCreator rebuilds it from a
 * Parcel.
 */
package app.triangle;

import runtime.Checks;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SavedIntState extends View.BaseSavedState {
   public static final StateCreator CREATOR = new StateCreator();
   public int value;

   public SavedIntState(Parcelable superState) {
      super(superState);
   }

   public SavedIntState(Parcel parcel) {
      super(parcel);
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Checks.notNull(out, "out");
      // Parent data is written first, so the Parcel constructor consumes it and leaves the int
      // next for StateCreator to read.
      super.writeToParcel(out, flags);
      out.writeInt(this.value);
   }
}
