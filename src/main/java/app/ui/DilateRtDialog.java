/*
 * Shows a dilation dialog that reads a scale factor and, when withCenter is set, a center given by
 * the editZ value and an angle split over theta, minutes and seconds fields. The unit selection
 * decides which angle fields appear. The constructor only sets up lazy view lookups, and
 * onViewCreated later resolves them to configure input types, visibility and validators. isValid
 * gates acceptance. onAccept parses the same fields again, turns them through PolarPoint into a
 * CartesianPoint center, and passes the scale and center to the callback.
 */
package app.ui;

import app.text.StringUtils;
import app.lazy.LazyValue;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import app.geometry.Triangle;
import app.geometry.AngleInput;
import app.geometry.SideInput;
import app.geometry.AngleUnit;
import app.geometry.CartesianPoint;
import app.geometry.PolarPoint;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.number.NumberParser;
import app.settings.SettingsStore;
import kotlin.text.StringsKt;
import app.triangle.EditTextWatcher;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;

/**
 * Dilation dialog with scale factor @a k and an angle-specified center @a (r,θ).
 */
public final class DilateRtDialog extends InputDialogFragment {

  /**
   * Angle unit selection that decides whether the minutes and seconds fields are shown and how the
   * three angle strings are combined into one angle value.
   */
  public final UnitSelection                  units;

  /**
   * When false, onViewCreated hides the center rows and onAccept uses the origin (0, 0) as the
   * center.
   */
  public final boolean                        withCenter;

  /**
   * Invoked from onAccept with the scale boxed as a Double and the center as a CartesianPoint, and
   * only when both are finite.
   */
  public final Function2                     callback;

  public final String                         dialogTag;

  public final SettingsStore                  settings;

  /**
   * True only when the settings allow both negative sides and negative altitudes. Only then does
   * the scale field accept a sign and isValid accept a negative scale.
   */
  public final boolean                        signedScaleAllowed;

