package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.geometry.AngleUnit;
import app.geometry.UnitSelection;

/**
 * Parcelable.Creator for the app's parcelled values; the index picks the class. 25 is
 * UnitSelection, which writes its unit's constant name.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UnitSelection(AngleUnit.valueOf(parcel.readString()));
    }

    @Override
    public Object[] newArray(int size) {
        return new UnitSelection[size];
    }
}
