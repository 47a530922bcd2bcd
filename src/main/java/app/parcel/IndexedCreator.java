/*
 * Rebuilds a UnitSelection from one parcelled string naming an AngleUnit constant; the index is
 * not kept.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.geometry.AngleUnit;
import app.geometry.UnitSelection;

/**
 * Parcelable.Creator of UnitSelection (index 25), which writes its unit's constant name.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public IndexedCreator(int index) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A name that no AngleUnit constant has makes valueOf throw.
        return new UnitSelection(AngleUnit.valueOf(parcel.readString()));
    }

    @Override
    public Object[] newArray(int size) {
        return new UnitSelection[size];
    }
}
