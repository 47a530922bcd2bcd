/*
 * Single-argument observer that writes one observed value into a single row of a
 * TriangleSolveFragment's widget arrays. The row index and the kind are fixed at construction.
 * Kind picks both the expected value type and which array is updated, and the index picks the
 * element. Every case returns Unit.
 */
package app.ui;

import android.widget.TextView;

import app.analyze.AngleViewModel;
import app.geometry.CoordinateId;
import app.geometry.LengthUnit;
import app.geometry.UnitSelection;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class IndexedFieldUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TriangleSolveFragment panel;
    public final int index;

    public IndexedFieldUpdater(TriangleSolveFragment triangleSolveFragment, int i2, int i3) {
        super(1);
        // The constructor takes the row index before the kind, in the opposite order to the
        // fields.
        this.kind = i3;
        this.panel = triangleSolveFragment;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit nothing = kotlin.Unit.INSTANCE;
        // The index is used unchecked, so one outside the chosen array throws
        // ArrayIndexOutOfBoundsException.
        int index = this.index;
        TriangleSolveFragment triangleSolveFragment = this.panel;
        switch (this.kind) {
            case 0: {
                Boolean it = (Boolean) obj;
                // Kinds 0, 4 and 10 send a flag to the oblique, side and toggle origin arrays; a
                // null flag throws before the widget changes.
                ToggleButtonOrigin value = triangleSolveFragment.getObliqueOrigins()[index];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "checked");
                value.setValue(it);
                return nothing;
            }
            case 1: {
                String it2 = (String) obj;
                // Kinds 1, 5, 8 and 9 set the text of the altitude, primary, secondary and
                // tertiary edit at this index; kinds 2 and 6 set the error of the altitude and
                // primary edits.
                triangleSolveFragment.getAltitudeEdits()[index].setValue(it2);
                return nothing;
            }
            case 2: {
                String it3 = (String) obj;
                triangleSolveFragment.getAltitudeEdits()[index].setErrorIcon(it3);
                return nothing;
            }
            case 3: {
                // Kind 3 and the default kind write a unit's label into the altitude and length
                // label arrays; a null unit throws when its label is read.
                LengthUnit length = (LengthUnit) obj;
                ((TextView[]) triangleSolveFragment.altitudeLabelLazy.getValue())[index].setText(length.label);
                return nothing;
            }
            case 4: {
                Boolean it4 = (Boolean) obj;
                ToggleButtonOrigin value2 = triangleSolveFragment.getSideOrigins()[index];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it4, "it");
                value2.setValue(it4);
                return nothing;
            }
            case 5: {
                String it5 = (String) obj;
                triangleSolveFragment.getPrimaryEdits()[index].setValue(it5);
                return nothing;
            }
            case 6: {
                String it6 = (String) obj;
                triangleSolveFragment.getPrimaryEdits()[index].setErrorIcon(it6);
                return nothing;
            }
            case 7: {
                UnitSelection unitSelection = (UnitSelection) obj;
                TextView view = ((TextView[]) triangleSolveFragment.unitLabelsLazy.getValue())[index];
                CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
                TriangleRepository triangles = TriangleRepository.instance;
                // The label text comes from TriangleRepository.angleUnitsLabel for the selection, not
                // from a LengthUnit label as in the other label cases.
                view.setText(TriangleRepository.angleUnitsLabel(unitSelection));
                return nothing;
            }
            case 8: {
                String it7 = (String) obj;
                triangleSolveFragment.getSecondaryEdits()[index].setValue(it7);
                return nothing;
            }
            case 9: {
                String it8 = (String) obj;
                triangleSolveFragment.getTertiaryEdits()[index].setValue(it8);
                return nothing;
            }
            case 10: {
                Boolean it9 = (Boolean) obj;
                ToggleButtonOrigin value3 = triangleSolveFragment.getToggleOrigins()[index];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it9, "it");
                value3.setValue(it9);
                return nothing;
            }
            default: {
                // Every kind above 10 lands here, not only 11, and expects a LengthUnit.
                LengthUnit length2 = (LengthUnit) obj;
                ((TextView[]) triangleSolveFragment.lengthLabelsLazy.getValue())[index].setText(length2.label);
                return nothing;
            }
        }
    }
}
