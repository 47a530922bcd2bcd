package app.ui;

import com.lanledex.zalterel.ui.component.ImageViewDirection;

/**
 * Text-change callback for TranslateXYDialog. Index 0 serves the X field and every other index
 * serves the Y field.
 */
public final class DeltaLabelUpdater extends o1.f_2 implements n1.r_2 {
    public final int index;
    public final TranslateXYDialog dialog;

    public DeltaLabelUpdater(TranslateXYDialog dialog, int i) {
        super(5);
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void i(String text, Integer num, Integer num2, Integer num3, Boolean bool) {
        switch (this.index) {
            case 0: {
                TranslateXYDialog dialog = this.dialog;
                ImageViewDirection direction = (ImageViewDirection) dialog.xLegendDirection.getValue();
                o1.e_2.d(direction, "imageViewLabelDeltaXLegend");
                TranslateXYDialog.updateLegend(dialog, text, direction);
                dialog.updateOkButton();
                return;
            }
            default: {
                TranslateXYDialog dialog2 = this.dialog;
                ImageViewDirection direction2 = (ImageViewDirection) dialog2.yLegendDirection.getValue();
                o1.e_2.d(direction2, "imageViewLabelDeltaYLegend");
                TranslateXYDialog.updateLegend(dialog2, text, direction2);
                dialog2.updateOkButton();
                return;
            }
        }
    }
}
