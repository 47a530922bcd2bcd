/*
 * Relays focus changes from ReflectDialog2's fields to the static ReflectDialog2.checkRadioButton,
 * passing the focus flag and the radio id of the group the field belongs to. Kinds 0 and 1 map to
 * radioAngle0. Kinds 2 to 5, and any other value, map to radioAngle1. Both gaining and losing
 * focus are forwarded, and checkRadioButton alone decides what the flag does.
 */
package app.ui;

import android.view.View;

import com.lanledex.zalterel.R;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final int kind;
    public final ReflectDialog2 fragment;

    public FocusChangeListener2(ReflectDialog2 reflectDialog2, int i) {
        this.kind = i;
        this.fragment = reflectDialog2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                ReflectDialog2 dialog = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog instance is passed explicitly because checkRadioButton is static.
                ReflectDialog2.checkRadioButton(dialog, z, R.id.radioAngle0);
                return;
            case 1:
                ReflectDialog2 dialog2 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                ReflectDialog2.checkRadioButton(dialog2, z, R.id.radioAngle0);
                return;
            // From kind 2 on, every branch passes radioAngle1, so focus in any of those fields
            // reports the second radio's id.
            case 2:
                ReflectDialog2 dialog3 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog3, "this$0");
                ReflectDialog2.checkRadioButton(dialog3, z, R.id.radioAngle1);
                return;
            case 3:
                ReflectDialog2 dialog4 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog4, "this$0");
                ReflectDialog2.checkRadioButton(dialog4, z, R.id.radioAngle1);
                return;
            case 4:
                ReflectDialog2 dialog5 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog5, "this$0");
                ReflectDialog2.checkRadioButton(dialog5, z, R.id.radioAngle1);
                return;
            default:
                ReflectDialog2 dialog6 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog6, "this$0");
                ReflectDialog2.checkRadioButton(dialog6, z, R.id.radioAngle1);
                return;
        }
    }
}