  public DilateRtDialog(UnitSelection units, boolean withCenter, GeometryOperation callback) {
    super(App.strDilate, 2131492912);
    this.units = units;
    this.withCenter = withCenter;
    this.callback = callback;
    this.dialogTag = "DilateRTDialog";
    this.settings = ViewUtils.getApp().getSettings();
    this.signedScaleAllowed = settings.isNegativeSideAllowed() && settings.isNegativeAltitudeAllowed();
    // Each view is found through a ViewLookup4 with its own index, and the lookup runs on the
    // first getValue. The first read therefore has to come after the view exists, as it does in
    // onViewCreated and onResume.
    this.scaleLabel$delegate = new LazyValue(new ViewLookup4(this, 5));
    this.editScale$delegate = new LazyValue(new ViewLookup4(this, 4));
    this.centerDivider$delegate = new LazyValue(new ViewLookup4(this, 11));
    this.centerLabel$delegate = new LazyValue(new ViewLookup4(this, 10));
    this.centerHeading$delegate = new LazyValue(new ViewLookup4(this, 6));
    this.editZ$delegate = new LazyValue(new ViewLookup4(this, 1));
    this.editTextCenterTheta$delegate = new LazyValue(new ViewLookup4(this, 3));
    this.textViewLabelCenterThetaUnits$delegate = new LazyValue(new ViewLookup4(this,
        9));
    this.editTextCenterMinutes$delegate = new LazyValue(new ViewLookup4(this, 0));
    this.textViewLabelCenterMinutes$delegate = new LazyValue(new ViewLookup4(this,
        7));
    this.editTextCenterSeconds$delegate = new LazyValue(new ViewLookup4(this, 2));
    this.textViewLabelCenterSeconds$delegate = new LazyValue(new ViewLookup4(this,
        8));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Focus moves to the scale field only on a fresh show, so a restored dialog is not refocused
    // here.
    if (!this.restored) {
      this.getEditScale().requestFocus();
    }

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Android number input flags: 4096 adds the sign flag only when signed scales are allowed, and
    // 0x2002 always makes the field a decimal number.
    String hint = App.strHintScaleFactor;
    int inputType;
    if (this.signedScaleAllowed) {
      hint = App.strHintSignedScaleFactor;
      inputType = 4096;
    } else {
      inputType = 0;
    }
    inputType = inputType | 0x2002;
    this.getEditScale().setDefaultInputType(inputType);
    this.getEditScale().setHint(hint);

    boolean withCenter = this.withCenter;
    // Visibility 0 is VISIBLE and 8 is GONE. Seconds stay GONE unless the units call for them.
    int secondsVisibility = 8;
    int centerVisibility;
    if (withCenter) {
      centerVisibility = 0;
    } else {
      centerVisibility = 8;
    }
    ((View) this.centerDivider$delegate.getValue()).setVisibility(centerVisibility);
    ((TextView) this.centerLabel$delegate.getValue()).setVisibility(centerVisibility);
    ((LinearLayout) this.centerHeading$delegate.getValue()).setVisibility(centerVisibility);
    if (withCenter) {
      Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
      UnitSelection units = this.units;
      // isDmsFamily turns on the minutes field and isDmsExact turns on the seconds field. With
      // neither, theta alone holds the whole angle.
      boolean hasMinutes = TriangleMath.isDmsFamily(units);
      boolean hasSeconds = TriangleMath.isDmsExact(units);
      boolean thetaOnly = !hasMinutes && !hasSeconds;
      int minutesVisibility;
      if (hasMinutes) {
        minutesVisibility = 0;
      } else {
        minutesVisibility = 8;
      }
      if (hasSeconds) {
        secondsVisibility = 0;
      }
      EditTextComplete editTheta = this.getEditTextCenterTheta();
      TextView thetaUnitsLabel = (TextView) this.textViewLabelCenterThetaUnits$delegate.getValue();
      EditTextComplete editMinutes = this.getEditTextCenterMinutes();
      TriangleRepository repository = TriangleRepository.INSTANCE;
      thetaUnitsLabel.setText(TriangleRepository.angleUnitsLabel(units));

      boolean minutesShown = TriangleMath.isDmsFamily(units);
      boolean secondsShown = TriangleMath.isDmsExact(units);
      boolean degreesOnly = !minutesShown && !secondsShown;
      // Theta gets the decimal flag (8192) and IME action Done (6) only when no minutes field
      // follows it. Otherwise it takes whole numbers and Next (5), and 0x1002 keeps it a signed
      // number field.
      int thetaInputType = (minutesShown ? 0 : 8192) | 0x1002;
      editTheta.setImeOptions(minutesShown ? 5 : 6);
      editTheta.setDefaultInputType(thetaInputType);
      // Only a lone theta field gets a length cap, read from an int array resource at the index of
      // the unit's ordinal.
      if (degreesOnly) {
        InputFilter.LengthFilter[] thetaFilters = new InputFilter.LengthFilter[1];
        int[] maxLengths = this.getResources().getIntArray(2130903054);
        AngleUnit[] angleUnits = AngleUnit.VALUES;
        int maxLength = maxLengths[TriangleMath.unitOrdinal(units.unit)];
        thetaFilters[0] = new InputFilter.LengthFilter(maxLength);
        editTheta.setFilters(thetaFilters);
      }

      // Minutes follow theta's rule: decimal input and Done only when no seconds field follows.
      // The resource for its length limit and the hint are picked by the same condition.
      if (minutesShown) {
        int minutesImeOptions = secondsShown ? 5 : 6;
        int minutesInputType = (secondsShown ? 0 : 8192) | 2;
        int minutesLengthResId = secondsShown ? 2131361840 : 2131361839;
        InputFilter.LengthFilter[] minutesFilters = new InputFilter.LengthFilter[1];
        int minutesLength = this.getResources().getInteger(minutesLengthResId);
        minutesFilters[0] = new InputFilter.LengthFilter(minutesLength);
        String minutesHint = this.getString(secondsShown ? 2131886182 : 2131886181);
        editMinutes.setImeOptions(minutesImeOptions);
        editMinutes.setDefaultInputType(minutesInputType);
        editMinutes.setFilters(minutesFilters);
        editMinutes.setHint(minutesHint);
      }

      ViewGroup.LayoutParams layoutParams = this.getEditTextCenterTheta().getLayoutParams();
      // Theta stretches with weight 1 only when it is the only angle field. Next to minutes or
      // seconds it keeps weight 0, with its width and height copied from the existing layout
      // params.
      float weight = thetaOnly ? 1.0F : 0.0F;
      this.getEditTextCenterTheta().setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width,
          layoutParams.height, weight));
      this.getEditTextCenterMinutes().setVisibility(minutesVisibility);
      ((TextView) this.textViewLabelCenterMinutes$delegate.getValue()).setVisibility(minutesVisibility);
      ((EditTextComplete) this.editTextCenterSeconds$delegate.getValue()).setVisibility(secondsVisibility);
      ((TextView) this.textViewLabelCenterSeconds$delegate.getValue()).setVisibility(secondsVisibility);
    }

    // Validators are attached to all five fields even when the center rows are hidden.
    this.getEditScale().setValidation(ViewUtils.getValidateMsgRange(), new ValueCheck(this, 0));
    ((EditTextComplete) this.editZ$delegate.getValue()).setValidation(ViewUtils.getValidateMsgNumeric(),
        InputValidator2.INSTANCE_10);
    EditTextComplete editTheta = this.getEditTextCenterTheta();
    EditTextComplete editMinutes = this.getEditTextCenterMinutes();
    EditTextComplete editSeconds = (EditTextComplete) this.editTextCenterSeconds$delegate.getValue();
    editTheta.setValidation(ViewUtils.getValidateMsgNumeric(), InputValidator2.INSTANCE_12);
    editMinutes.setValidation(ViewUtils.getValidateMsgRangeMinutes(),
        new ValidationPredicate(this, new ValueCheck(this, 1), 0));
    editSeconds.setValidation(ViewUtils.getValidateMsgRangeSeconds(),
        new ValidationPredicate(this, new ValueCheck(this, 2), 1));

    EditTextComplete editScale = this.getEditScale();
    // Each of the five fields gets its own watcher, tagged 0 to 4 in the order scale, editZ,
    // theta, minutes, seconds.
    editScale.addTextChangedListener(new EditTextWatcher(new DirectionChangeHandler(this, 0), editScale));
    EditTextComplete editZ = (EditTextComplete) this.editZ$delegate.getValue();
    editZ.addTextChangedListener(new EditTextWatcher(new DirectionChangeHandler(this, 1), editZ));
    EditTextComplete editCenterTheta = this.getEditTextCenterTheta();
    editCenterTheta.addTextChangedListener(new EditTextWatcher(new DirectionChangeHandler(this, 2), editCenterTheta));
    EditTextComplete editCenterMinutes = this.getEditTextCenterMinutes();
    editCenterMinutes.addTextChangedListener(new EditTextWatcher(new DirectionChangeHandler(this, 3), editCenterMinutes));
    EditTextComplete editCenterSeconds = (EditTextComplete) this.editTextCenterSeconds$delegate.getValue();
    editCenterSeconds.addTextChangedListener(new EditTextWatcher(new DirectionChangeHandler(this, 4), editCenterSeconds));

    // As in onResume, soft input mode 4 is applied only on a fresh show. Both the dialog and its
    // window may be null at this point, and then the step is skipped.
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
    return this.dialogTag;
  }

  /**
   * The title returns the tag string, so both give the fixed value set in the constructor.
   */
  @Override
  public final String getDialogTitle() {
    return getDialogTag();
  }

  @Override
  public final boolean isValid() {
    // The scale passes only if it is finite, non-negative unless signed scales are allowed, not
    // near zero, and not within the precision setting of 1. For example, 0 and 1.0 fail, and -2
    // passes only with signedScaleAllowed.
    double scale = NumberParser.parseOrDefault(this.getEditScale().getValue(), Double.NaN);
    boolean scaleValid = ViewUtils.isFinite(scale)
        && (ViewUtils.isNonNegativeFinite(scale) || this.signedScaleAllowed)
        && !ViewUtils.isNearZero(scale)
        && !ViewUtils.isApproxEqual(scale, 1.0, this.settings.getGeneralPrecisionValue());
    // A null theta becomes the empty string, so the blank test and AngleInput never receive null.
    // Minutes and seconds handle null in their own checks.
    String theta = this.getEditTextCenterTheta().getValue();
    if (theta == null) {
      theta = "";
    }
    String minutes = this.getEditTextCenterMinutes().getValue();
    String seconds = ((EditTextComplete) this.editTextCenterSeconds$delegate.getValue()).getValue();
    boolean thetaBlank = StringUtils.isBlank(theta);
    boolean minutesBlank = minutes == null || StringUtils.isBlank(minutes);
    boolean secondsBlank = seconds == null || StringUtils.isBlank(seconds);
    boolean angleBlank = thetaBlank && minutesBlank && secondsBlank;

    String radius = ((EditTextComplete) this.editZ$delegate.getValue()).getValue();
    boolean radiusZero;
    // A non-blank editZ that parses to NaN or infinity counts as not zero. Anything else,
    // including a blank or null value, is parsed with 0.0 as the default and tested for near zero.
    radiusCheck: {
      if (radius != null && !StringUtils.isBlank(radius)) {
        double parsedRadius = NumberParser.parseOrDefault(radius, Double.NaN);
        if (Double.isInfinite(parsedRadius) || Double.isNaN(parsedRadius)) {
          radiusZero = false;
          break radiusCheck;
        }
      }
      radiusZero = ViewUtils.isNearZero(NumberParser.parseOrDefault(radius, 0.0));
    }

    AngleInput thetaInput = new AngleInput(theta);
    Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
    UnitSelection units = this.units;
    SideInput secondsInput = null;
    SideInput minutesInput;
    // Minutes and seconds feed the angle only when the units show their fields. Otherwise their
    // inputs stay null whatever the fields hold.
    if (TriangleMath.isDmsFamily(units)) {
      if (minutes != null) {
        minutesInput = new SideInput(minutes);
      } else {
        App app = App.instance;
        minutesInput = null;
      }
    } else {
      App app = App.instance;
      if (minutes != null) {
        minutes.length();
      }
      minutesInput = null;
    }
    if (TriangleMath.isDmsExact(units)) {
      if (seconds == null) {
        App app = App.instance;
      } else {
        secondsInput = new SideInput(seconds);
      }
    } else {
      App app = App.instance;
      if (seconds != null) {
        seconds.length();
      }
    }
    boolean angleFinite = ViewUtils.isFinite(new Triangle(units, thetaInput, minutesInput, secondsInput).getValue());
    // editZ must be zero exactly when all angle fields are blank. Zero with a blank angle is
    // valid, but 3 with a blank angle or 0 with angle 30 is not, and an angle that is given must
    // also come out finite.
    return scaleValid && radiusZero == angleBlank && (angleBlank || angleFinite);
  }

  @Override
  public final void onAccept() {
    double scale = NumberParser.parseOrDefault(this.getEditScale().getValue(), Double.NaN);
    // editZ falls back to 0.0, while the scale falls back to NaN so that an unparsable scale
    // blocks the callback below.
    double radius = NumberParser.parseOrDefault(((EditTextComplete) this.editZ$delegate.getValue()).getValue(), 0.0);
    String theta = this.getEditTextCenterTheta().getValue();
    AngleInput thetaInput = new AngleInput(theta == null ? "" : theta);
    String minutes = this.getEditTextCenterMinutes().getValue();
    Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
    UnitSelection units = this.units;
    SideInput secondsInput = null;
    SideInput minutesInput;
    if (TriangleMath.isDmsFamily(units)) {
      if (minutes != null) {
        minutesInput = new SideInput(minutes);
      } else {
        App app = App.instance;
        minutesInput = null;
      }
    } else {
      App app = App.instance;
      if (minutes != null) {
        minutes.length();
      }
      minutesInput = null;
    }
    String seconds = ((EditTextComplete) this.editTextCenterSeconds$delegate.getValue()).getValue();
    if (TriangleMath.isDmsExact(units)) {
      if (seconds == null) {
        App app = App.instance;
      } else {
        secondsInput = new SideInput(seconds);
      }
    } else {
      App app = App.instance;
      if (seconds != null) {
        seconds.length();
      }
    }
    Triangle angle = new Triangle(units, thetaInput, minutesInput, secondsInput);
    CartesianPoint center;
    // Without center rows the origin is used, and the angle built above is ignored.
    if (this.withCenter) {
      center = new CartesianPoint(new PolarPoint(radius, angle.getValue()));
    } else {
      center = new CartesianPoint(0.0, 0.0);
    }

    // When the scale or the center is not finite, the callback is skipped and nothing is reported.
    if (ViewUtils.isFinite(scale) && center.isFinite()) {
      this.callback.invoke(Double.valueOf(scale), center);
    } else {
      App app = App.instance;
    }

  }

  /**
   * These getters resolve the lazy lookups and cast them to EditTextComplete on every call.
   */
  public final EditTextComplete getEditTextCenterMinutes() {
    return (EditTextComplete) this.editTextCenterMinutes$delegate.getValue();
  }

  public final EditTextComplete getEditTextCenterTheta() {
    return (EditTextComplete) this.editTextCenterTheta$delegate.getValue();
  }

  public final EditTextComplete getEditScale() {
    return (EditTextComplete) this.editScale$delegate.getValue();
  }

  /**
   * Resolved views, set once in the constructor. Their ViewLookup4 indices are assigned there.
   */
  public final LazyValue scaleLabel$delegate;

  public final LazyValue editScale$delegate;

  public final LazyValue centerDivider$delegate;

  public final LazyValue centerLabel$delegate;

  public final LazyValue centerHeading$delegate;

  public final LazyValue editZ$delegate;

  public final LazyValue editTextCenterTheta$delegate;

  public final LazyValue textViewLabelCenterThetaUnits$delegate;

  public final LazyValue editTextCenterMinutes$delegate;

  public final LazyValue textViewLabelCenterMinutes$delegate;

  public final LazyValue editTextCenterSeconds$delegate;

  public final LazyValue textViewLabelCenterSeconds$delegate;

}
