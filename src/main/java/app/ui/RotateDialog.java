/*
 * Shows a dialog that asks for a rotation angle and an optional center, given as a radius and a
 * center angle. Minutes and seconds fields appear only for the units that TriangleMath reports as
 * DMS family or DMS exact. Each view field is a LazyValue that finds its view on first use.
 * onViewCreated sets visibility, input types, validators and change watchers. isValid checks how
 * the inputs combine, and updateDirection sets the direction sign from the angle. onAccept turns
 * the inputs into a Triangle and a CartesianPoint offset for TriangleRepository.rotate, then
 * resets OriginViewModel.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

import app.geometry.AngleInput;
import app.geometry.AngleUnit;
import app.geometry.CartesianPoint;
import app.geometry.SideInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.analyze.OriginViewModel;
import app.triangle.EditTextWatcher;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.number.NumberParser;
import kotlin.text.StringsKt;

/**
 * The inherited restored flag gates the first-show steps: initial focus in onStart and the
 * keyboard request in onViewCreated.
 */
public final class RotateDialog extends InputDialogFragment {
    /**
     * Each LazyValue wraps an EditTextLookup whose number selects the view. The lookup runs on the
     * first getValue and goes through getRootView, so reading any of these before the view exists
     * fails in requireView.
     */
    public final LazyValue directionView;
    public final LazyValue thetaEdit;
    public final LazyValue thetaUnitsLabel;
    public final LazyValue minutesEdit;
    public final LazyValue secondsEdit;
    public final LazyValue minutesGroup;
    public final LazyValue secondsGroup;
    public final LazyValue radiusEdit;
    public final LazyValue centerThetaEdit;
    public final LazyValue centerThetaUnitsLabel;
    public final LazyValue centerMinutesEdit;
    public final LazyValue centerMinutesLabel;
    public final LazyValue centerSecondsEdit;
    public final LazyValue centerSecondsLabel;
    public final RotatePresenter presenter;
    public final String tag;
    public final UnitSelection units;

    /**
     * The title comes from App.rotate alone; units is only null-checked there and is kept to
     * decide the angle format for every field.
     */
    public RotateDialog(UnitSelection units, RotatePresenter presenter) {
        super(requireRotateTitle(units), 2131492919);
        this.units = units;
        this.presenter = presenter;
        this.tag = "RotateRTDialog";
        this.directionView = new LazyValue(new EditTextLookup(this, 9));
        this.thetaEdit = new LazyValue(new EditTextLookup(this, 6));
        this.thetaUnitsLabel = new LazyValue(new EditTextLookup(this, 13));
        this.minutesEdit = new LazyValue(new EditTextLookup(this, 4));
        this.secondsEdit = new LazyValue(new EditTextLookup(this, 5));
        this.minutesGroup = new LazyValue(new EditTextLookup(this, 7));
        this.secondsGroup = new LazyValue(new EditTextLookup(this, 8));
        this.radiusEdit = new LazyValue(new EditTextLookup(this, 1));
        this.centerThetaEdit = new LazyValue(new EditTextLookup(this, 3));
        this.centerThetaUnitsLabel = new LazyValue(new EditTextLookup(this, 12));
        this.centerMinutesEdit = new LazyValue(new EditTextLookup(this, 0));
        this.centerMinutesLabel = new LazyValue(new EditTextLookup(this, 10));
        this.centerSecondsEdit = new LazyValue(new EditTextLookup(this, 2));
        this.centerSecondsLabel = new LazyValue(new EditTextLookup(this, 11));
    }

    /**
     * Fails through Checks.throwUninitialized when App.rotate was never set; the throw null after
     * it only tells the compiler that no value falls through.
     */
    private static String requireRotateTitle(UnitSelection units) {
        Checks.checkNotNullParameter(units, "units");
        String s = App.rotate;
        if (s == null) {
            Checks.throwUninitialized("strRotate");
            throw null;
        }
        return s;
    }

