package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedCreator;

public final class UnitSelection implements Parcelable {
    public static final UnitSelection DEFAULT;
    public static final Parcelable.Creator<UnitSelection> CREATOR = new IndexedCreator(25);
    public final AngleUnit unit;

    static {
        DEFAULT = new UnitSelection(AngleUnit.DEFAULT);
    }

    public UnitSelection(AngleUnit angleUnit) {
        this.unit = angleUnit;
    }

    /**
     * Two selections of the same unit are equal, so a settings read (a new object each time) is
     * not taken for a unit change.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnitSelection && this.unit == ((UnitSelection) obj).unit);
    }

    @Override
    public final int hashCode() {
        return this.unit == null ? 0 : this.unit.hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes only the constant name, so renaming an AngleUnit constant changes the parcelled
        // form.
        parcel.writeString(this.unit.name());
    }
}
