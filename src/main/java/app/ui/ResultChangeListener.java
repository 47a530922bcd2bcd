/*
 * Receives text-change callbacks from the theta, minutes and seconds fields of an angle. When the
 * final Boolean is true, it rebuilds the angle with TriangleBase.parseAngle and stores it through
 * AngleViewModel.setOrigin. kind picks the slot the new text fills: 0 the minutes slot, 1 the
 * seconds slot, and any other kind the theta slot. The other two slots are read from the view
 * model's stored texts, and the current units are passed as well.
 */
package app.ui;

import app.analyze.AngleViewModel;
import app.analyze.TriangleBase;
import app.analyze.TriangleViewModel4;
import app.geometry.UnitSelection;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ResultChangeListener extends Lambda implements Function5 {
    public final int kind;
    public final AngleViewModel viewModel;

    public ResultChangeListener(AngleViewModel angleViewModel, int i) {
        super(5);
        this.kind = i;
        this.viewModel = angleViewModel;
    }

    @Override
    public final Object invoke(Object text, Object start, Object before, Object count, Object flag) {
        i((String) text, (Integer) start, (Integer) before, (Integer) count, (Boolean) flag);
        return kotlin.Unit.INSTANCE;
    }

    public final void i(String str, Integer num, Integer num2, Integer num3, Boolean bool) {
        String str3 = "";
        AngleViewModel angleViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                boolean booleanVal = bool.booleanValue();
                angleViewModel.getClass();
                if (booleanVal) {
                    UnitSelection unitSelection = (UnitSelection) angleViewModel.units.getValue();
                    String str4 = (String) angleViewModel.thetaText.getValue();
                    // A null theta text becomes the empty string, while minutes and seconds texts
                    // are passed as stored, possibly null.
                    angleViewModel.setOrigin(TriangleBase.parseAngle(str4 != null ? str4 : str3, str.toString(), (String) angleViewModel.secondsText.getValue(), unitSelection), true);
                }
                return;
            case 1:
                boolean booleanVal2 = bool.booleanValue();
                angleViewModel.getClass();
                if (booleanVal2) {
                    UnitSelection unitSelection2 = (UnitSelection) angleViewModel.units.getValue();
                    String str5 = (String) angleViewModel.thetaText.getValue();
                    // Here the new text replaces secondsText, and minutesText is read from the
                    // view model.
                    angleViewModel.setOrigin(TriangleBase.parseAngle(str5 != null ? str5 : str3, (String) angleViewModel.minutesText.getValue(), str.toString(), unitSelection2), true);
                }
                return;
            default:
                boolean booleanVal3 = bool.booleanValue();
                angleViewModel.getClass();
                if (booleanVal3) {
                    UnitSelection unitSelection3 = (UnitSelection) angleViewModel.units.getValue();
                    angleViewModel.setOrigin(TriangleBase.parseAngle(str.toString(), (String) angleViewModel.minutesText.getValue(), (String) angleViewModel.secondsText.getValue(), unitSelection3), true);
                } else {
                    TriangleViewModel4.validateAngles(angleViewModel.parent);
                }
                return;
        }
    }
}
