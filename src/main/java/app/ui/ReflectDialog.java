/*
 * Collects a reflection line in one of six input forms and hands the result to a callback: a
 * single horizontal or vertical value, a point with a slope, a ray origin and direction, a slope
 * and intercept, or two points. onViewCreated attaches numeric validation, radio, click, focus and
 * text listeners to the looked-up views. selectedKind reads the checked radio id across two
 * groups, and that id drives isInputValid, the label in showSelection, OK-button enabling in
 * updateButtonState, and the value that onAccept builds. Blank horizontal, vertical and ray-origin
 * fields are accepted and read with a 0.0 default. The other numeric fields must parse to finite
 * numbers.
 */
package app.ui;

import app.lazy.LazyValue;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Objects;

import app.geometry.CartesianPoint;
import app.geometry.Line;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.number.NumberParser;
import app.triangle.EditTextWatcher;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Overrides the getDialogTitle, isValid, onAccept and updateOkButton hooks of InputDialogFragment,
 * and each hook except the title defers to the radio id from selectedKind.
 */
public final class ReflectDialog extends InputDialogFragment {

	/**
	 * Receives the one object that onAccept builds. It is invoked on every accept, with
	 * InvalidSolutionHolder.invalidSolution when the selected id matches no known kind.
	 */
	public final Function1 callback;
	/**
	 * Returned unchanged by getDialogTitle.
	 */
	public final String dialogTag;
	/**
	 * Each view field wraps a ReflectViewLookup tied to this dialog and its own index. The typed
	 * accessor methods below cast getValue to the view class each caller expects.
	 */
	public final LazyValue resultText;
	/**
	 * Searched first by selectedKind; secondaryGroup is consulted only when this group has nothing
	 * checked.
	 */
	public final LazyValue primaryGroup;
	public final LazyValue secondaryGroup;
	public final LazyValue radioHorizontal;
	public final LazyValue radioVertical;
	public final LazyValue radioPointSlope;
	public final LazyValue radioRay;
	public final LazyValue radioSlopeIntercept;
	public final LazyValue radioTwoPoints;
	/**
	 * Its inputs array is read at positions 0 and 1 in onAccept, and every entry is checked in
	 * isInputValid.
	 */
	public final LazyValue twoPointsInputs;
	public final LazyValue horizontalInput;
	public final LazyValue verticalInput;
	public final LazyValue rayInputs;
	public final LazyValue slopeInterceptInputs;
	public final LazyValue pointSlopeInputs;

	/**
	 * Stores the callback and tag, then gives each of the fifteen view fields a ReflectViewLookup
	 * with a distinct index from 0 to 14.
	 */
	public ReflectDialog(final TriangleUpdater callback) {
		super(App.reflect, 2131492918);
		this.callback = callback;
		this.dialogTag = "ReflectXYDialog";
		resultText = new LazyValue(new ReflectViewLookup(this, 13));
		primaryGroup = new LazyValue(new ReflectViewLookup(this, 10));
		secondaryGroup = new LazyValue(new ReflectViewLookup(this, 9));
		radioHorizontal = new LazyValue(new ReflectViewLookup(this, 7));
		radioVertical = new LazyValue(new ReflectViewLookup(this, 3));
		radioPointSlope = new LazyValue(new ReflectViewLookup(this, 8));
		radioRay = new LazyValue(new ReflectViewLookup(this, 5));
		radioSlopeIntercept = new LazyValue(new ReflectViewLookup(this, 6));
		radioTwoPoints = new LazyValue(new ReflectViewLookup(this, 4));
		twoPointsInputs = new LazyValue(new ReflectViewLookup(this, 14));
		horizontalInput = new LazyValue(new ReflectViewLookup(this, 0));
		verticalInput = new LazyValue(new ReflectViewLookup(this, 1));
		rayInputs = new LazyValue(new ReflectViewLookup(this, 11));
		slopeInterceptInputs = new LazyValue(new ReflectViewLookup(this, 12));
		pointSlopeInputs = new LazyValue(new ReflectViewLookup(this, 2));
	}