    /**
     * Near zero is tested first, so a tiny negative value still shows the zero sign; a value that
     * passes none of the three checks clears the direction with null.
     */
    public static final void updateDirection(RotateDialog dialog) {
        String thetaText = dialog.getRotateThetaEdit().getValue();
        String minutesText = dialog.getRotateMinutesEdit().getValue();
        String secondsText = ((EditTextComplete)dialog.secondsEdit.getValue()).getValue();
        // Null theta text becomes an empty string, while null minutes and seconds go through as
        // they are and are skipped by computeRadius.
        if (thetaText == null) {
            thetaText = "";
        }
        double radius = dialog.computeRadius(thetaText, minutesText, secondsText);
        ImageViewDirection view = (ImageViewDirection)dialog.directionView.getValue();
        view.setDirection(ViewUtils.isNearZero(radius) ? Sign.zero : (ViewUtils.isNegative(radius) ? Sign.negative : (ViewUtils.isNonNegativeFinite(radius) ? Sign.positive : null)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focuses the angle field only on a fresh show and leaves focus alone on a restored
        // dialog.
        if (!this.restored) {
            this.getRotateThetaEdit().requestFocus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        UnitSelection units = this.units;
        boolean isDmsFamily = TriangleMath.isDmsFamily(units);
        boolean isDmsExact = TriangleMath.isDmsExact(units);
        // 0 and 8 are View.VISIBLE and View.GONE: minutes show for the DMS family, and seconds
        // only for the exact DMS units.
        int minutesVisibility = isDmsFamily ? 0 : 8;
        int secondsVisibility = isDmsExact ? 0 : 8;
        EditTextComplete thetaEdit = this.getRotateThetaEdit();
        Checks.checkNotNullExpressionValue(thetaEdit, "editTextRotateTheta");
        TextView thetaUnitsLabel = (TextView)this.thetaUnitsLabel.getValue();
        Checks.checkNotNullExpressionValue(thetaUnitsLabel, "textViewLabelRotateThetaUnits");
        EditTextComplete rotateMinutesEdit = this.getRotateMinutesEdit();
        Checks.checkNotNullExpressionValue(rotateMinutesEdit, "editTextRotateMinutes");
        // setupThetaUnits gives the angle field and its minutes field input types, IME actions,
        // length limits and hints that match the units.
        this.setupThetaUnits(thetaUnitsLabel, thetaEdit, rotateMinutesEdit);
        Group minutesGroupView = (Group)this.minutesGroup.getValue();
        minutesGroupView.setVisibility(minutesVisibility);
        Group secondsGroupView = (Group)this.secondsGroup.getValue();
        secondsGroupView.setVisibility(secondsVisibility);
        // When neither minutes nor seconds show, the center angle field gets layout weight 1 and
        // takes the row's spare width; otherwise weight 0 leaves that width to the extra fields.
        boolean needsCenterTheta = !isDmsFamily && !isDmsExact;
        EditTextComplete centerThetaEdit = this.getCenterThetaEdit();
        Checks.checkNotNullExpressionValue(centerThetaEdit, "editTextCenterTheta");
        TextView centerThetaUnits = (TextView)this.centerThetaUnitsLabel.getValue();
        Checks.checkNotNullExpressionValue(centerThetaUnits, "textViewLabelCenterThetaUnits");
        EditTextComplete centerMinutesEdit = this.getCenterMinutesEdit();
        Checks.checkNotNullExpressionValue(centerMinutesEdit, "editTextCenterMinutes");
        this.setupThetaUnits(centerThetaUnits, centerThetaEdit, centerMinutesEdit);
        ViewGroup.LayoutParams layoutParams = this.getCenterThetaEdit().getLayoutParams();
        // The new LinearLayout.LayoutParams keep the old width and height and change only the
        // weight.
        this.getCenterThetaEdit().setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height, needsCenterTheta ? 1.0f : 0.0f));
        this.getCenterMinutesEdit().setVisibility(minutesVisibility);
        ((TextView)this.centerMinutesLabel.getValue()).setVisibility(minutesVisibility);
        ((EditTextComplete)this.centerSecondsEdit.getValue()).setVisibility(secondsVisibility);
        ((TextView)this.centerSecondsLabel.getValue()).setVisibility(secondsVisibility);
        // The rotation angle and the center angle are bound with different validator instances,
        // INSTANCE_17 and INSTANCE_7. Their minutes and seconds get the predicates built in
        // bindThetaFields.
        InputValidator2 mode = InputValidator2.INSTANCE_17;
        EditTextComplete rotateThetaEdit = this.getRotateThetaEdit();
        Checks.checkNotNullExpressionValue(rotateThetaEdit, "editTextRotateTheta");
        EditTextComplete rotateMinutesEdit2 = this.getRotateMinutesEdit();
        Checks.checkNotNullExpressionValue(rotateMinutesEdit2, "editTextRotateMinutes");
        EditTextComplete secondsEdit = (EditTextComplete)this.secondsEdit.getValue();
        Checks.checkNotNullExpressionValue(secondsEdit, "editTextRotateSeconds");
        this.bindThetaFields(rotateThetaEdit, mode, rotateMinutesEdit2, secondsEdit);
        InputValidator2 radiusMode = InputValidator2.INSTANCE_6;
        EditTextComplete radiusEdit = (EditTextComplete)this.radiusEdit.getValue();
        App app = App.instance;
        // The radius has no minutes or seconds and gets a single validator, INSTANCE_6, with the
        // numeric message.
        radiusEdit.setValidation(ViewUtils.getValidateMsgNumeric(), radiusMode);
        InputValidator2 mode2 = InputValidator2.INSTANCE_7;
        EditTextComplete centerThetaEdit2 = this.getCenterThetaEdit();
        Checks.checkNotNullExpressionValue(centerThetaEdit2, "editTextCenterTheta");
        EditTextComplete centerMinutesEdit2 = this.getCenterMinutesEdit();
        Checks.checkNotNullExpressionValue(centerMinutesEdit2, "editTextCenterMinutes");
        EditTextComplete centerSecondsEdit = (EditTextComplete)this.centerSecondsEdit.getValue();
        Checks.checkNotNullExpressionValue(centerSecondsEdit, "editTextCenterSeconds");
        this.bindThetaFields(centerThetaEdit2, mode2, centerMinutesEdit2, centerSecondsEdit);
        EditTextComplete editTextRotateTheta = this.getRotateThetaEdit();
        // Each of the seven fields gets a watcher with its own SubmitHandler number, 0 to 6:
        // rotate theta, minutes, seconds, radius, center theta, center minutes, center seconds.
        // Keep each number tied to its field when editing.
        editTextRotateTheta.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 0), editTextRotateTheta));
        EditTextComplete editTextRotateMinutes = this.getRotateMinutesEdit();
        editTextRotateMinutes.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 1), editTextRotateMinutes));
        EditTextComplete editTextRotateSeconds = (EditTextComplete)this.secondsEdit.getValue();
        editTextRotateSeconds.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 2), editTextRotateSeconds));
        EditTextComplete editTextRadius = (EditTextComplete)this.radiusEdit.getValue();
        editTextRadius.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 3), editTextRadius));
        EditTextComplete editTextCenterTheta = this.getCenterThetaEdit();
        editTextCenterTheta.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 4), editTextCenterTheta));
        EditTextComplete editTextCenterMinutes = this.getCenterMinutesEdit();
        editTextCenterMinutes.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 5), editTextCenterMinutes));
        EditTextComplete editTextCenterSeconds = (EditTextComplete)this.centerSecondsEdit.getValue();
        editTextCenterSeconds.addTextChangedListener(new EditTextWatcher(new SubmitHandler(this, 6), editTextCenterSeconds));
        // Mode 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard on a fresh show; the
        // dialog and its window may both be null, hence the checks.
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
    public String getDialogTitle() {
        // Returns the tag string "RotateRTDialog", not the title passed to the parent constructor.
        return this.tag;
    }

    @Override
    public boolean isValid() {
        String thetaText = this.getRotateThetaEdit().getValue();
        String minutesText = this.getRotateMinutesEdit().getValue();
        String secondsText = ((EditTextComplete)this.secondsEdit.getValue()).getValue();
        // The rotation angle must come out finite and not near zero, so text that yields a zero
        // rotation keeps the dialog invalid.
        double rotateAngle = this.computeRadius(thetaText == null ? "" : thetaText, minutesText, secondsText);
        String centerThetaText = this.getCenterThetaEdit().getValue();
        String centerMinutesText = this.getCenterMinutesEdit().getValue();
        String centerSecondsText = ((EditTextComplete)this.centerSecondsEdit.getValue()).getValue();
        if (centerThetaText == null) {
            centerThetaText = "";
        }
        // The center counts as blank only when its angle, minutes and seconds are all blank, and
        // null minutes or seconds count as blank.
        boolean minutesBlank = centerMinutesText == null || StringUtils.isBlank(centerMinutesText);
        boolean secondsBlank = centerSecondsText == null || StringUtils.isBlank(centerSecondsText);
        boolean centerBlank = StringUtils.isBlank(centerThetaText) && minutesBlank && secondsBlank;
        EditTextComplete radiusInput = (EditTextComplete)this.radiusEdit.getValue();
        String radiusText = radiusInput.getValue();
        boolean radiusInvalid = false;
        // A non-blank radius that does not parse to a finite number sets radiusInvalid; a blank or
        // null radius skips this and is parsed below with a 0.0 default.
        if (radiusText != null && !StringUtils.isBlank(radiusText)) {
            double parsed = NumberParser.parseOrDefault(radiusText, Double.NaN);
            radiusInvalid = Double.isInfinite(parsed) || Double.isNaN(parsed);
        }
        // Example: radius "5" with a blank center fails, since radiusZero false differs from
        // centerBlank true. Radius "0" with a blank center passes when the rotation angle is
        // valid.
        boolean radiusZero = !radiusInvalid && ViewUtils.isNearZero(NumberParser.parseOrDefault(radiusText, 0.0));
        double centerAngle = this.computeRadius(centerThetaText, centerMinutesText, centerSecondsText);
        boolean centerValid = ViewUtils.isFinite(centerAngle);
        // A zero radius goes with an empty center, any other radius with a valid center.
        return ViewUtils.isFinite(rotateAngle) && !ViewUtils.isNearZero(rotateAngle) && radiusZero == centerBlank && (centerBlank || centerValid);
    }

    @Override
    public void onAccept() {
        String theta = this.getRotateThetaEdit().getValue();
        String str_theta = theta == null ? "" : theta;
        AngleInput rotateAngle = new AngleInput(str_theta);
        String minutes = this.getRotateMinutesEdit().getValue();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        UnitSelection units = this.units;
        SideInput minutesInput = null;
        SideInput secondsInput = null;

        // Minutes and seconds enter the angle only for the units that show those fields, so text
        // left in a hidden field has no effect.
        if (TriangleMath.isDmsFamily(units) && minutes != null) {
            minutesInput = new SideInput(minutes);
        }

        String seconds = ((EditTextComplete)this.secondsEdit.getValue()).getValue();
        if (TriangleMath.isDmsExact(units) && seconds != null) {
            secondsInput = new SideInput(seconds);
        }

        Triangle rotateTriangle = new Triangle(units, rotateAngle, minutesInput, secondsInput);
        String radiusText = ((EditTextComplete)this.radiusEdit.getValue()).getValue();
        // A radius that fails to parse becomes NaN, which counts as non-finite in the check below.
        double radius = NumberParser.parseOrDefault(radiusText, Double.NaN);
        String centerTheta = this.getCenterThetaEdit().getValue();
        String str_centerTheta = centerTheta == null ? "" : centerTheta;
        AngleInput centerAngle = new AngleInput(str_centerTheta);
        String centerMinutes = this.getCenterMinutesEdit().getValue();
        SideInput centerMinutesInput = null;

        if (TriangleMath.isDmsFamily(units) && centerMinutes != null) {
            centerMinutesInput = new SideInput(centerMinutes);
        }

        String centerSeconds = ((EditTextComplete)this.centerSecondsEdit.getValue()).getValue();
        SideInput centerSecondsInput = null;

        if (TriangleMath.isDmsExact(units) && centerSeconds != null) {
            centerSecondsInput = new SideInput(centerSeconds);
        }
        Triangle centerTriangle = new Triangle(units, centerAngle, centerMinutesInput, centerSecondsInput);
        // These getClass calls only force a NullPointerException when presenter or its viewModel
        // is null; neither value is used further here.
        this.presenter.getClass();
        this.presenter.viewModel.getClass();
        TriangleRepository repository = TriangleRepository.instance;
        // The vertex is set only when the rotation angle is valid and a finite radius comes with a
        // valid center angle, or a non-finite radius with an invalid one, or the radius is zero.
        if (rotateTriangle.isValid() && (ViewUtils.isFinite(radius) == centerTriangle.isValid() || ViewUtils.isNearZero(radius))) {

            // A non-finite radius falls back to 0.0, and an invalid center angle falls back to
            // 0.0. Example: radius 2 with a center angle value of 0 gives an offset of (2, 0).
            double radLength = ViewUtils.isFinite(radius) ? radius : 0.0;
            double angleValue = centerTriangle.isValid() ? centerTriangle.getValue() : 0.0;

            // Center offset from radius and center angle.
            double dx = radLength * Math.cos(angleValue);
            double dy = radLength * Math.sin(angleValue);
            // rotate runs only when both offsets are finite; otherwise the dialog still resets
            // below without rotating.
            if (ViewUtils.isFinite(dx) && ViewUtils.isFinite(dy)) {
                TriangleRepository.rotate(rotateTriangle, new CartesianPoint(dx, dy));
            }
        }
        // Runs whether or not the rotation was applied.
        OriginViewModel.reset();
    }

    /**
     * Binds the angle field to the caller's validator with the range message. Minutes and seconds
     * get TriangleRejectPredicate wrappers, number 0 for minutes and 1 for seconds, each with its
     * own range message.
     */
    public final void bindThetaFields(EditTextComplete thetaEdit, Function1 thetaMode,
                                      EditTextComplete minutesEdit, EditTextComplete secondsEdit) {
        App app = App.instance;

        thetaEdit.setValidation(ViewUtils.getValidateMsgRange(), thetaMode);
        minutesEdit.setValidation(ViewUtils.getValidateMsgRangeMinutes(),
                new TriangleRejectPredicate(this, new TriangleCheckPredicate(this, 0), 0));
        secondsEdit.setValidation(ViewUtils.getValidateMsgRangeSeconds(),
                new TriangleRejectPredicate(this, new TriangleCheckPredicate(this, 1), 1));
    }

    public final EditTextComplete getCenterMinutesEdit() {
        return (EditTextComplete)this.centerMinutesEdit.getValue();
    }

    public final EditTextComplete getCenterThetaEdit() {
        return (EditTextComplete)this.centerThetaEdit.getValue();
    }

    public final EditTextComplete getRotateMinutesEdit() {
        return (EditTextComplete)this.minutesEdit.getValue();
    }

    public final EditTextComplete getRotateThetaEdit() {
        return (EditTextComplete)this.thetaEdit.getValue();
    }

    /**
     * The dialog's content view, where EditTextLookup finds the fields. It must already exist.
     */
    public final View getRootView() {
        return requireView();
    }

    /**
     * Builds a Triangle from the angle text plus minutes and seconds, each used only when the
     * units show that field and its text is non-null, and returns its value. isValid and
     * updateDirection use this, and onAccept repeats the same rule inline.
     */
    public final double computeRadius(String thetaInput, String minutesInput, String secondsInput) {
        AngleInput angle = new AngleInput(thetaInput);
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        UnitSelection units = this.units;
        SideInput minutesSide = null;
        SideInput secondsSide = null;
        if (TriangleMath.isDmsFamily(units) && minutesInput != null) {
            minutesSide = new SideInput(minutesInput);
        }

        if (TriangleMath.isDmsExact(units) && secondsInput != null) {
            secondsSide = new SideInput(secondsInput);
        }

        Triangle tri = new Triangle(units, angle, minutesSide, secondsSide);
        return tri.getValue();
    }

    public final void setupThetaUnits(TextView unitsLabel, EditTextComplete thetaEdit, EditTextComplete minutesEdit) {
        TriangleRepository repository = TriangleRepository.instance;
        UnitSelection units = this.units;
        unitsLabel.setText(TriangleRepository.angleUnitsLabel(units));

        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        boolean groupVisibility = TriangleMath.isDmsFamily(units);
        boolean secondsEntry = TriangleMath.isDmsExact(units);
        boolean singleControl = !groupVisibility && !secondsEntry;
        // Angle fields take signed numbers. The decimal flag (8192, TYPE_NUMBER_FLAG_DECIMAL) is
        // added only when no minutes field follows. The IME action is next (5) when one does and
        // done (6) otherwise.
        int baseInputType = InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER;
        int imeOptions = groupVisibility ? 5 : 6;
        int inputTypeFlags = baseInputType | (groupVisibility ? 0 : 8192);

        thetaEdit.setImeOptions(imeOptions);
        thetaEdit.setDefaultInputType(inputTypeFlags);
        // Only the single-field format gets a length limit here, read from an int array resource
        // indexed by unitOrdinal. The array therefore needs an entry for every ordinal that
        // unitOrdinal can return.
        if (singleControl) {
            InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
            int[] angleLimits = this.getResources().getIntArray(2130903054);
            Checks.checkNotNullExpressionValue(angleLimits, "resources.getIntArray(R.\u2026ay.max_length_edit_theta)");
            AngleUnit[] values = AngleUnit.VALUES;
            int length = angleLimits[TriangleMath.unitOrdinal(units.unit)];
            filters[0] = new InputFilter.LengthFilter(length);
            thetaEdit.setFilters((InputFilter[])filters);
        }

        // Minutes never take a sign. With no seconds field after them they end with done and allow
        // decimals; otherwise they pass on with next and take whole numbers. The length resource
        // and hint are chosen by the same test.
        if (groupVisibility) {
            int minutesImeOption = secondsEntry ? 5 : 6;
            int minutesInputType = InputType.TYPE_CLASS_NUMBER | (secondsEntry ? 0 : 8192);
            int lengthRes = secondsEntry ? 2131361840 : 2131361839;
            InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
            int maxLength = this.getResources().getInteger(lengthRes);
            filters[0] = new InputFilter.LengthFilter(maxLength);
            int hintRes = secondsEntry ? 2131886182 : 2131886181;
            String minutesHint = this.getString(hintRes);
            Checks.checkNotNullExpressionValue(minutesHint, "getString(minutesHintStringId)");
            minutesEdit.setImeOptions(minutesImeOption);
            minutesEdit.setDefaultInputType(minutesInputType);
            minutesEdit.setFilters((InputFilter[])filters);
            minutesEdit.setHint(minutesHint);
        }

    }
}
