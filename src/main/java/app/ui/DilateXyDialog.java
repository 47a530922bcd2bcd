/*
 * Collects a scale factor and an optional centre point (x, y) for a dilation, and passes both to
 * the listener given at construction. Views come from ViewFinder3 lookups held in lazy fields,
 * each keyed by an index. onViewCreated sets the scale field's input type, hint and validation
 * from the sign settings. It also shows or hides the negative-scaling views by the constructor
 * flag and attaches watchers that recheck the OK button on each edit. isValid rejects factors that
 * are non-finite, zero, equal to 1, or negative when signs are not allowed, while onAccept sends
 * the factor with the point.
 */
package app.ui;

import app.text.StringUtils;
import runtime.Checks;
import app.lazy.LazyValue;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analyze.FragmentActionLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import app.geometry.CartesianPoint;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.number.NumberParser;
import app.settings.SettingsStore;
import kotlin.text.StringsKt;
import app.zalterel.math.ViewUtils;
import app.triangle.EditTextWatcher;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class DilateXyDialog extends InputDialogFragment {
    public final Function2 listener;
    /**
     * Constructor flag that decides only whether the negative-scaling views are shown; the input
     * type and hint follow isSigned instead.
     */
    public final boolean signed;
    /**
     * App settings read by isSigned and for the precision used to reject a factor of 1.
     */
    public final SettingsStore signSettings;
    public final String tag;
    public final LazyValue scaleInput$delegate = new LazyValue(new ViewFinder3(this, 2));
    public final LazyValue direction$delegate = new LazyValue(new ViewFinder3(this, 3));
    public final LazyValue scaleSection$delegate = new LazyValue(new ViewFinder3(this, 6));
    public final LazyValue hintText$delegate = new LazyValue(new ViewFinder3(this, 5));
    public final LazyValue layout$delegate = new LazyValue(new ViewFinder3(this, 4));
    public final LazyValue xInput$delegate = new LazyValue(new ViewFinder3(this, 0));
    public final LazyValue yInput$delegate = new LazyValue(new ViewFinder3(this, 1));

    public DilateXyDialog(boolean z, GeometryOperation calculatorImpl) {
        super(dilateTitle(), R.layout.fragment_dilate_scale_xy);
        this.signed = z;
        this.listener = calculatorImpl;
        this.tag = "DilateXYDialog";
        this.signSettings = ViewUtils.getApp().getSettings();
    }

    private static String dilateTitle() {
        String str = App.strDilate;
        if (str == null) {
            Checks.throwUninitialized("strDilate");
            throw null;
        }
        return str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when restored, so a recreated dialog does not move focus.
        if (!this.restored) {
            getScaleInput().requestFocus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameter(view, "view");
        String str = App.strHintScaleFactor;
        if (str == null) {
            Checks.throwUninitialized("strHintScaleFactor");
            throw null;
        }
        // Decimal number input; the sign flag is added only when negative factors are allowed.
        int i = 8194;
        if (isSigned()) {
            str = App.strHintSignedScaleFactor;
            if (str != null) {
                i |= 4096;
            } else {
                Checks.throwUninitialized("strHintSignedScaleFactor");
                throw null;
            }
        }
        getScaleInput().setDefaultInputType(i);
        getScaleInput().setHint(str);
        // 8 is View.GONE and 0 is View.VISIBLE, so with signed false the three negative-scaling
        // views are hidden.
        int i2 = signed ^ true ? 8 : 0;
        ((View) this.scaleSection$delegate.getValue()).setVisibility(i2);
        ((TextView) this.hintText$delegate.getValue()).setVisibility(i2);
        ((LinearLayout) this.layout$delegate.getValue()).setVisibility(i2);
        getScaleInput().setValidation(ViewUtils.getValidateMsgRange(), new FragmentActionLambda(3, this));
        ((EditTextComplete) this.xInput$delegate.getValue()).setValidation(ViewUtils.getValidateMsgNumeric(), InputValidator2.INSTANCE);
        ((EditTextComplete) this.yInput$delegate.getValue()).setValidation(ViewUtils.getValidateMsgNumeric(), InputValidator2.INSTANCE);
        EditTextComplete scaleInput = getScaleInput();
        // All three watchers end in updateOkButton through ScaleChangeAction; only index 0 also
        // updates the direction icon.
        scaleInput.addTextChangedListener(new EditTextWatcher(new ScaleChangeAction(this, 0), scaleInput));
        EditTextComplete xInput = (EditTextComplete) this.xInput$delegate.getValue();
        xInput.addTextChangedListener(new EditTextWatcher(new ScaleChangeAction(this, 1), xInput));
        EditTextComplete yInput = (EditTextComplete) this.yInput$delegate.getValue();
        yInput.addTextChangedListener(new EditTextWatcher(new ScaleChangeAction(this, 2), yInput));
        // On a fresh dialog, mode 4 (SOFT_INPUT_STATE_ALWAYS_VISIBLE) opens the keyboard with the
        // window; a restored dialog leaves the keyboard state alone.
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
        return this.tag;
    }

    @Override
    public boolean isValid() {
        double b = NumberParser.parse(getScaleInput().getValue(), Double.NaN);
        String value = ((EditTextComplete) this.xInput$delegate.getValue()).getValue();
        String value2 = ((EditTextComplete) this.yInput$delegate.getValue()).getValue();
        // Rejects NaN and infinities outright, and rejects a negative factor unless isSigned
        // allows it; for example, -2 passes only when both negative settings are on.
        if (!ViewUtils.isFinite(b) || (!ViewUtils.isNonNegativeFinite(b) && !isSigned())) {
            return false;
        }
        // Zero and 1 are rejected because 0 collapses the shape and 1 leaves it unchanged; 1 is
        // matched within the general precision setting.
        if (ViewUtils.isNearZero(b) || ViewUtils.isApproxEqual(b, 1.0d, this.signSettings.getGeneralPrecisionValue())) {
            return false;
        }
        // A blank or null coordinate is allowed; only a non-blank one must parse to a finite
        // number.
        if (value != null && !StringUtils.isBlank(value)) {
            double b2 = NumberParser.parse(value, Double.NaN);
            if (Double.isInfinite(b2) || Double.isNaN(b2)) {
                return false;
            }
        }
        if (value2 != null && !StringUtils.isBlank(value2)) {
            double b3 = NumberParser.parse(value2, Double.NaN);
            if (Double.isInfinite(b3) || Double.isNaN(b3)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAccept() {
        double b = NumberParser.parse(getScaleInput().getValue(), Double.NaN);
        // Finiteness is checked again because the scale is parsed anew here; the coordinates are
        // parsed with a 0.0 fallback, so blank x and y give the point (0, 0).
        if (ViewUtils.isFinite(b)) {
            double b2 = NumberParser.parse(((EditTextComplete) this.xInput$delegate.getValue()).getValue(), 0.0d);
            double b3 = NumberParser.parse(((EditTextComplete) this.yInput$delegate.getValue()).getValue(), 0.0d);
            CartesianPoint cartesianPoint = new CartesianPoint(b2, b3);
            Double d = b;
            this.listener.invoke(d, cartesianPoint);
            return;
        }
        App app = App.instance;
    }

    public final EditTextComplete getScaleInput() {
        return (EditTextComplete) this.scaleInput$delegate.getValue();
    }

    /**
     * Negative factors require both the negative-side and negative-altitude settings to be on.
     */
    public final boolean isSigned() {
        return this.signSettings.isNegativeSideAllowed() && this.signSettings.isNegativeAltitudeAllowed();
    }
}
