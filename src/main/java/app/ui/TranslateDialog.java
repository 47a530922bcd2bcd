/*
 * Dialog that reads a radius and an angle, where the angle is split over up to three fields
 * depending on the units, and passes a Double radius and a Triangle built from the angle parts to
 * the callback on accept. Views are looked up lazily through ViewLookup2 and so can only be read
 * while the view exists. onViewCreated shows or hides the minutes and seconds fields from
 * TriangleMath.isDmsFamily and isDmsExact, and sets their input types, limits and validators. It
 * also hooks a RecalcListener onto all four fields so that every edit calls updateOkButton.
 * isValid and onAccept apply the same unit rules to the same fields.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.geometry.Triangle;
import app.geometry.AngleInput;
import app.geometry.AngleUnit;
import app.geometry.SideInput;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.number.NumberParser;
import app.triangle.EditTextWatcher;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateDialog extends InputDialogFragment {
    /**
     * Receives (Double radius, Triangle angle) from onAccept.
     */
    public final Function2 callback;
    public final UnitSelection units;
    public final String tag;
    /**
     * mainInput holds the radius, secondInput the angle value, thirdInput the minutes and
     * fourthInput the seconds; hintView1 belongs to the minutes field, hintView2 to the seconds
     * field, and resultView shows the units label.
     */
    public final Lazy mainInput;
    public final Lazy secondInput;
    public final Lazy resultView;
    public final Lazy thirdInput;
    public final Lazy hintView1;
    public final Lazy fourthInput;
    public final Lazy hintView2;

    public TranslateDialog(UnitSelection units, GeometryOperation calculatorImpl) {
        super(requireTranslate(units), R.layout.input_rt_coordinate_dialog);
        this.units = units;
        this.callback = calculatorImpl;
        this.tag = "TranslateRTDialog";
        // Each ViewLookup2 kind must match the view this field expects; a lookup runs only on the
        // first getValue.
        this.mainInput = LazyKt.lazy(new ViewLookup2(this, 1));
        this.secondInput = LazyKt.lazy(new ViewLookup2(this, 3));
        this.resultView = LazyKt.lazy(new ViewLookup2(this, 6));
        this.thirdInput = LazyKt.lazy(new ViewLookup2(this, 0));
        this.hintView1 = LazyKt.lazy(new ViewLookup2(this, 4));
        this.fourthInput = LazyKt.lazy(new ViewLookup2(this, 2));
        this.hintView2 = LazyKt.lazy(new ViewLookup2(this, 5));
    }

    // Checks run before the superclass constructor receives the title.
    private static String requireTranslate(UnitSelection units) {
        // Null units are rejected first; App.translate must already be set, or an
        // uninitialized-property exception is thrown before the dialog exists.
        Intrinsics.checkNotNullParameter(units, "units");
        String tmp = App.translate;
        if (tmp != null) {
            return tmp;
        }
        Intrinsics.throwUninitializedPropertyAccessException("strTranslate");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focus goes to the radius field only on a fresh show; when restored is set, focus is left
        // as it is.
        if (!this.restored) {
            ((EditTextComplete) this.mainInput.getValue()).requestFocus();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i;
        int i2;
        int i3;
        int imeOptions;
        int defaultInputType;
        Intrinsics.checkNotNullParameter(view, "view");
        TextView resultText = (TextView) this.resultView.getValue();
        TriangleRepository repository = TriangleRepository.INSTANCE;
        resultText.setText(TriangleRepository.angleUnitsLabel(this.units));
        UnitSelection unitSelection = this.units;
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // Cases: with neither flag, i is 1, so the angle field gets layout weight 1 and a length
        // filter; with isDmsFamily, the minutes field and hintView1 are shown; with isDmsExact,
        // the seconds field and hintView2 are shown.
        boolean isDmsFamily = TriangleMath.isDmsFamily(unitSelection);
        boolean isDmsExact = TriangleMath.isDmsExact(unitSelection);
        if (!isDmsFamily && !isDmsExact) {
            i = 1;
        } else {
            i = 0;
        }
        if (isDmsFamily) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        if (isDmsExact) {
            i3 = 0;
        } else {
            i3 = 8;
        }
        getSecondaryInput().setVisibility(i2);
        ((TextView) this.hintView1.getValue()).setVisibility(i2);
        EditTextComplete editTextComplete = (EditTextComplete) this.fourthInput.getValue();
        editTextComplete.setVisibility(i3);
        ((TextView) this.hintView2.getValue()).setVisibility(i3);
        ViewGroup.LayoutParams layoutParams = getPrimaryInput().getLayoutParams();
        float f2 = 0.0f;
        // Weight 1.0 lets the lone angle field take the row's spare space; when minutes or seconds
        // are present it gets weight 0.0, keeping the width and height from its existing layout
        // params.
        if (i != 0) {
            f2 = 1.0f;
        }
        getPrimaryInput().setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height, f2));
        // The angle field's IME option and default input type switch on isDmsFamily alone,
        // independent of isDmsExact.
        if (isDmsFamily) {
            imeOptions = 5;
        } else {
            imeOptions = 6;
        }
        if (isDmsFamily) {
            defaultInputType = 4098;
        } else {
            defaultInputType = 12290;
        }
        getPrimaryInput().setImeOptions(imeOptions);
        getPrimaryInput().setDefaultInputType(defaultInputType);
        // Only the plain case limits the angle length: max_length_edit_theta is indexed by
        // TriangleMath.unitOrdinal of the selected unit, so the array needs an entry for every
        // ordinal that function returns.
        if (i != 0) {
            InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
            int[] intArray = getResources().getIntArray(R.array.max_length_edit_theta);
            Intrinsics.checkNotNullExpressionValue(intArray, "resources.getIntArray(R.\u2026ay.max_length_edit_theta)");
            AngleUnit[] angleUnits = AngleUnit.VALUES;
            filters[0] = new InputFilter.LengthFilter(intArray[TriangleMath.unitOrdinal(this.units.unit)]);
            getPrimaryInput().setFilters((InputFilter[]) filters);
        }
        // The minutes field's IME option, input type, length limit and hint all depend on
        // isDmsExact: when seconds are shown it uses max_length_edit_minutes_sec and one hint,
        // otherwise max_length_edit_minutes and another.
        if (isDmsFamily) {
            int i5 = 6;
            if (isDmsExact) {
                i5 = 5;
            }
            int i6 = 2;
            if (!isDmsExact) {
                i6 = 8194;
            }
            InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
            int integer = getResources().getInteger(isDmsExact ? R.integer.max_length_edit_minutes_sec : R.integer.max_length_edit_minutes);
            filters[0] = new InputFilter.LengthFilter(integer);
            String p = getString(isDmsExact ? 2131886182 : 2131886181);
            Intrinsics.checkNotNullExpressionValue(p, "getString(minutesHintStringId)");
            getSecondaryInput().setImeOptions(i5);
            getSecondaryInput().setDefaultInputType(i6);
            getSecondaryInput().setFilters((InputFilter[]) filters);
            getSecondaryInput().setHint(p);
        }
        EditTextComplete editTextComplete2 = (EditTextComplete) this.mainInput.getValue();
        App app = App.instance;
        // Radius and angle use fixed validators; minutes and seconds wrap a SolverFieldValidator
        // in a FieldValidator, so they are checked only when their units show them, and blank text
        // passes.
        editTextComplete2.setValidation(ViewUtils.getValidateMsgRadius(), InputValidator2.INSTANCE_17);
        getPrimaryInput().setValidation(ViewUtils.getValidateMsgTheta(), InputValidator2.INSTANCE_1);
        getSecondaryInput().setValidation(ViewUtils.getValidateMsgRangeMinutes(), new FieldValidator(this, new SolverFieldValidator(this, 0), 0));
        editTextComplete.setValidation(ViewUtils.getValidateMsgRangeSeconds(), new FieldValidator(this, new SolverFieldValidator(this, 1), 1));
        EditTextComplete editTextComplete3 = (EditTextComplete) this.mainInput.getValue();
        // Each of the four fields gets an EditTextWatcher carrying its own RecalcListener kind;
        // all kinds call updateOkButton.
        RecalcListener recalcListener = new RecalcListener(this, 0);
        editTextComplete3.getClass();
        editTextComplete3.addTextChangedListener(new EditTextWatcher(recalcListener, editTextComplete3));
        EditTextComplete primaryInput3 = getPrimaryInput();
        RecalcListener recalcListener2 = new RecalcListener(this, 1);
        primaryInput3.getClass();
        primaryInput3.addTextChangedListener(new EditTextWatcher(recalcListener2, primaryInput3));
        EditTextComplete secondaryInput2 = getSecondaryInput();
        RecalcListener recalcListener3 = new RecalcListener(this, 2);
        secondaryInput2.getClass();
        secondaryInput2.addTextChangedListener(new EditTextWatcher(recalcListener3, secondaryInput2));
        EditTextComplete editTextComplete4 = (EditTextComplete) this.fourthInput.getValue();
        RecalcListener recalcListener4 = new RecalcListener(this, 3);
        editTextComplete4.getClass();
        editTextComplete4.addTextChangedListener(new EditTextWatcher(recalcListener4, editTextComplete4));
        // On a fresh show the window's soft input mode is set; this is skipped when restored is
        // set or when the dialog or its window is null.
        if (!this.restored) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(4);
                }
            }
        }
    }

    @Override
    public final String getDialogTag() {
        return this.tag;
    }

    /**
     * The title is the same string as the tag.
     */
    @Override
    public final String getDialogTitle() {
        return getDialogTag();
    }

    @Override
    public final boolean isValid() {
        // Rules in order: the radius must parse to a finite number that is not near zero, so '0'
        // or 'abc' fails; the angle must parse to a finite number; then the minutes and seconds
        // parts must pass isMinutesRequired and isSecondsRequired for the units.
        String value = ((EditTextComplete) this.mainInput.getValue()).getValue();
        String value2 = getPrimaryInput().getValue();
        String value3 = getSecondaryInput().getValue();
        UnitSelection unit = this.units;
        // Minutes and seconds are parsed before the radius check, even though they are consulted
        // only after it.
        SideInput minutes = TriangleMath.parseMinutes(unit, value3);
        SideInput seconds = TriangleMath.parseSeconds(unit, ((EditTextComplete) this.fourthInput.getValue()).getValue());
        double b = NumberParser.parseOrDefault(value, Double.NaN);
        if (Double.isInfinite(b) || Double.isNaN(b) || ViewUtils.isNearZero(NumberParser.parseOrDefault(value, 0.0))) {
            return false;
        }
        double b2 = NumberParser.parseOrDefault(value2, Double.NaN);
        if (Double.isInfinite(b2) || Double.isNaN(b2) || !TriangleMath.isMinutesRequired(unit, minutes) || !TriangleMath.isSecondsRequired(unit, seconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onAccept() {
        // The radius is parsed again with NaN as fallback, and none of isValid's range checks are
        // repeated here.
        double aDouble = NumberParser.parseOrDefault(((EditTextComplete) this.mainInput.getValue()).getValue(), Double.NaN);
        String value = getPrimaryInput().getValue();
        // A null angle text becomes an empty AngleInput.
        if (value == null) {
            value = "";
        }
        AngleInput primaryInput = new AngleInput(value);
        String minuteInput = getSecondaryInput().getValue();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        UnitSelection unit = this.units;
        boolean isDmsFamily = TriangleMath.isDmsFamily(unit);
        SideInput secondsPart = null;
        SideInput minutesPart;
        // minutesPart is built only for dms-family units with non-null text, and secondsPart only
        // for isDmsExact units with non-null text; otherwise each stays null, so text left in a
        // hidden field is ignored.
        if (isDmsFamily) {
            if (minuteInput != null) {
                minutesPart = new SideInput(minuteInput);
            } else {
                App app = App.instance;
                minutesPart = null;
            }
        } else {
            App app2 = App.instance;
            if (minuteInput != null) {
                minuteInput.length();
            }
            minutesPart = null;
        }
        String secondInput = ((EditTextComplete) this.fourthInput.getValue()).getValue();
        if (TriangleMath.isDmsExact(unit)) {
            if (secondInput == null) {
                App app3 = App.instance;
            } else {
                secondsPart = new SideInput(secondInput);
            }
        } else {
            App app4 = App.instance;
            if (secondInput != null) {
                secondInput.length();
            }
        }
        // The Triangle bundles the units with the three angle parts, and the callback receives it
        // together with the boxed radius.
        Triangle angle = new Triangle(unit, primaryInput, minutesPart, secondsPart);
        Double radius = aDouble;
        this.callback.invoke(radius, angle);
    }

    /**
     * Returns thirdInput, the minutes field.
     */
    public final EditTextComplete getSecondaryInput() {
        return (EditTextComplete) this.thirdInput.getValue();
    }

    /**
     * Returns secondInput, the angle value field.
     */
    public final EditTextComplete getPrimaryInput() {
        return (EditTextComplete) this.secondInput.getValue();
    }
}
