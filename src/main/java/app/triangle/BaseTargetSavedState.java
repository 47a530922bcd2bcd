/*
 * Holds a view's saved state plus a boolean, a drawing offset and a scale, and writes them to a
 * Parcel in the order superState, flag as an int, drawOffset, scale. ParcelFactory kind 2 reads
 * them back in that same order, so the two must change together. Subclasses reuse these fields but
 * write their own layout.
 */
package app.triangle;

import runtime.Checks;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public class BaseTargetSavedState extends View.BaseSavedState implements Parcelable
{
    public static final android.os.Parcelable.Creator<BaseTargetSavedState> CREATOR = new ParcelFactory(2);

    public final Parcelable superState;

    public final boolean flag;

    public final PointF drawOffset;

    public final float scale;

    /**
     * drawOffset must not be null; the check throws before any field is assigned.
     */
    public BaseTargetSavedState(Parcelable superState, boolean flag, PointF drawOffset, float scale)
    {
        super(superState);
        Checks.notNull(drawOffset, "drawOffset");
        this.superState = superState;
        this.flag = flag;
        this.drawOffset = drawOffset;
        this.scale = scale;
    }

    public Parcelable getBaseState()
    {
        return superState;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        Checks.notNull(out, "out");
        out.writeParcelable(superState, flags);
        // true is stored as 1 and false as 0; the reader treats any nonzero int as true.
        out.writeInt(flag ? 1 : 0);
        out.writeParcelable(drawOffset, flags);
        out.writeFloat(scale);
    }
}
