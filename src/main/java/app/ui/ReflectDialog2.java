/*
 * A dialog for a reflect operation. It reads a reflection angle, entered as one value or with
 * minutes and seconds depending on the unit selection. It also reads a point as a rectangular pair
 * or as a polar distance and angle, chosen by a radio button. On accept it hands a Triangle built
 * from the angle fields, plus the point result, to the calculator. Views are looked up lazily
 * through FieldViewLookup cases. onViewCreated sets visibility, input types, validators and
 * listeners, and isValid gates acceptance through isValidInput. computeAngle is shared by the
 * direction icon, validation and accept paths.
 */
package app.ui;

import app.text.StringUtils;
import runtime.Checks;
import app.lazy.LazyValue;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import app.geometry.AngleInput;
import app.geometry.AngleUnit;
import app.geometry.CartesianPoint;
import app.geometry.PolarPoint;
import app.geometry.SideInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.number.NumberParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.triangle.EditTextWatcher;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class ReflectDialog2 extends InputDialogFragment {

    /**
     * Returned by getDialogTitle. It is not the title passed to the superclass.
     */
    public final String tag;
    /**
     * Decides whether the minutes and seconds fields are shown, configured, validated and read.
     */
    public final UnitSelection units;
    /**
     * Receives the Triangle and the point result in onAccept. It is the dialog's only output.
     */
    public final Function2 calculator;

    /**
     * Each LazyValue wraps a FieldViewLookup case number that picks which view or view holder it
     * fetches. The lookup runs on the first getValue, so none of these may be read before the view
     * is created.
     */
    public final LazyValue reflectThetaField;
    public final LazyValue reflectMinutesField;
    public final LazyValue reflectSecondsField;
    public final LazyValue polarInputs;
    public final LazyValue rectangularInputs;
    public final LazyValue reflectThetaLabel;
    public final LazyValue directionView;
    public final LazyValue unitsRadioGroup;
    public final LazyValue cartesianRadio;
    public final LazyValue polarRadio;
    public final LazyValue reflectThetaGroup;
    public final LazyValue reflectSecondsGroup;

    /**
     * The title is resolved, and units null-checked, inside the super call argument through
     * checkedTitle, before any field is assigned.
     */
    public ReflectDialog2(UnitSelection unitSelection, GeometryOperation geometryOperation) {
        super(checkedTitle(unitSelection), 2131492916);
        this.tag = "ReflectRTDialog";
        // Only the case numbers matter here. Nothing is looked up yet, so the order of these
        // assignments has no effect.
        this.directionView = new LazyValue(new FieldViewLookup(this, 6));
        this.reflectThetaField = new LazyValue(new FieldViewLookup(this, 3));
        this.reflectThetaLabel = new LazyValue(new FieldViewLookup(this, 11));
        this.reflectMinutesField = new LazyValue(new FieldViewLookup(this, 1));
        this.reflectSecondsField = new LazyValue(new FieldViewLookup(this, 2));
        this.reflectThetaGroup = new LazyValue(new FieldViewLookup(this, 4));
        this.reflectSecondsGroup = new LazyValue(new FieldViewLookup(this, 5));
        this.unitsRadioGroup = new LazyValue(new FieldViewLookup(this, 10));
        this.cartesianRadio = new LazyValue(new FieldViewLookup(this, 8));
        this.polarRadio = new LazyValue(new FieldViewLookup(this, 9));
        this.rectangularInputs = new LazyValue(new FieldViewLookup(this, 0));
        this.polarInputs = new LazyValue(new FieldViewLookup(this, 7));
        this.units = unitSelection;
        this.calculator = geometryOperation;
    }

    /**
     * Recomputes the reflect angle from its three fields and sets the direction icon to zero,
     * negative or positive. When the angle passes none of the three checks, the direction is set
     * to null.
     */
    public static final void updateDirection(ReflectDialog2 reflectDialog2) {
        String theta = reflectDialog2.getReflectThetaField().getValue();
        // A null theta becomes empty text, so AngleInput never gets null. Minutes and seconds may
        // stay null because computeAngle handles that.
        if (theta == null) {
            theta = "";
        }
        String minutes = reflectDialog2.getReflectMinutesField().getValue();
        String seconds = ((EditTextComplete) reflectDialog2.reflectSecondsField.getValue()).getValue();
        double angle = reflectDialog2.computeAngle(theta, minutes, seconds);
        ImageViewDirection imageViewDirection = (ImageViewDirection) reflectDialog2.directionView.getValue();
        Sign sign = ViewUtils.isNearZero(angle) ? Sign.zero : (ViewUtils.isNegative(angle) ? Sign.negative : (ViewUtils.isNonNegativeFinite(angle) ? Sign.positive : null));
        imageViewDirection.setDirection(sign);
    }

    /**
     * Reads the title from App.reflect. If it is unset, throwUninitialized is called, and the
     * throw null ends the method even if that call returns.
     */
    private static String checkedTitle(UnitSelection units) {
        Checks.checkParameterNotNull(units, "units");
        String title = App.reflect;
        if (title == null) {
            Checks.throwUninitialized("strReflect");
            throw null;
        }
        return title;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focus goes to the reflect angle only on a fresh dialog, not one restored from saved
        // state.
        if (!this.restored) {
            this.getReflectThetaField().requestFocus();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        UnitSelection units = this.units;
        // isDmsFamily shows the minutes field and isDmsExact also shows the seconds field. The
        // values 0 and 8 are View.VISIBLE and View.GONE.
        boolean isDmsOrBase = TriangleMath.isDmsFamily(units);
        boolean isDms = TriangleMath.isDmsExact(units);
        int minutesVisibility = isDmsOrBase ? 0 : 8;
        int secondsVisibility = isDms ? 0 : 8;
        EditTextComplete editTextReflectTheta = this.getReflectThetaField();
        Checks.checkValueNotNull(editTextReflectTheta, "editTextReflectTheta");
        TextView textViewLabelReflectThetaUnits = (TextView) this.reflectThetaLabel.getValue();
        Checks.checkValueNotNull(textViewLabelReflectThetaUnits, "textViewLabelReflectThetaUnits");
        EditTextComplete editTextReflectMinutes = this.getReflectMinutesField();
        Checks.checkValueNotNull(editTextReflectMinutes, "editTextReflectMinutes");
        // The reflect row is configured first, then the polar row gets the same treatment from
        // updateAngleFields.
        this.updateAngleFields(textViewLabelReflectThetaUnits, editTextReflectTheta, editTextReflectMinutes);
        int isNeither = 0;
        ((Group) this.reflectThetaGroup.getValue()).setVisibility(minutesVisibility);
        ((Group) this.reflectSecondsGroup.getValue()).setVisibility(secondsVisibility);
        EditTextComplete editTextTheta = this.getPolarInputs().secondInput;
        Checks.checkValueNotNull(editTextTheta, "polar.editTextTheta");
        TextView textViewLabelThetaUnits = this.getPolarInputs().firstLabel;
        Checks.checkValueNotNull(textViewLabelThetaUnits, "polar.textViewLabelThetaUnits");
        EditTextComplete editTextMinutes = this.getPolarInputs().thirdInput;
        Checks.checkValueNotNull(editTextMinutes, "polar.editTextMinutes");
        this.updateAngleFields(textViewLabelThetaUnits, editTextTheta, editTextMinutes);
        // When neither unit family applies, isNeither is 1. The polar theta field then gets layout
        // weight 1 to take the width left by the hidden minutes and seconds fields; otherwise its
        // weight is 0.
        if (!isDmsOrBase && !isDms) {
            isNeither = 1;
        }
        ViewGroup.LayoutParams layoutParams = this.getPolarInputs().secondInput.getLayoutParams();
        float weight = isNeither != 0 ? 1.0f : 0.0f;
        // The new LinearLayout.LayoutParams keeps only width, height and weight, so margins set in
        // the layout are reset.
        this.getPolarInputs().secondInput.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height, weight));
        this.getPolarInputs().thirdInput.setVisibility(minutesVisibility);
        this.getPolarInputs().secondLabel.setVisibility(minutesVisibility);
        this.getPolarInputs().fourthInput.setVisibility(secondsVisibility);
        this.getPolarInputs().thirdLabel.setVisibility(secondsVisibility);
        EditTextComplete editTextReflectTheta2 = this.getReflectThetaField();
        Checks.checkValueNotNull(editTextReflectTheta2, "editTextReflectTheta");
        EditTextComplete editTextReflectMinutes2 = this.getReflectMinutesField();
        Checks.checkValueNotNull(editTextReflectMinutes2, "editTextReflectMinutes");
        LazyValue lazyValue = this.reflectSecondsField;
        EditTextComplete editTextReflectSeconds = (EditTextComplete) lazyValue.getValue();
        Checks.checkValueNotNull(editTextReflectSeconds, "editTextReflectSeconds");
        // The reflect triple and, further down, the polar triple share the same validator setup
        // from bindInputListeners.
        this.bindInputListeners(editTextReflectTheta2, editTextReflectMinutes2, editTextReflectSeconds);
        InputValidator2 inputValidator = InputValidator2.INSTANCE_13;
        App app = App.instance;
        // The rectangular pair and the polar distance all use the shared numeric validator.
        this.getRectangularInputs().leftInput.setValidation(ViewUtils.getValidateMsgNumeric(), inputValidator);
        this.getRectangularInputs().rightInput.setValidation(ViewUtils.getValidateMsgNumeric(), inputValidator);
        this.getPolarInputs().firstInput.setValidation(ViewUtils.getValidateMsgNumeric(), inputValidator);
        EditTextComplete editTextTheta2 = this.getPolarInputs().secondInput;
        Checks.checkValueNotNull(editTextTheta2, "polar.editTextTheta");
        EditTextComplete editTextMinutes2 = this.getPolarInputs().thirdInput;
        Checks.checkValueNotNull(editTextMinutes2, "polar.editTextMinutes");
        EditTextComplete editTextSeconds = this.getPolarInputs().fourthInput;
        Checks.checkValueNotNull(editTextSeconds, "polar.editTextSeconds");
        this.bindInputListeners(editTextTheta2, editTextMinutes2, editTextSeconds);
        LazyValue lazyValue2 = this.cartesianRadio;
        ((RadioButton) lazyValue2.getValue()).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        LazyValue lazyValue3 = this.polarRadio;
        ((RadioButton) lazyValue3.getValue()).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        ((RadioButton) lazyValue2.getValue()).setOnClickListener(new SelectAllClickListener(this, 0));
        ((RadioButton) lazyValue3.getValue()).setOnClickListener(new SelectAllClickListener(this, 1));
        // Each input field gets its own FocusChangeListener2 case, 0 to 5, in the order left,
        // right, then the first to fourth polar inputs.
        this.getRectangularInputs().leftInput.setOnFocusChangeListener(new FocusChangeListener2(this, 0));
        this.getRectangularInputs().rightInput.setOnFocusChangeListener(new FocusChangeListener2(this, 1));
        this.getPolarInputs().firstInput.setOnFocusChangeListener(new FocusChangeListener2(this, 2));
        this.getPolarInputs().secondInput.setOnFocusChangeListener(new FocusChangeListener2(this, 3));
        this.getPolarInputs().thirdInput.setOnFocusChangeListener(new FocusChangeListener2(this, 4));
        this.getPolarInputs().fourthInput.setOnFocusChangeListener(new FocusChangeListener2(this, 5));
        EditTextComplete editTextReflectTheta3 = this.getReflectThetaField();
        // Each of the nine text fields gets its own RefreshCallback case, 0 to 8, so the callback
        // knows which field changed. The listener variable is simply reused between fields.
        RefreshCallback listener = new RefreshCallback(this, 0);
        editTextReflectTheta3.addTextChangedListener(new EditTextWatcher(listener, editTextReflectTheta3));
        EditTextComplete editTextReflectMinutes3 = this.getReflectMinutesField();
        listener = new RefreshCallback(this, 1);
        editTextReflectMinutes3.addTextChangedListener(new EditTextWatcher(listener, editTextReflectMinutes3));
        EditTextComplete editTextReflectSeconds2 = (EditTextComplete) lazyValue.getValue();
        listener = new RefreshCallback(this, 2);
        editTextReflectSeconds2.addTextChangedListener(new EditTextWatcher(listener, editTextReflectSeconds2));
        EditTextComplete left = this.getRectangularInputs().leftInput;
        listener = new RefreshCallback(this, 3);
        left.addTextChangedListener(new EditTextWatcher(listener, left));
        EditTextComplete right = this.getRectangularInputs().rightInput;
        listener = new RefreshCallback(this, 4);
        right.addTextChangedListener(new EditTextWatcher(listener, right));
        EditTextComplete distance = this.getPolarInputs().firstInput;
        listener = new RefreshCallback(this, 5);
        distance.addTextChangedListener(new EditTextWatcher(listener, distance));
        EditTextComplete theta = this.getPolarInputs().secondInput;
        listener = new RefreshCallback(this, 6);
        theta.addTextChangedListener(new EditTextWatcher(listener, theta));
        EditTextComplete minutes = this.getPolarInputs().thirdInput;
        listener = new RefreshCallback(this, 7);
        minutes.addTextChangedListener(new EditTextWatcher(listener, minutes));
        EditTextComplete seconds = this.getPolarInputs().fourthInput;
        listener = new RefreshCallback(this, 8);
        seconds.addTextChangedListener(new EditTextWatcher(listener, seconds));
        // On a fresh dialog, mode 4 is WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, which
        // asks for the soft keyboard to show with the focused field.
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

    /**
     * Returns the fixed tag string, not the displayed title.
     */
    @Override
    public final String getDialogTitle() {
        return this.tag;
    }

    /**
     * With no button checked, getCheckedRadioButtonId gives -1, which isValidInput rejects.
     */
    @Override
    public final boolean isValid() {
        return this.isValidInput(((RadioGroup) this.unitsRadioGroup.getValue()).getCheckedRadioButtonId());
    }

    /**
     * Builds the angle the same way computeAngle does, reads the point according to the checked
     * button, and passes both to calculator. Blank or unparsable coordinates become 0.0 through
     * parseOrDefault. With neither button checked, the result is NoResult.EMPTY.
     */
    @Override
    public final void onAccept() {
        NoResult result;
        String theta;
        UnitSelection units;
        String polarSecondsText;
        String polarMinutesText;
        double x, y, r;
        String polarThetaText;
        String theta1;
        String minutes;
        String seconds3;
        int checkedRadioButtonId;
        SideInput minutesSide;
        SideInput secondsSide;
        AngleInput thetaSide = new AngleInput((theta1 = this.getReflectThetaField().getValue()) == null ? "" : theta1);
        String minutes3 = this.getReflectMinutesField().getValue();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        units = this.units;
        // Minutes are kept only for the DMS family and seconds only for exact DMS; otherwise null
        // is passed. This matches computeAngle, so the accepted angle equals the validated one.
        if (TriangleMath.isDmsFamily(units)) {
            minutes = minutes3;
            minutesSide = minutes == null ? null : new SideInput(minutes);
            if (minutesSide == null) {
                App app5 = App.instance;
            }
        } else {
            App app6 = App.instance;
            minutesSide = null;
            if (minutes3 != null) {
                minutes3.length();
            }
        }
        String seconds4 = ((EditTextComplete) this.reflectSecondsField.getValue()).getValue();
        if (TriangleMath.isDmsExact(units)) {
            seconds3 = seconds4;
            secondsSide = seconds3 == null ? null : new SideInput(seconds3);
            if (secondsSide == null) {
                App app7 = App.instance;
            }
        } else {
            App app8 = App.instance;
            secondsSide = null;
            if (seconds4 != null) {
                seconds4.length();
            }
        }
        Triangle triangle = new Triangle(units, thetaSide, minutesSide, secondsSide);
        checkedRadioButtonId = ((RadioGroup) this.unitsRadioGroup.getValue()).getCheckedRadioButtonId();
        // Id 2131296823 selects the rectangular branch and 2131296834 the polar one. The same ids
        // drive isValidInput.
        switch (checkedRadioButtonId) {
            case 2131296823: {
                x = NumberParser.parseOrDefault(this.getRectangularInputs().leftInput.getValue(), 0.0d);
                y = NumberParser.parseOrDefault(this.getRectangularInputs().rightInput.getValue(), 0.0d);
                result = new RectangularResult(new CartesianPoint(x, y));
                break;
            }
            case 2131296834: {
                r = NumberParser.parseOrDefault(this.getPolarInputs().firstInput.getValue(), 0.0d);
                polarThetaText = (polarThetaText = this.getPolarInputs().secondInput.getValue()) == null ? "" : polarThetaText;
                theta = polarThetaText;
                polarMinutesText = this.getPolarInputs().thirdInput.getValue();
                polarSecondsText = this.getPolarInputs().fourthInput.getValue();
                // The polar angle goes through computeAngle, so it follows the same unit rules as
                // the reflect angle.
                double theta3 = this.computeAngle(theta, polarMinutesText, polarSecondsText);
                result = new PolarResult(new PolarPoint(r, theta3));
                break;
            }
            default: {
                App app9 = App.instance;
                result = NoResult.EMPTY;
            }
        }
        this.calculator.invoke(triangle, result);
    }

    /**
     * Attaches numeric validation to the angle field and range validation to minutes and seconds.
     * Each range check is a CombinedCheck wrapping a ValidityCheck, with case 0 for minutes and 1
     * for seconds.
     */
    public final void bindInputListeners(EditTextComplete editThetaInput, EditTextComplete minutesInput, EditTextComplete secondsInput) {
        InputValidator2 thetaValidator = InputValidator2.INSTANCE_16;
        App app = App.instance;
        ValidityCheck minutesBaseValidator = new ValidityCheck(this, 0);
        CombinedCheck minutesValidator = new CombinedCheck(this, minutesBaseValidator, 0);
        ValidityCheck secondsBaseValidator = new ValidityCheck(this, 1);
        CombinedCheck secondsValidator = new CombinedCheck(this, secondsBaseValidator, 1);
        editThetaInput.setValidation(ViewUtils.getValidateMsgNumeric(), thetaValidator);
        minutesInput.setValidation(ViewUtils.getValidateMsgRangeMinutes(), minutesValidator);
        secondsInput.setValidation(ViewUtils.getValidateMsgRangeSeconds(), secondsValidator);
    }

    /**
     * Each getter casts its lazily looked-up holder or view; the first call performs the lookup.
     */
    public final FieldPair getRectangularInputs() {
        return (FieldPair) this.rectangularInputs.getValue();
    }

    public final EditTextComplete getReflectMinutesField() {
        return (EditTextComplete) this.reflectMinutesField.getValue();
    }

    public final EditTextComplete getReflectThetaField() {
        return (EditTextComplete) this.reflectThetaField.getValue();
    }

    public final PolarFields getPolarInputs() {
        return (PolarFields) this.polarInputs.getValue();
    }

    /**
     * Takes the checked radio button id and reports whether the current entries are acceptable,
     * reading all values straight from the fields.
     */
    public final boolean isValidInput(int unitsRadioChecked) {
        int i;
        String theta = this.getReflectThetaField().getValue();
        if (theta == null) {
            theta = "";
        }
        // The reflect angle must be finite whichever button is checked.
        double value = this.computeAngle(theta, this.getReflectMinutesField().getValue(), ((EditTextComplete) this.reflectSecondsField.getValue()).getValue());
        if (!ViewUtils.isFinite(value)) {
            return false;
        }
        i = unitsRadioChecked;
        // Any id other than the two branches, such as -1 for nothing checked, is rejected.
        if (i != 2131296823) {
            if (i != 2131296834) {
                return false;
            }
            String secondInput = this.getPolarInputs().secondInput.getValue();
            if (secondInput == null) {
                secondInput = "";
            }
            String thirdInput = this.getPolarInputs().thirdInput.getValue();
            String fourthInput = this.getPolarInputs().fourthInput.getValue();
            boolean thetaIsEmpty = StringUtils.isBlank(secondInput);
            int minutesIsEmpty = (thirdInput == null || StringUtils.isBlank(thirdInput) ? 1 : 0);
            int secondsIsEmpty = (fourthInput == null || StringUtils.isBlank(fourthInput) ? 1 : 0);
            // allAreEmpty is 1 only when theta, minutes and seconds are all blank. A null minutes
            // or seconds value counts as blank.
            int allAreEmpty = ((thetaIsEmpty && minutesIsEmpty != 0 && secondsIsEmpty != 0) ? 1 : 0);
            double value2 = this.computeAngle(secondInput, thirdInput, fourthInput);
            boolean angleIsValid = ViewUtils.isFinite(value2);
            String polarDistance = this.getPolarInputs().firstInput.getValue();
            // An empty distance (null, blank, or near zero after parsing) must go together with an
            // empty angle. A distance of 5 with a blank angle fails, a blank distance with angle
            // 30 fails, and both blank passes.
            if (((polarDistance == null || StringUtils.isBlank(polarDistance) || ViewUtils.isNearZero(NumberParser.parseOrDefault(polarDistance, Double.NaN))) ? 1 : 0) != allAreEmpty) {
                return false;
            }
            // Only a non-empty angle has to be finite; an all-blank angle skips this check.
            if (allAreEmpty == 0 && !angleIsValid) {
                return false;
            }
        } else {
            // A null or blank coordinate passes, matching onAccept, which turns it into 0.0. A
            // filled one must parse to a finite number.
            String rectangularLeft = this.getRectangularInputs().leftInput.getValue();
            String rectangularRight = this.getRectangularInputs().rightInput.getValue();
            if (rectangularLeft != null && !StringUtils.isBlank(rectangularLeft)) {
                double leftParsed = NumberParser.parseOrDefault(rectangularLeft, Double.NaN);
                if (Double.isInfinite(leftParsed) || Double.isNaN(leftParsed)) {
                    return false;
                }
            }
            if (rectangularRight != null && !StringUtils.isBlank(rectangularRight)) {
                double rightParsed = NumberParser.parseOrDefault(rectangularRight, Double.NaN);
                if (Double.isInfinite(rightParsed) || Double.isNaN(rightParsed)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wraps theta, plus minutes and seconds only where the unit selection uses them, in a Triangle
     * and returns its value. Callers test the result with isFinite or sign checks.
     */
    public final double computeAngle(String theta, String minutes, String seconds) {
        AngleInput thetaSide = new AngleInput(theta);
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        SideInput minutesSide = null;
        // Text in a field the unit selection does not use is ignored and null is passed. This way
        // stale text in a hidden field cannot change the angle.
        if (TriangleMath.isDmsFamily(this.units)) {
            SideInput minutesSide2 = minutes == null ? null : new SideInput(minutes);

            if (minutesSide2 == null) {
                App app = App.instance;
            }
            minutesSide = minutesSide2;
        } else {
            App app = App.instance;

            if (minutes != null) {
                minutes.length();
            }
        }
        SideInput secondsSide = null;
        if (TriangleMath.isDmsExact(this.units)) {
            SideInput secondsSide2 = seconds == null ? null : new SideInput(seconds);
            if (secondsSide2 == null) {
                App app = App.instance;
            }
            secondsSide = secondsSide2;
        } else {
            App app = App.instance;
            if (seconds != null) {
                seconds.length();
            }
        }

        Triangle triangle = new Triangle(this.units, thetaSide, minutesSide, secondsSide);
        return triangle.getValue();
    }

    /**
     * Configures one angle row, reflect or polar, for the unit selection: label text, IME action,
     * input type, length limit and minutes hint.
     */
    public final void updateAngleFields(TextView thetaLabel, EditTextComplete thetaField, EditTextComplete minuteField) {
        TriangleRepository repository = TriangleRepository.instance;
        UnitSelection units = this.units;
        thetaLabel.setText(TriangleRepository.angleUnitsLabel(units));
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        final boolean isUnitBaseOrDms = TriangleMath.isDmsFamily(units);
        final boolean isUnitDms = TriangleMath.isDmsExact(units);
        int unitIsUnknown = ((!isUnitBaseOrDms && !isUnitDms) ? 1 : 0);
        // Theta allows a decimal point only outside the DMS family. Its IME action is NEXT when a
        // minutes field follows and DONE otherwise.
        final int thetaDecimalFlag = isUnitBaseOrDms ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL;
        thetaField.setImeOptions(isUnitBaseOrDms ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        thetaField.setDefaultInputType(thetaDecimalFlag | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        int minutesImeAction;
        // When neither family applies, theta's maximum length comes from an int array resource
        // indexed by unitOrdinal. The array needs an entry for every ordinal used, or an index
        // error follows.
        if (unitIsUnknown != 0) {
            final int[] context = this.getResources().getIntArray(2130903054);
            Checks.checkValueNotNull(context, "resources.getIntArray(R.\u2026ay.max_length_edit_theta)");
            AngleUnit[] angleUnits = AngleUnit.VALUES;
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(context[TriangleMath.unitOrdinal(units.unit)]);
            thetaField.setFilters(new InputFilter[]{lengthFilter});
        }
        // In exact DMS, minutes are whole numbers and NEXT moves on to seconds. In the rest of the
        // DMS family, minutes take decimals and end with DONE. The length limit and hint resources
        // switch on the same test.
        if (isUnitBaseOrDms) {
            minutesImeAction = isUnitDms ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
            int minutesInputType = (isUnitDms ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL) | InputType.TYPE_CLASS_NUMBER;
            InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(this.getResources().getInteger(isUnitDms ? 2131361840 : 2131361839));
            String minutesHintResolved = this.getString(isUnitDms ? 2131886182 : 2131886181);
            Checks.checkValueNotNull(minutesHintResolved, "getString(minutesHintStringId)");
            minuteField.setImeOptions(minutesImeAction);
            minuteField.setDefaultInputType(minutesInputType);
            minuteField.setFilters(new InputFilter[]{lengthFilter2});
            minuteField.setHint(minutesHintResolved);
        }

    }

    /**
     * Checks the given button in the units group only when paramBoolean is true. False does
     * nothing, so unchecking a button never clears the group.
     */
    public static final void checkRadioButton(ReflectDialog2 dialog, boolean paramBoolean, int resourceId) {
        if (paramBoolean) {
            RadioGroup radioGroup = (RadioGroup) dialog.unitsRadioGroup.getValue();
            radioGroup.check(resourceId);
        }
    }
}
