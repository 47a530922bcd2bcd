/*
 * Saved layout state that carries a SparseArray of child Parcelables keyed by int. writeToParcel
 * writes the parent state, then the count, the key array and the state array. The Parcel
 * constructor reads them back in the same order and rebuilds the map.
 */
package layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.parcel.ParcelCreator;
import app.savedstate.SavedStateBase;

public final class LayoutSavedState extends SavedStateBase {
   public static final Parcelable.Creator<LayoutSavedState> CREATOR;
   public SparseArray childStates;

   static {
      CREATOR = new ParcelCreator(10);
   }

   public LayoutSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // count sizes the key array that readIntArray fills, so it must match the number of keys
      // written.
      int count = parcel.readInt();
      int[] keys = new int[count];
      parcel.readIntArray(keys);
      Parcelable[] states = parcel.readParcelableArray(loader);
      this.childStates = new SparseArray(count);

      for (int index = 0; index < count; ++index) {
         // append suits here because the keys arrive in keyAt order, which is ascending.
         this.childStates.append(keys[index], states[index]);
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      int size;
      if (this.childStates != null) {
         size = this.childStates.size();
      } else {
         // A null map is written as count 0 with empty arrays, so reading it back yields an empty,
         // non-null map.
         size = 0;
      }

      parcel.writeInt(size);
      int[] keys = new int[size];
      Parcelable[] states = new Parcelable[size];

      for (int index = 0; index < size; ++index) {
         keys[index] = this.childStates.keyAt(index);
         states[index] = (Parcelable) this.childStates.valueAt(index);
      }

      parcel.writeIntArray(keys);
      parcel.writeParcelableArray(states, flags);
   }

   public LayoutSavedState(Parcelable superState) {
      // Used when saving; childStates stays null until it is assigned.
      super(superState);
   }
}
