/*
 * Rebuilds saved-state objects from a Parcel; kind picks the class: 0 IndexedSavedState, 1
 * TargetSavedState, 2 BaseTargetSavedState, anything else PagerState. Each branch reads fields in
 * the order the matching writeToParcel wrote them, and newArray chooses the array type by the same
 * kind.
 */
package app.triangle;

import runtime.Checks;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

// One creator shared by several saved-state classes; kind selects which one is built.
public final class ParcelFactory implements android.os.Parcelable.Creator
{
    /**
     * Set once at construction; each saved-state CREATOR passes its own value.
     */
    public final int kind;

    public ParcelFactory(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return switch(kind)
        {
            case 0 ->
            {
                Checks.notNull(parcel, "parcel");
                // The target class's loader is passed so the nested parcelable can be resolved.
                Parcelable superState = parcel.readParcelable(IndexedSavedState.class.getClassLoader());
                int index = parcel.readInt();
                yield new IndexedSavedState(superState, index);
            }

            case 1 ->
            {
                Checks.notNull(parcel, "parcel");
                Parcelable superState = parcel.readParcelable(TargetSavedState.class.getClassLoader());
                // The mode is stored by name; a null name throws NullPointerException instead of
                // falling back to a default.
                String name = parcel.readString();
                if (name == null)
                {
                    throw new NullPointerException("Name is null");
                }
                int sa;
                // Names map back to mode ints 1, 2 and 3, the same mapping TargetSavedState uses
                // when writing, so "Side" becomes 2; any other name throws
                // IllegalArgumentException.
                if (name.equals("Unknown"))
                {
                    sa = 1;
                }
                else if (name.equals("Side"))
                {
                    sa = 2;
                }
                else
                {
                    if (!name.equals("Angle"))
                    {
                        String message = "No enum constant com.lanledex.zalterel.ui.component.DrawSATriangleView.Target.SA."
                                .concat(name);
                        throw new IllegalArgumentException(message);
                    }
                    sa = 3;
                }
                int index = parcel.readInt();
                yield new TargetSavedState(superState, sa, index);
            }

            case 2 ->
            {
                Checks.notNull(parcel, "parcel");
                Parcelable superState = parcel.readParcelable(BaseTargetSavedState.class.getClassLoader());
                // Any nonzero int reads as true, matching the 1 or 0 written by
                // BaseTargetSavedState.
                boolean flag = parcel.readInt() != 0;
                // If this reads null, the constructor's drawOffset check throws.
                PointF drawOffset = (PointF) parcel.readParcelable(BaseTargetSavedState.class.getClassLoader());
                float scale = parcel.readFloat();
                yield new BaseTargetSavedState(superState, flag, drawOffset, scale);
            }

            // Every kind other than 0, 1 and 2 lands here and builds a PagerState.
            default ->
            {
                Checks.notNull(parcel, "parcel");
                Parcelable superState = parcel.readParcelable(PagerState.class.getClassLoader());
                int value = parcel.readInt();
                yield new PagerState(superState, value);
            }
        };
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Must return the same class createFromParcel builds for the same kind.
        return switch (kind)
        {
            case 0 -> new IndexedSavedState[size];

            case 1 -> new TargetSavedState[size];

            case 2 -> new BaseTargetSavedState[size];

            default -> new PagerState[size];
        };
    }
}