	/**
	 * Handler for a radio button's checked change. When a button becomes checked, it clears every
	 * choice in the given group, then relabels and revalidates for the id through showSelection.
	 * Unchecking does nothing.
	 */
	public static final void onRadioChecked(final ReflectDialog dialog, final int id, final boolean checked, final RadioGroup group) {
		if (checked) {
			group.clearCheck();
			dialog.showSelection(id);
		}
	}

	/**
	 * Checks the id only when checked is true. A false value leaves the group as it was rather
	 * than unchecking anything.
	 */
	public static final void checkRadio(final RadioGroup group, final boolean checked, final int id) {
		if (checked) {
			group.check(id);
		}
	}

	@Override
	public final void onViewCreated(final View view, final Bundle bundle) {
		// One validator instance is shared by every numeric field set up below, each with the same
		// numeric-format message.
		final InputValidator2 mode = InputValidator2.INSTANCE;
		// Covers every point of the two-point form, both the x and y field of each.
		for (final InputPoint point : this.twoPointsInputsView().inputs) {
			final EditTextComplete xInput = point.xInput;
			App instance = App.instance;
			xInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
			final String message = ViewUtils.getValidateMsgNumeric();
			point.yInput.setValidation(message, mode);
		}
		final EditTextComplete horizontal = this.horizontalInputView();
		App instance = App.instance;
		horizontal.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.verticalInputView().setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		// The ray, slope-intercept and point-slope fields get the same validator and message as
		// the two-point fields.
		this.rayInputsView().origin.xInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.rayInputsView().origin.yInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.rayInputsView().direction.xInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.rayInputsView().direction.yInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.slopeInterceptInputsView().slope.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.slopeInterceptInputsView().intercept.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.pointSlopeInputsView().point.xInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.pointSlopeInputsView().point.yInput.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		this.pointSlopeInputsView().slope.setValidation(ViewUtils.getValidateMsgNumeric(), mode);
		((RadioButton) radioHorizontal.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 0));
		((RadioButton) radioVertical.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 1));
		((RadioButton) radioPointSlope.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 2));
		((RadioButton) radioRay.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 3));
		((RadioButton) radioSlopeIntercept.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 4));
		((RadioButton) radioTwoPoints.getValue()).setOnCheckedChangeListener(new RadioCheckListener(this, 5));
		((RadioButton) radioHorizontal.getValue()).setOnClickListener(new SelectTextClickListener(this, 1));
		((RadioButton) radioVertical.getValue()).setOnClickListener(new SelectTextClickListener(this, 2));
		((RadioButton) radioPointSlope.getValue()).setOnClickListener(new SelectTextClickListener(this, 3));
		((RadioButton) radioRay.getValue()).setOnClickListener(new SelectTextClickListener(this, 4));
		((RadioButton) radioSlopeIntercept.getValue()).setOnClickListener(new SelectTextClickListener(this, 0));
		((RadioButton) radioTwoPoints.getValue()).setOnClickListener(new SelectTextClickListener(this, 5));

		// Focus listeners take indices 6 through 12 and then wrap to 0 through 5. Every point of
		// the two-point form shares index 6 for x and index 7 for y.
		for (final InputPoint inputPoint : this.twoPointsInputsView().inputs) {
			inputPoint.xInput.setOnFocusChangeListener(new RadioFocusListener(this, 6));
			final RadioFocusListener yFocusListener = new RadioFocusListener(this, 7);
			inputPoint.yInput.setOnFocusChangeListener(yFocusListener);
		}
		this.horizontalInputView().setOnFocusChangeListener(new RadioFocusListener(this, 8));
		this.verticalInputView().setOnFocusChangeListener(new RadioFocusListener(this, 9));
		this.rayInputsView().origin.xInput.setOnFocusChangeListener(new RadioFocusListener(this, 10));
		this.rayInputsView().origin.yInput.setOnFocusChangeListener(new RadioFocusListener(this, 11));
		this.rayInputsView().direction.xInput.setOnFocusChangeListener(new RadioFocusListener(this, 12));
		this.rayInputsView().direction.yInput.setOnFocusChangeListener(new RadioFocusListener(this, 0));
		this.slopeInterceptInputsView().slope.setOnFocusChangeListener(new RadioFocusListener(this, 1));
		this.slopeInterceptInputsView().intercept.setOnFocusChangeListener(new RadioFocusListener(this, 2));
		this.pointSlopeInputsView().point.xInput.setOnFocusChangeListener(new RadioFocusListener(this, 3));
		this.pointSlopeInputsView().point.yInput.setOnFocusChangeListener(new RadioFocusListener(this, 4));
		this.pointSlopeInputsView().slope.setOnFocusChangeListener(new RadioFocusListener(this, 5));
		// Each EditTextWatcher pairs a DialogTextChangeHandler index with the field it watches.
		// The two-point form's x fields all share index 0 and its y fields index 1.
		for (final InputPoint inputPoint2 : this.twoPointsInputsView().inputs) {
			final EditTextComplete xInput = inputPoint2.xInput;
			final DialogTextChangeHandler xParser = new DialogTextChangeHandler(this, 0);
			xInput.addTextChangedListener(new EditTextWatcher(xParser, xInput));
			final DialogTextChangeHandler yParser = new DialogTextChangeHandler(this, 1);
			final EditTextComplete yInput = inputPoint2.yInput;
			yInput.addTextChangedListener(new EditTextWatcher(yParser, yInput));
		}
		final EditTextComplete horizontalText = this.horizontalInputView();
		final DialogTextChangeHandler horizontalHandler = new DialogTextChangeHandler(this, 2);
		horizontalText.addTextChangedListener(new EditTextWatcher(horizontalHandler, horizontalText));
		final EditTextComplete verticalText = this.verticalInputView();
		final DialogTextChangeHandler verticalHandler = new DialogTextChangeHandler(this, 3);
		verticalText.addTextChangedListener(new EditTextWatcher(verticalHandler, verticalText));
		final EditTextComplete directionX = this.rayInputsView().direction.xInput;
		final DialogTextChangeHandler directionXHandler = new DialogTextChangeHandler(this, 4);
		directionX.addTextChangedListener(new EditTextWatcher(directionXHandler, directionX));
		final EditTextComplete directionY = this.rayInputsView().direction.yInput;
		final DialogTextChangeHandler directionYHandler = new DialogTextChangeHandler(this, 5);
		directionY.addTextChangedListener(new EditTextWatcher(directionYHandler, directionY));
		final EditTextComplete originX = this.rayInputsView().origin.xInput;
		originX.addTextChangedListener(new EditTextWatcher(new DialogTextChangeHandler(this, 4), originX));
		final EditTextComplete originY = this.rayInputsView().origin.yInput;
		originY.addTextChangedListener(new EditTextWatcher(new DialogTextChangeHandler(this, 5), originY));
		final EditTextComplete slopeText = this.slopeInterceptInputsView().slope;
		final DialogTextChangeHandler slopeHandler = new DialogTextChangeHandler(this, 6);
		slopeText.addTextChangedListener(new EditTextWatcher(slopeHandler, slopeText));
		final EditTextComplete interceptText = this.slopeInterceptInputsView().intercept;
		final DialogTextChangeHandler interceptHandler = new DialogTextChangeHandler(this, 7);
		interceptText.addTextChangedListener(new EditTextWatcher(interceptHandler, interceptText));
		final EditTextComplete pointSlopeText = this.pointSlopeInputsView().slope;
		final DialogTextChangeHandler pointSlopeHandler = new DialogTextChangeHandler(this, 8);
		pointSlopeText.addTextChangedListener(new EditTextWatcher(pointSlopeHandler, pointSlopeText));
		final EditTextComplete pointX = this.pointSlopeInputsView().point.xInput;
		final DialogTextChangeHandler pointXHandler = new DialogTextChangeHandler(this, 9);
		pointX.addTextChangedListener(new EditTextWatcher(pointXHandler, pointX));
		final EditTextComplete pointY = this.pointSlopeInputsView().point.yInput;
		final DialogTextChangeHandler pointYHandler = new DialogTextChangeHandler(this, 10);
		pointY.addTextChangedListener(new EditTextWatcher(pointYHandler, pointY));
		// Skipped when the inherited restored flag is set. Both getDialog and getWindow can return
		// null, hence the guards before the soft input mode is changed.
		if (!restored) {
			final Dialog dialog = getDialog();
			if (dialog != null) {
				final Window window = dialog.getWindow();
				if (window != null) {
					window.setSoftInputMode(4);
				}
			}
		}
	}

	@Override
	public final String getDialogTitle() {
		return dialogTag;
	}

	@Override
	public final boolean isValid() {
		// Validity depends only on the selected kind. With nothing checked the id is -1, which
		// isInputValid rejects.
		return isInputValid(selectedKind());
	}

	@Override
	public final void onAccept() {
		// Starts from the shared invalid value, which the callback receives when the selected id
		// matches no case, including -1.
		Object reflection = InvalidSolutionHolder.invalidSolution;
		switch (selectedKind()) {
			case 2131296828:
				final EditTextComplete hztalInputViewz = this.horizontalInputView();
				// isInputValid accepts a blank field for this kind, and it is read with default
				// 0.0 rather than NaN. For example, an empty field yields NumericValue(0.0).
				final double x = NumberParser.parseOrDefault(hztalInputViewz.getValue(), 0.0);
				reflection = new NumericValue(x);
				break;
			case 2131296833:
				final ScaleViews pointSlopeInputsViewz = this.pointSlopeInputsView();
				// NaN defaults suffice here because isInputValid passes this kind only when the
				// point passes isValid and the slope parses to a finite number.
				final double xInfo1 = NumberParser.parseOrDefault(pointSlopeInputsViewz.point.xInput.getValue(), Double.NaN);
				final double yInfo1 = NumberParser.parseOrDefault(pointSlopeInputsViewz.point.yInput.getValue(), Double.NaN);
				final CartesianPoint vec = new CartesianPoint(xInfo1, yInfo1);
				final double angle = NumberParser.parseOrDefault(pointSlopeInputsViewz.slope.getValue(), Double.NaN);
				reflection = new UnitValue(angle, vec);
				break;
			case 2131296835:
				final PairViews rayInputsViewz = this.rayInputsView();
				final InputPoint in1 = rayInputsViewz.origin;
				// Origin coordinates default to 0.0 to match isInputValid, which lets them be
				// blank. The direction must be filled, so its NaN default is not expected in an
				// accepted result.
				final double xInfo2 = NumberParser.parseOrDefault(in1.xInput.getValue(), 0.0);
				final double yInfo2 = NumberParser.parseOrDefault(in1.yInput.getValue(), 0.0);
				final CartesianPoint vec2 = new CartesianPoint(xInfo2, yInfo2);
				final InputPoint in2 = rayInputsViewz.direction;
				final double xInfo3 = NumberParser.parseOrDefault(in2.xInput.getValue(), Double.NaN);
				final double yInfo3 = NumberParser.parseOrDefault(in2.yInput.getValue(), Double.NaN);
				final CartesianPoint vec3 = new CartesianPoint(xInfo3, yInfo3);
				reflection = new SpecPairState(vec2, vec3);
				break;
			case 2131296839:
				final InputPairViews slopeInterceptInputsViewz = this.slopeInterceptInputsView();
				final double xInfo4 = NumberParser.parseOrDefault(slopeInterceptInputsViewz.slope.getValue(), Double.NaN);
				final double yInfo4 = NumberParser.parseOrDefault(slopeInterceptInputsViewz.intercept.getValue(), Double.NaN);
				// The line is y = first + second·x, so the intercept goes first and the slope second.
				reflection = new ValuePairState(yInfo4, xInfo4);
				break;
			case 2131296840:
				final TwoPointViews twoPointsInputsViewz = this.twoPointsInputsView();
				// Points 0 and 1 of the two-point form are read with NaN defaults, since
				// isInputValid requires both to pass isValid.
				final double xInfo5 = NumberParser.parseOrDefault(twoPointsInputsViewz.point(0).xInput.getValue(), Double.NaN);
				final double yInfo5 = NumberParser.parseOrDefault(twoPointsInputsViewz.point(0).yInput.getValue(), Double.NaN);
				final CartesianPoint vec5 = new CartesianPoint(xInfo5, yInfo5);
				final CartesianPoint vec6 = new CartesianPoint(NumberParser.parseOrDefault(twoPointsInputsViewz.point(1).xInput.getValue(), Double.NaN), NumberParser.parseOrDefault(twoPointsInputsViewz.point(1).yInput.getValue(), Double.NaN));
				final Line line = new Line(vec5, vec6);
				reflection = new ValueState(line);
				break;
			case 2131296841:
				final EditTextComplete verticalInputViewz = this.verticalInputView();
				// As in the horizontal case, a blank vertical field gives 0.0.
				reflection = new SingleValueState(NumberParser.parseOrDefault(verticalInputViewz.getValue(), 0.0));
				break;
			default:
				// No value is built here, so the initial invalid value is what the callback
				// receives.
				App instance = App.instance;
				break;
		}
		// The callback runs on every accept, whatever kind is selected.
		callback.invoke(reflection);
	}

	@Override
	public final void updateOkButton() {
		// Enables or disables OK for the current selection through the same check that isValid
		// uses.
		updateButtonState(selectedKind());
	}

	// The two radio groups act as one; a choice in the primary group wins.
	public final int selectedKind() {
		// RadioGroup reports -1 when none of its buttons is checked, so -1 comes back only when
		// both groups are empty.
		int selected = primaryGroup().getCheckedRadioButtonId();
		if (selected == -1) {
			selected = secondaryGroup().getCheckedRadioButtonId();
		}
		return selected;
	}

	public final EditTextComplete horizontalInputView() {
		return (EditTextComplete) this.horizontalInput.getValue();
	}

	public final EditTextComplete verticalInputView() {
		return (EditTextComplete) this.verticalInput.getValue();
	}

	public final ScaleViews pointSlopeInputsView() {
		return (ScaleViews) this.pointSlopeInputs.getValue();
	}

	public final RadioGroup secondaryGroup() {
		return (RadioGroup) this.secondaryGroup.getValue();
	}

	public final RadioGroup primaryGroup() {
		return (RadioGroup) this.primaryGroup.getValue();
	}

	public final PairViews rayInputsView() {
		return (PairViews) this.rayInputs.getValue();
	}

	public final InputPairViews slopeInterceptInputsView() {
		return (InputPairViews) this.slopeInterceptInputs.getValue();
	}

	public final TwoPointViews twoPointsInputsView() {
		return (TwoPointViews) this.twoPointsInputs.getValue();
	}

	/**
	 * Returns true only for one of the six known ids whose fields pass the rules below. Any other
	 * id, including -1, hits the default and yields false. Each case either returns true or breaks
	 * to the final false.
	 */
	public final boolean isInputValid(final int kind) {
		switch (kind) {
			case 2131296841: {
				// A blank vertical value counts as valid. A non-blank one must parse to a finite
				// number, so unparsable text falls back to NaN and fails.
				final String text = verticalInputView().getValue();
				if (text == null || StringsKt.isBlank(text)) {
					return true;
				}
				final double d = NumberParser.parseOrDefault(text, Double.NaN);
				if (Double.isInfinite(d) || Double.isNaN(d)) {
					break;
				}
				return true;
			}

			case 2131296840: {
				final InputPoint[] tp = twoPointsInputsView().inputs;
				for (final InputPoint point : tp) {
					if (!point.isValid()) {
						return false;
					}
				}
				// Passing isValid is not enough: if Objects.equals reports the two entries equal,
				// the case breaks and returns false.
				if (!Objects.equals(tp[0], tp[1])) {
					return true;
				}
				break;
			}

			case 2131296839: {
				final InputPairViews slope = slopeInterceptInputsView();
				// Both slope and intercept must parse to finite numbers. Either one failing breaks
				// out before the other is used.
				final double slop = NumberParser.parseOrDefault(slope.slope.getValue(), Double.NaN);
				if (Double.isInfinite(slop) || Double.isNaN(slop)) {
					break;
				}
				final double intercept = NumberParser.parseOrDefault(slope.intercept.getValue(), Double.NaN);
				if (Double.isInfinite(intercept) || Double.isNaN(intercept)) {
					break;
				}
				return true;
			}

			case 2131296835: {
				final PairViews rayInputsViewz = this.rayInputsView();
				final InputPoint in = rayInputsViewz.direction;
				if (!in.isValid()) {
					break;
				}
				// The direction must not be the zero vector; a blank origin coordinate is allowed.
				if (!(ViewUtils.isNearZero(NumberParser.parseOrDefault(in.xInput.getValue(), Double.NaN)) && ViewUtils.isNearZero(NumberParser.parseOrDefault(in.yInput.getValue(), Double.NaN)))) {
					// Example: a direction with x of 1, a blank origin x and an origin y of "2"
					// passes every test and returns true. When isNearZero holds for both direction
					// parts, this block is skipped and the result is false.
					final String originX = rayInputsViewz.origin.xInput.getValue();
					final String originY = rayInputsViewz.origin.yInput.getValue();
					// A blank origin x skips its check, and a non-blank one that is not finite
					// breaks out.
					if (originX != null && !StringsKt.isBlank(originX)) {
						final double d = NumberParser.parseOrDefault(originX, Double.NaN);
						if (Double.isInfinite(d) || Double.isNaN(d)) {
							break;
						}
					}
					if (originY == null || StringsKt.isBlank(originY)) {
						return true;
					}
					final double d1 = NumberParser.parseOrDefault(originY, Double.NaN);
					if (!Double.isInfinite(d1) && !Double.isNaN(d1)) {
						return true;
					}
				}
				break;
			}

			case 2131296833: {
				final ScaleViews point = pointSlopeInputsView();
				// The point must pass InputPoint.isValid and the slope must be finite; otherwise
				// the case breaks to false.
				if (point.point.isValid()) {
					final double dir = NumberParser.parseOrDefault(point.slope.getValue(), Double.NaN);
					if (!Double.isInfinite(dir) && !Double.isNaN(dir)) {
						return true;
					}
				}
				break;
			}

			case 2131296828: {
				// Mirrors the vertical case: blank passes, and otherwise the text must parse to a
				// finite number.
				final String text2 = horizontalInputView().getValue();
				if (text2 == null || StringsKt.isBlank(text2)) {
					return true;
				}
				final double d = NumberParser.parseOrDefault(text2, Double.NaN);
				if (!Double.isInfinite(d) && !Double.isNaN(d)) {
					return true;
				}
				break;
			}

			default:
				break;
		}
		return false;
	}

	/**
	 * Sets the label text for the chosen id and refreshes the OK button. With -1, neither the text
	 * nor the button changes.
	 */
	public final void showSelection(final int selected) {
		String label = null;
		if (selected == -1) {
			App instance = App.instance;
		} else {
			switch (selected) {
				case 2131296841: {
					final String text = verticalInputView().getValue();
					// The specific label is used only for a non-blank value that is not near zero.
					// Blank or near-zero text, such as "0", takes the axis label instead.
					if (text != null && !StringsKt.isBlank(text) && !ViewUtils.isNearZero(NumberParser.parseOrDefault(text, Double.NaN))) {
						label = App.vertical;
					} else {
						label = App.xAxis;
					}
					break;
				}
				case 2131296840:
					label = App.twoPoints;
					break;
				case 2131296839:
					label = App.slopeIntercept;
					break;
				case 2131296835:
					label = App.ray;
					break;
				case 2131296833:
					label = App.pointSlope;
					break;
				case 2131296828: {
					final String text = horizontalInputView().getValue();
					// Same rule as the vertical case: a blank or near-zero value such as "0" takes
					// the axis label.
					if (text != null && !StringsKt.isBlank(text) && !ViewUtils.isNearZero(NumberParser.parseOrDefault(text, Double.NaN))) {
						label = App.horizontal;
					} else {
						label = App.yAxis;
					}
					break;
				}
				default:
					// Any unlisted id gets the generic label. The button is still refreshed, which
					// disables it because isInputValid returns false for such ids.
					label = App.reflectionLine;
					break;
			}

			final TextView textView = (TextView) resultText.getValue();
			textView.setText(label);
			updateButtonState(selected);
		}
	}

	/**
	 * Shared by updateOkButton and showSelection. The inherited okButton may still be null, in
	 * which case the validity result is computed but not applied.
	 */
	public final void updateButtonState(final int kind) {
		final boolean valid = isInputValid(kind);
		final View button = okButton;
		if (button != null) {
			button.setEnabled(valid);
		}
	}
}
