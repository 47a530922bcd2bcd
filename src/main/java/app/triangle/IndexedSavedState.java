/*
 * Saved state that adds an index. The inherited flag, offset and scale are copied from
 * TriangleView's static fields when it is built, but only superState and index are written,
 * exactly what ParcelFactory kind 0 reads back.
 */
package app.triangle;

import runtime.Checks;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedSavedState extends BaseTargetSavedState
{
    public static final android.os.Parcelable.Creator<IndexedSavedState> CREATOR = new ParcelFactory(0);

    /**
     * getBaseState and writeToParcel both use this field rather than the parent's copy.
     */
    public final Parcelable superState3;

    public final int index;

    public IndexedSavedState(Parcelable superState, int index)
    {
        super(superState, TriangleView.manualCenter, TriangleView.offset, TriangleView.zoom);
        superState3 = superState;
        this.index = index;
    }

    @Override
    public final Parcelable getBaseState()
    {
        return superState3;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        Checks.notNull(out, "out");
        out.writeParcelable(superState3, flags);
        out.writeInt(index);
    }
}
