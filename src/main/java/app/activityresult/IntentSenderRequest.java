/*
 * Parcelable request to start an IntentSender, carrying an optional fill-in Intent and two flag
 * ints. writeToParcel fixes the field order: sender, fill-in Intent, mask, values.
 */
package app.activityresult;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import runtime.Checks;

public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelCreator(9);
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;
    public final IntentSender intentSender;

    /**
     * Only intentSender is null-checked; the fill-in Intent may be null, and the two ints are
     * stored as given, mask before values.
     */
    public IntentSenderRequest(IntentSender intentSender, Intent intent, int i, int i2) {
        Checks.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = intent;
        this.flagsMask = i;
        this.flagsValues = i2;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Checks.checkNotNullParameter(parcel, "dest");
        // Both objects go through writeParcelable, which accepts null, so a missing fill-in Intent
        // needs no separate presence flag here.
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.fillInIntent, i);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }
}
