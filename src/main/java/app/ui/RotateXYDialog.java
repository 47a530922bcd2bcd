/*
 * Shows a dialog that reads a rotation angle and optional x and y values. For DMS-family units the
 * angle is split into degrees and minutes fields, and exact DMS adds a seconds field.
 * onViewCreated sets each field's keyboard, length filter, hint, validator and text watcher from
 * the unit selection. computeAngle turns the current text into a Triangle and returns its value;
 * isValid and onValueEdited build on it. onAccept repeats the same construction and passes the
 * triangle, with a CartesianPoint from x and y, to the callback. Every view comes from a LazyValue
 * field, read with getValue and cast where it is used.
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import kotlin.jvm.functions.Function2;
import app.geometry.AngleInput;
import app.geometry.AngleUnit;
import app.geometry.CartesianPoint;
import app.geometry.SideInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Intrinsics;
import app.number.NumberParser;
import kotlin.text.StringsKt;
import app.triangle.EditTextWatcher;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class RotateXYDialog extends InputDialogFragment {
    public final UnitSelection units;
    /**
     * When false, onViewCreated hides both the info text and the info layout.
     */
    public final boolean showAdvanced;
    public final String tag;
    @NonNull
    public final LazyValue directionView;
    @NonNull
    public final Function2 callback;
    @NonNull
    public final LazyValue primaryInput;
    @NonNull
    public final LazyValue unitsLabel;
    @NonNull
    public final LazyValue secondaryInput;
    @NonNull
    public final LazyValue optionalInput;
    @NonNull
    public final LazyValue firstGroup;
    @NonNull
    public final LazyValue secondGroup;
    @NonNull
    public final LazyValue infoText;
    @NonNull
    public final LazyValue infoLayout;
    @NonNull
    public final LazyValue xInput;
    @NonNull
    public final LazyValue yInput;

    public RotateXYDialog(
        @NonNull
        final UnitSelection units,
        final boolean showAdvanced, GeometryOperation calculator
    ) {
        super(rotateTitle(units), R.layout.dialog_rotate_xy);
        this.units = units;
        this.showAdvanced = showAdvanced;
        callback = calculator;
        tag = "RotateXYDialog";
        // Each view field wraps a ViewFinder built from this dialog and a distinct index, and is
        // read through getValue with a cast at each use.
        directionView = new LazyValue(new ViewFinder(this, 7));
        primaryInput = new LazyValue(new ViewFinder(this, 4));
        unitsLabel = new LazyValue(new ViewFinder(this, 9));
        secondaryInput = new LazyValue(new ViewFinder(this, 2));
        optionalInput = new LazyValue(new ViewFinder(this, 3));
        firstGroup = new LazyValue(new ViewFinder(this, 5));
        secondGroup = new LazyValue(new ViewFinder(this, 6));
        infoText = new LazyValue(new ViewFinder(this, 10));
        infoLayout = new LazyValue(new ViewFinder(this, 8));
        xInput = new LazyValue(new ViewFinder(this, 0));
        yInput = new LazyValue(new ViewFinder(this, 1));
    }

    // Checks the units argument, then reads the dialog title before the superclass is built.
    @NonNull
    private static String rotateTitle(@NonNull final UnitSelection unit_selection) {
        Checks.checkNotNullParameter(unit_selection, "units");
        final String strRotate = App.rotate;
        // A null App.rotate is reported through throwUninitialized, and the following throw null
        // keeps the method from falling through if that call returns.
        if (strRotate == null) {
            Checks.throwUninitialized("strRotate");
            throw null;
        }
        return strRotate;
    }

        /**
         * Sets the direction indicator from computeAngle. The near-zero test runs first, so a
         * small negative value that ViewUtils counts as near zero shows zero rather than negative.
         * A value that matches none of the three tests clears the indicator to null.
         */
        public static final void onValueEdited(final RotateXYDialog rotateXYDialog) {
        double angle = rotateXYDialog.computeAngle();
        Sign direction;
        if (ViewUtils.isNearZero(angle)) {
            direction = Sign.zero;
        } else if (ViewUtils.isNegative(angle)) {
            direction = Sign.negative;
        } else if (ViewUtils.isNonNegativeFinite(angle)) {
            direction = Sign.positive;
        } else {
            direction = null;
        }
        ((ImageViewDirection) rotateXYDialog.directionView.getValue())
            .setDirection(direction);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Focus goes to the primary field only on a fresh show; a restored dialog keeps whatever
        // focus it has.
        if (!this.restored) {
            this.getPrimaryInput().requestFocus();
        }

    }

    @Override
    public final void onViewCreated(
        @NonNull
        final View view,
        final Bundle bundle
    ) {
        Checks.checkNotNullParameter(view, "view");
        TextView label = (TextView)this.unitsLabel.getValue();
                final TriangleRepository repository = TriangleRepository.instance;
        label.setText(TriangleRepository.angleUnitsLabel(this.units));
        final Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;

        // These two flags drive every layout choice below: the family flag shows the first group
        // and the exact flag shows the second.
        boolean isDmsFamily = TriangleMath.isDmsFamily(this.units);
        boolean isDmsExact = TriangleMath.isDmsExact(this.units);

        boolean isNotDegrees = !isDmsFamily && !isDmsExact;
        ((Group)this.firstGroup.getValue()).setVisibility(isDmsFamily ? View.VISIBLE : View.GONE);
        ((Group)this.secondGroup.getValue()).setVisibility(isDmsExact ? View.VISIBLE : View.GONE);
        // The primary field's IME action moves on to the next field in the DMS family and finishes
        // otherwise. The decimal flag is dropped there, so degrees are whole numbers, while a sign
        // is always allowed.
        int imeOption = isDmsFamily ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        int inputType = InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER | (isDmsFamily ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.getPrimaryInput().setImeOptions(imeOption);
        this.getPrimaryInput().setDefaultInputType(inputType);
        // The per-unit length limit applies only outside both DMS modes. The unit's ordinal from
        // TriangleMath indexes max_length_edit_theta, so that array needs an entry for every
        // ordinal that call can return.
        if (isNotDegrees) {
            InputFilter[] filters = new InputFilter[1];
            int[] lengths = this.getResources().getIntArray(R.array.max_length_edit_theta);
            Checks.checkNotNullExpressionValue(lengths, "resources.getIntArray(R.\u2026ay.max_length_edit_theta)");
            final AngleUnit[] angleUnits = AngleUnit.VALUES;
            // maximum length depends on the angle unit
            filters[0] = new InputFilter.LengthFilter(lengths[TriangleMath.unitOrdinal(this.units.unit)]);
            this.getPrimaryInput().setFilters(filters);
        }

        // Family without exact: the minutes field gets IME done, an unsigned keyboard that allows
        // decimals, the max_length_edit_minutes limit and the hint_minutes hint. With exact it
        // gets next, whole numbers only, the minutes_sec limit and hint_minutes_whole, and leads
        // on to seconds.
        if (isDmsFamily) {
            int imeOption2 = isDmsExact ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
            int inputType2 = InputType.TYPE_CLASS_NUMBER | (isDmsExact ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL);
            int lengthId = isDmsExact ? R.integer.max_length_edit_minutes_sec : R.integer.max_length_edit_minutes;
            EditTextComplete secondaryEdit = this.getSecondaryInput();
            InputFilter[] secondaryFilters =
            new InputFilter[1];
                secondaryFilters[0] = new InputFilter.LengthFilter(
                    getResources().getInteger(
                        lengthId
                    ));
            String hint = getString(isDmsExact ?
                                R.string.hint_minutes_whole :
                                R.string.hint_minutes);
            Checks.checkNotNullExpressionValue(hint, "getString(minutesHintStringId)");
            secondaryEdit.setImeOptions(imeOption2);
            secondaryEdit.setDefaultInputType(inputType2);
            secondaryEdit.setFilters(secondaryFilters);
            secondaryEdit.setHint(hint);
        }

        int textVisibility = this.showAdvanced ? View.VISIBLE :  View.GONE;
        ((TextView)this.infoText.getValue()).setVisibility(textVisibility);
        ((LinearLayout)this.infoLayout.getValue()).setVisibility(textVisibility);
        // The minutes and seconds fields use the same validator classes with indexes 0 and 1, and
        // x and y share the single InputValidator2.INSTANCE_18.
        InputValidator2 angleValidator = new InputValidator2(1, 21);

        EditTextComplete editText = this.getPrimaryInput();
        final App app = App.instance;
        editText.setValidation(ViewUtils.getValidateMsgAngle(), angleValidator);
        final SideTextValidator sideTextValidator = new SideTextValidator(this,0);
        ValidityPredicate minutesValidator = new ValidityPredicate( this, sideTextValidator, 0);

        this.getSecondaryInput().setValidation(ViewUtils.getValidateMsgRangeMinutes(), minutesValidator);
                final SideTextValidator secondsTextValidator=   new SideTextValidator(this,1);
                ValidityPredicate secondsValidator =
            new ValidityPredicate( this, secondsTextValidator,  1);
        ((EditTextComplete)this.optionalInput.getValue()).setValidation(ViewUtils.getValidateMsgRangeSeconds(), secondsValidator);
        InputValidator2 optionalLengthXyValidator = InputValidator2.INSTANCE_18;
        ((EditTextComplete)this.xInput.getValue()).setValidation(ViewUtils.getValidateMsgNumeric(), optionalLengthXyValidator);
        ((EditTextComplete)this.yInput.getValue()).setValidation(ViewUtils.getValidateMsgNumeric(), optionalLengthXyValidator);

        // One watcher is attached per field, with listener indexes 0 to 4 in the order primary,
        // minutes, seconds, x, y.
        EditTextComplete primaryEdit = this.getPrimaryInput();
        SelectionChangeListener listener = new SelectionChangeListener(this, 0);
        primaryEdit.addTextChangedListener(new EditTextWatcher(listener, primaryEdit));
        editText = this.getSecondaryInput();
        listener = new SelectionChangeListener(this, 1);
        editText.addTextChangedListener(new EditTextWatcher(listener, editText));
        editText = (EditTextComplete)this.optionalInput.getValue();
        listener = new SelectionChangeListener(this, 2);
        editText.addTextChangedListener(new EditTextWatcher(listener, editText));
        editText = (EditTextComplete)this.xInput.getValue();
        listener = new SelectionChangeListener(this, 3);
        editText.addTextChangedListener(new EditTextWatcher(listener, editText));
        editText = (EditTextComplete)this.yInput.getValue();
        listener = new SelectionChangeListener(this, 4);
        editText.addTextChangedListener(new EditTextWatcher(listener, editText));
        // Only a fresh dialog changes the soft input mode, matching the focus request in onResume;
        // a null dialog or window skips it.
        if (!this.restored) {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // show the soft keyboard
                    window.setSoftInputMode(4);
                }
            }
        }

    }

    @Override
    @NonNull
    public final String getDialogTitle() {
        return this.tag;
    }

    @Override
    public final boolean isValid() {
        // The angle must be finite and not near zero. After that, x and y are each accepted when
        // null or blank, or when they parse to a finite number using NaN as the fallback, so
        // unparseable text fails. Example: angle 30, x blank and y "2.5" give true; x "abc" parses
        // to NaN and gives false.
        double result = this.computeAngle();
        if (ViewUtils.isFinite(result) && !ViewUtils.isNearZero(result)) {
            String xText = ((EditTextComplete)this.xInput.getValue()).getValue();
            boolean xValid;
            double parsed;
            if (xText == null || StringUtils.isBlank(xText)) {
                xValid = true;
            } else {
                parsed = NumberParser.parse(xText, Double.NaN);
                xValid = !Double.isInfinite(parsed) && !Double.isNaN(parsed);
            }

            if (xValid) {
                String yText = ((EditTextComplete)this.yInput.getValue()).getValue();
                if (yText == null || StringUtils.isBlank(yText)) {
                    return true;
                }

                parsed = NumberParser.parse(yText, Double.NaN);
                if (!Double.isInfinite(parsed) && !Double.isNaN(parsed)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onAccept() {
        String primaryText;
        // A null primary text becomes an empty string before it is wrapped, as in computeAngle.
        AngleInput angle = new AngleInput((primaryText = this.getPrimaryInput().getValue()) == null ? "" : primaryText);
        String secondaryText = this.getSecondaryInput().getValue();
        final Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        final UnitSelection selection = this.units;
        SideInput optional = null;
        SideInput secondary;
        // Minutes are passed only in the DMS family and seconds only in exact DMS. Outside those
        // modes the field text is read but dropped, so text left in a hidden field does not change
        // the triangle.
        if (TriangleMath.isDmsFamily(selection)) {
            if (secondaryText != null) {
                secondary = new SideInput(secondaryText);
            } else {
                final App app = App.instance;
                secondary = null;
            }
        } else {
            final App app = App.instance;
            if (secondaryText != null) {
                secondaryText.length();
            }
            secondary = null;
        }
        String optionalText = ((EditTextComplete)this.optionalInput.getValue()).getValue();
        if (TriangleMath.isDmsExact(selection)) {
            if (optionalText == null) {
                final App app = App.instance;
            } else {
                optional = new SideInput(optionalText);
            }
        } else {
            final App app = App.instance;
            if (optionalText != null) {
                optionalText.length();
            }
        }
        Triangle triangle = new Triangle(selection, angle, secondary, optional);
        // Here x and y fall back to 0.0, not NaN as in isValid, so a blank field gives a zero
        // coordinate.
        double x = NumberParser.parse(((EditTextComplete)this.xInput.getValue()).getValue(), 0.0);
        double y = NumberParser.parse(((EditTextComplete)this.yInput.getValue()).getValue(), 0.0);
        CartesianPoint point = new CartesianPoint(x, y);
        this.callback.invoke(triangle, point);
    }

    public final EditTextComplete getSecondaryInput() {
        return (EditTextComplete)this.secondaryInput.getValue();
    }

    public final EditTextComplete getPrimaryInput() {
        return (EditTextComplete)this.primaryInput.getValue();
    }

    /**
     * Returns the value of a Triangle built from the current field text by the same rules as
     * onAccept; this is the number that isValid and onValueEdited test.
     */
    public final double computeAngle() {
        String primaryText;
        AngleInput angle = new AngleInput((primaryText = this.getPrimaryInput().getValue()) == null ? "" : primaryText);
        String secondaryText = this.getSecondaryInput().getValue();
        final Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        final UnitSelection selection = this.units;
        SideInput optional = null;
        SideInput secondary;
        if (TriangleMath.isDmsFamily(selection)) {
            if (secondaryText != null) {
                secondary = new SideInput(secondaryText);
            } else {
                final App app = App.instance;
                secondary = null;
            }
        } else {
            final App app = App.instance;
            if (secondaryText != null) {
                secondaryText.length();
            }
            secondary = null;
        }
        String optionalText = ((EditTextComplete)this.optionalInput.getValue()).getValue();
        if (TriangleMath.isDmsExact(selection)) {
            if (optionalText == null) {
                final App app = App.instance;
            } else {
                optional = new SideInput(optionalText);
            }
        } else {
            final App app = App.instance;
            if (optionalText != null) {
                optionalText.length();
            }
        }
        return (new Triangle(selection, angle, secondary, optional)).getValue();
    }
}
