/*
 * Saved view state that holds a parent Parcelable and an int position. The base constructor
 * receives TriangleView's static manualCenter, offset and zoom as they are at construction time.
 * writeToParcel writes only the parent state and then the position, in that order.
 */
package app.triangle;

import runtime.Checks;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PagerState extends BaseTargetSavedState {
   public static final Parcelable.Creator<PagerState> CREATOR = new ParcelFactory(3);
   public final Parcelable superState2;
   public final int position;

   public PagerState(Parcelable superState, int position) {
      super(superState, TriangleView.manualCenter, TriangleView.offset, TriangleView.zoom);
      this.superState2 = superState;
      this.position = position;
   }

   @Override
   public final Parcelable getBaseState() {
      return this.superState2;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Checks.notNull(out, "out");
      // The parent state comes first and the position second; any reader must follow this order.
      out.writeParcelable(this.superState2, flags);
      out.writeInt(this.position);
   }
}
