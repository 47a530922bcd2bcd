/*
 * Dialog asking for an X and a Y offset, either of which can be hidden. Its views come from
 * ViewLookup3 through lazy fields, and each text change updates that axis's sign arrow and the OK
 * button via DeltaLabelUpdater. isValid accepts only finite numbers that are not both near zero,
 * and onAccept passes the pair to the listener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.number.NumberParser;
import app.triangle.EditTextWatcher;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class TranslateXYDialog extends InputDialogFragment {
    public final kotlin.jvm.functions.Function2 listener;
    public final boolean showXFields;
    public final boolean showYFields;
    public final kotlin.Lazy xLegendDirection;
    public final kotlin.Lazy xField;
    public final kotlin.Lazy xLabel;
    public final kotlin.Lazy yLegendDirection;
    public final kotlin.Lazy yField;
    public final String tag;

    public TranslateXYDialog(boolean showXFields, boolean showYFields, GeometryOperation listener) {
        // The title text comes from App.translate, which must be set by then or construction
        // throws UninitializedPropertyAccessException.
        super(requireTranslate(), R.layout.dialog_xy_translate);
        this.showXFields = showXFields;
        this.showYFields = showYFields;
        this.listener = listener;
        // getDialogTitle returns this fixed tag.
        this.tag = "TranslateXYDialog";
        // Each lazy runs its lookup on first getValue; indices 0 to 4 select the X field, Y field,
        // X arrow, Y arrow and X label.
        this.xLegendDirection = kotlin.LazyKt.lazy(new ViewLookup3(this, 2));
        this.xField = kotlin.LazyKt.lazy(new ViewLookup3(this, 0));
        this.xLabel = kotlin.LazyKt.lazy(new ViewLookup3(this, 4));
        this.yLegendDirection = kotlin.LazyKt.lazy(new ViewLookup3(this, 3));
        this.yField = kotlin.LazyKt.lazy(new ViewLookup3(this, 1));
    }

    private static String requireTranslate() {
        String str = App.translate;
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("strTranslate");
            throw null;
        }
        return str;
    }

    public static final void updateLegend(TranslateXYDialog translateXYDialog, String str, ImageViewDirection imageViewDirection) {
        double popOrDefault = NumberParser.parseOrDefault(str, Double.NaN);
        // Unparseable text becomes NaN before the checks, which run in order: near zero gives zero
        // even for a tiny negative, then negative, then non-negative finite. A value passing none
        // of them gives a null sign.
        Sign sign = ViewUtils.isNearZero(popOrDefault) ? Sign.zero : ViewUtils.isNegative(popOrDefault) ? Sign.negative : ViewUtils.isNonNegativeFinite(popOrDefault) ? Sign.positive : null;
        imageViewDirection.setDirection(sign);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // restored comes from the superclass; focus moves to X only on a fresh open.
        if (!this.restored) {
            getXField().requestFocus();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        int yVisible = 0;
        // 0 is VISIBLE and 8 is GONE, so hidden fields take no space.
        int xVisible = this.showXFields ? 0 : 8;
        ((ImageViewDirection) this.xLegendDirection.getValue()).setVisibility(xVisible);
        getXField().setVisibility(xVisible);
        ((TextView) this.xLabel.getValue()).setVisibility((this.showXFields && this.showYFields) ? 0 : 8);
        if (!this.showYFields) {
            yVisible = 8;
        }
        ((ImageViewDirection) this.yLegendDirection.getValue()).setVisibility(yVisible);
        ((EditTextComplete) this.yField.getValue()).setVisibility(yVisible);
        // "Next" moves on to the Y field when it is shown, otherwise "Done".
        getXField().setImeOptions(this.showYFields ? 5 : 6);
        // One shared validator checks both fields with the numeric validation message.
        InputValidator2 valid = InputValidator2.INSTANCE_9;
        EditTextComplete xField = getXField();
        App app = App.instance;
        xField.setValidation(ViewUtils.getValidateMsgNumeric(), valid);
        EditTextComplete yField = (EditTextComplete) this.yField.getValue();
        yField.setValidation(ViewUtils.getValidateMsgNumeric(), valid);
        // DeltaLabelUpdater index 0 serves X and index 1 serves Y.
        getXField().addTextChangedListener(new EditTextWatcher(new DeltaLabelUpdater(this, 0), getXField()));
        EditTextComplete yField2 = (EditTextComplete) this.yField.getValue();
        yField2.addTextChangedListener(new EditTextWatcher(new DeltaLabelUpdater(this, 1), yField2));
        // On restore the keyboard mode is left as it was.
        if (!this.restored) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Open the soft keyboard with the dialog.
                    window.setSoftInputMode(4);
                }
            }
        }
    }

    @Override
    public final String getDialogTitle() {
        return this.tag;
    }

    @Override
    public final boolean isValid() {
        // Hidden fields are read too. With x "3" and y blank, x parses finite, y is skipped and 3
        // is not near zero, so true. With x "0" and y "0.0", both are near zero, so false. With x
        // "abc", NaN returns false at once.
        String xText = getXField().getValue();
        String yText = ((EditTextComplete) this.yField.getValue()).getValue();
        if (xText != null && !kotlin.text.StringsKt.isBlank(xText)) {
            double xValue = NumberParser.parseOrDefault(xText, Double.NaN);
            if (Double.isInfinite(xValue) || Double.isNaN(xValue)) {
                return false;
            }
        }
        if (yText != null && !kotlin.text.StringsKt.isBlank(yText)) {
            double yValue = NumberParser.parseOrDefault(yText, Double.NaN);
            // With Y present, false when Y is not finite, or when X and Y, a blank X counted as 0,
            // are both near zero.
            return ((Double.isInfinite(yValue) || Double.isNaN(yValue)) || (ViewUtils.isNearZero(NumberParser.parseOrDefault(xText, 0.0d)) && ViewUtils.isNearZero(NumberParser.parseOrDefault(yText, 0.0d)))) ? false : true;
        }
        // With Y blank, valid unless X, a blank X also counted as 0, is near zero; both blank
        // gives false.
        return (ViewUtils.isNearZero(NumberParser.parseOrDefault(xText, 0.0d)) && ViewUtils.isNearZero(NumberParser.parseOrDefault(yText, 0.0d))) ? false : true;
    }

    @Override
    public final void onAccept() {
        // A blank or hidden field reaches the listener as zero, as isValid counts it.
        double popOrDefault = NumberParser.parseOrDefault(getXField().getValue(), 0.0d);
        double popOrDefault2 = NumberParser.parseOrDefault(((EditTextComplete) this.yField.getValue()).getValue(), 0.0d);
        Double x = Double.valueOf(popOrDefault);
        Double y = Double.valueOf(popOrDefault2);
        this.listener.invoke(x, y);
    }

    public final EditTextComplete getXField() {
        // Resolves the X field lazily on first call and returns the same view after that.
        return (EditTextComplete) this.xField.getValue();
    }
}
