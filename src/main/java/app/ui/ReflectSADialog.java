/*
 * Shows a dialog of three radio buttons and turns the checked choice into a SideName for the
 * result callback. The constructor stores which buttons may be picked, and onViewCreated applies
 * that and attaches a group listener. isValid reports whether any button is checked, and onAccept
 * maps the checked id to AB, BC or CA. Views come through two LazyValue holders, so each is
 * resolved on first use rather than at construction.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;
import app.geometry.SideName;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.lanledex.zalterel.App;

public final class ReflectSADialog extends InputDialogFragment {
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final boolean thirdEnabled;
    public final Function1 resultCallback;
    public final String dialogTag;
    public final LazyValue radioGroup;
    public final LazyValue radioButtons;
    /**
     * These are the same ids as the cases in onAccept: index 0 maps to BC, index 1 to CA and index
     * 2 to AB.
     */
    public static final int[] radioIds = {
            2131296837,
            2131296838,
            2131296836,
    };

    public ReflectSADialog(boolean firstEnabled,
                           boolean secondEnabled,
                           boolean thirdEnabled,
                           TriangleUpdater resultCallback) {
        super(reflectTitle(), 2131492917);
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.thirdEnabled = thirdEnabled;
        this.resultCallback = resultCallback;
        this.dialogTag = "ReflectSADialog";

        radioGroup = new LazyValue(new RadioButtonsProvider(this, 1));
        radioButtons = new LazyValue(new RadioButtonsProvider(this, 0));
    }

    /**
     * It is static because it runs as an argument to super, before any field exists. It throws
     * through Checks when App.reflect has not been set.
     */
    private static String reflectTitle() {
        var s = App.reflect;
        if (s == null) {
            Checks.throwUninitializedPropertyAccess("strReflect");
            throw null;
        }
        return s;
    }

    /**
     * Indexes 0 to 2 are read without a length check, so the buttons array must hold at least
     * three entries.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        ((RadioButton[])radioButtons.getValue())[0].setEnabled(firstEnabled);
        ((RadioButton[])radioButtons.getValue())[1].setEnabled(secondEnabled);
        ((RadioButton[])radioButtons.getValue())[2].setEnabled(thirdEnabled);
        ((RadioGroup)radioGroup.getValue())
                .setOnCheckedChangeListener(new RadioCheckListener2(this, 1));
    }

    @Override
    public String getDialogTitle() {
        return dialogTag;
    }

    @Override
    public boolean isValid() {
        var buttons = (RadioButton[])radioButtons.getValue();
        // This stays false for an empty array, so isValid returns false when there are no buttons
        // or none is checked.
        boolean anyChecked = false;
        for (var button : buttons)
            if (button.isChecked()) {
                anyChecked = true;
                break;
            }
        return anyChecked;
    }

    @Override
    public void onAccept() {
        SideName sideName;
        switch (((RadioGroup)radioGroup.getValue()).getCheckedRadioButtonId()) {
            case 2131296836:
                sideName = SideName.AB;
                break;
            case 2131296837:
                sideName = SideName.BC;
                break;
            case 2131296838:
                sideName = SideName.CA;
                break;
            // When no button is checked, RadioGroup reports an id of -1, which falls here, so the
            // callback is skipped instead of being sent null.
            default:
                sideName = null;
                break;
        }
        if (sideName != null)
            resultCallback.invoke(sideName);
    }
}
