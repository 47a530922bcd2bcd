/*
 * Collects a scale factor greater than 1 and a choice between two radio options, then hands one
 * number to the callback given at construction. Views come from ViewLookup5 instances held in lazy
 * fields, each keyed by an index. onViewCreated wires the labels, radio buttons and text field.
 * isValid requires a checked option and a factor above 1. onAccept delivers either the factor
 * itself or its reciprocal, depending on the checked option.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.click.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.number.NumberParser;
import app.zalterel.math.ViewUtils;
import app.triangle.EditTextWatcher;
import app.triangle.TextChangeDispatcher;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class DilateSaDialog extends InputDialogFragment {
    /**
     * Label and radio ids at the same index belong together; each array holds two entries.
     */
    public static final int[] LABEL_IDS = {R.id.label_scale_time, R.id.label_scale_vector};
    public static final int[] RADIO_BUTTON_IDS = {R.id.radio_scale_time, R.id.radio_scale_vector};
    /**
     * Receives the final Double from onAccept, and only when that value is finite.
     */
    public final Function1 arg;
    public final Lazy radioButtons;
    public final LazyValue valueInput$delegate;
    public final Lazy secondaryInput;
    public final String tag = "DilateSADialog";
    public final LazyValue labels$delegate = new LazyValue(new ViewLookup5(this, 5));
    public final LazyValue radioGroup$delegate = new LazyValue(new ViewLookup5(this, 3));
    public final Lazy extraLayout = new LazyValue(new ViewLookup5(this, 4));

    public DilateSaDialog(TriangleUpdater arg2) {
        super(dilateTitle(), R.layout.fragment_dilate_scale_angle);
        this.arg = arg2;
        this.radioButtons = new LazyValue(new ViewLookup5(this, 2));
        this.valueInput$delegate = new LazyValue(new ViewLookup5(this, 0));
        this.secondaryInput = new LazyValue(new ViewLookup5(this, 1));
    }

    /**
     * Reads the shared dilate string; if it is still null, construction fails with an exception
     * instead of passing a null title to the base class.
     */
    private static String dilateTitle() {
        String str = App.strDilate;
        if (str == null) {
            Checks.throwUninitialized("strDilate");
            throw null;
        }
        return str;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameter(view, "view");
        App app = App.instance;
        getValueInput().setValidation(ViewUtils.getValidateMsgRange(), new InputValidator2(1, 20));
        // Labels act as click targets for their radio buttons only when both lists line up.
        if (getLabels().length == ((RadioButton[]) this.radioButtons.getValue()).length) {
            int length = getLabels().length;
            for (int i = 0; i < length; i++) {
                TextView textView = getLabels()[i];
                // Each listener is given its index i, which matches the radio button at the same
                // position.
                textView.setOnClickListener(new RadioClickListener(this, i, 0));
            }
        }
        ((RadioGroup) this.radioGroup$delegate.getValue()).setOnCheckedChangeListener(new RadioCheckListener2(this, 0));
        for (RadioButton radioButton : (RadioButton[]) this.radioButtons.getValue()) {
            radioButton.setOnClickListener(new ClickAction(4, this));
        }
        EditTextComplete valueInput = getValueInput();
        valueInput.addTextChangedListener(new EditTextWatcher(new TextChangeDispatcher(9, this), valueInput));
    }

    @Override
    public final String getDialogTitle() {
        return this.tag;
    }

    @Override
    public final boolean isValid() {
        // The first checked button ends the loop, and the result is whether the parsed input
        // exceeds 1, with 0.0 as the parse fallback; inputs such as 1 or 0.5 are rejected, and
        // with no button checked the result is false.
        RadioButton[] value = (RadioButton[]) this.radioButtons.getValue();
        int length = value.length;
        for (int i = 0; i < length; i++) {
            if (value[i].isChecked()) {
                if (NumberParser.parse(getValueInput().getValue(), 0.0d) > 1.0d) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void onAccept() {
        double sqrt;
        boolean isValid = getValueInput().isValid();
        String value = getValueInput().getValue();
        // Starts as NaN, so an invalid input or an unmatched radio id leaves nothing finite to
        // deliver.
        double d = Double.NaN;
        double b = NumberParser.parse(value, Double.NaN);
        if (isValid && b > 1.0d) {
            switch (((RadioGroup) this.radioGroup$delegate.getValue()).getCheckedRadioButtonId()) {
                case R.id.radio_scale_time /* 2131296825 */:
                    // Time scaling delivers the reciprocal: an input of 4 becomes 0.25.
                    sqrt = 1 / b;
                    d = sqrt;
                    break;
                case R.id.radio_scale_vector /* 2131296827 */:
                    // Vector scaling delivers the input unchanged, so 4 stays 4.
                    d = b;
                    break;
            }
        } else {
            App app = App.instance;
        }
        // The callback runs only for a finite result; otherwise onAccept ends without calling it.
        if (ViewUtils.isFinite(d)) {
            Double d2 = d;
            this.arg.invoke(d2);
        } else {
            App app2 = App.instance;
        }
    }

    public final EditTextComplete getValueInput() {
        return (EditTextComplete) this.valueInput$delegate.getValue();
    }

    public final TextView[] getLabels() {
        return (TextView[]) this.labels$delegate.getValue();
    }

    /**
     * Always focuses the value field; when its text does not parse to a finite number that is not
     * near zero, it also asks ViewUtils to focus the field once it is ready.
     */
    public final void refreshSelection() {
        getValueInput().requestFocus();
        double b = NumberParser.parse(getValueInput().getValue(), Double.NaN);
        if (Double.isInfinite(b) || Double.isNaN(b) || ViewUtils.isNearZero(b)) {
            EditTextComplete editTextScaleFactor = getValueInput();
            Checks.checkValue(editTextScaleFactor, "editTextScaleFactor");
            ViewUtils.requestFocusWhenReady(editTextScaleFactor);
        }
    }
}
