/*
 * Saved state that adds a mode and an index. Like IndexedSavedState it takes flag, offset and
 * scale from TriangleView's static fields, yet writes only superState, the mode name and the
 * index, the layout ParcelFactory kind 1 reads back.
 */
package app.triangle;

import runtime.Checks;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ValueChecks;

public final class TargetSavedState extends BaseTargetSavedState
{
    public static final android.os.Parcelable.Creator<TargetSavedState> CREATOR = new ParcelFactory(1);

    public final Parcelable superState4;

    public final int mode;

    public final int index;

    public TargetSavedState(Parcelable superState, int sa, int index)
    {
        super(superState, TriangleView.manualCenter, TriangleView.offset, TriangleView.zoom);
        ValueChecks.checkNotNull("sa", sa);
        superState4 = superState;
        this.mode = sa;
        this.index = index;
    }

    @Override
    public final Parcelable getBaseState()
    {
        return superState4;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        Checks.notNull(out, "out");
        out.writeParcelable(superState4, flags);
        String str;
        // The mode is written as its name, not its int: 1 Unknown, 2 Side, 3 Angle. Any other mode
        // reaches throw null, which raises NullPointerException, so writing fails rather than
        // storing a name the reader rejects.
        switch (mode)
        {
            case 1:
                str = "Unknown";
                break;
            case 2:
                str = "Side";
                break;
            case 3:
                str = "Angle";
                break;
            default:
                throw null;
        }
        out.writeString(str);
        out.writeInt(index);
    }
}
