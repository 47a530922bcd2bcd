/*
 * Five-argument text callback for TranslateXYDialog's two number fields. invoke casts its
 * arguments and hands them to i, which uses only the text. It sets the matching legend arrow from
 * the text's sign through updateLegend, then asks the dialog to refresh its OK button.
 */
package app.ui;

import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class DeltaLabelUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public final int index;
    public final TranslateXYDialog dialog;

    public DeltaLabelUpdater(TranslateXYDialog dialog, int i) {
        super(5);
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Only the text argument affects the result; an argument of another type than String,
        // Integer or Boolean throws ClassCastException here.
        i((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void i(String text, Integer num, Integer num2, Integer num3, Boolean bool) {
        // Index 0 drives the X legend; every other index drives the Y legend.
        switch (this.index) {
            case 0: {
                TranslateXYDialog dialog = this.dialog;
                ImageViewDirection direction = (ImageViewDirection) dialog.xLegendDirection.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(direction, "imageViewLabelDeltaXLegend");
                TranslateXYDialog.updateLegend(dialog, text, direction);
                dialog.updateOkButton();
                return;
            }
            default: {
                TranslateXYDialog dialog2 = this.dialog;
                ImageViewDirection direction2 = (ImageViewDirection) dialog2.yLegendDirection.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(direction2, "imageViewLabelDeltaYLegend");
                TranslateXYDialog.updateLegend(dialog2, text, direction2);
                dialog2.updateOkButton();
                return;
            }
        }
    }
}
