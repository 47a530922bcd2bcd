/*
 * Parcelable creator for SavedIntState: it rebuilds the parent part through the Parcel
 * constructor, then reads the int in the order writeToParcel wrote it.
 */
package app.triangle;

import runtime.Checks;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      Checks.notNull(parcel, "parcel");
      SavedIntState state = new SavedIntState(parcel);
      state.value = parcel.readInt();
      return state;
   }

   @Override
   public final Object[] newArray(int size) {
      return new SavedIntState[size];
   }
}
