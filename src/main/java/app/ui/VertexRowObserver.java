package app.ui;

import app.geometry.LengthUnit;
import app.geometry.UnitSelection;

import com.lanledex.zalterel.repository.TriangleRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes one value of a vertex's view models into its RT row. Kind 1 to 4 serve the radius (origin
 * toggle, value, length unit, error), kind 5 to 9 the direction (origin toggle, value, angle unit,
 * minutes, seconds) and kind 0 the direction's error.
 */
public final class VertexRowObserver extends Lambda implements Function1 {
    public final VertexRow row;
    public final int kind;

    public VertexRowObserver(VertexRow row, int kind) {
        super(1);
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1:
                row.toggle.setValue((Boolean) obj);
                break;
            case 2:
                row.radiusEdit.setValue((String) obj);
                break;
            case 3:
                row.primaryLabel.setText(((LengthUnit) obj).label);
                break;
            case 4:
                row.radiusEdit.setErrorIcon((String) obj);
                break;
            case 5:
                row.thetaToggle.setValue((Boolean) obj);
                break;
            case 6:
                row.thetaEdit.setValue((String) obj);
                break;
            case 7:
                row.thetaLabel.setText(TriangleRepository.angleUnitsLabel((UnitSelection) obj));
                break;
            case 8:
                row.minutesEdit.setValue((String) obj);
                break;
            case 9:
                row.secondsEdit.setValue((String) obj);
                break;
            default:
                row.thetaEdit.setErrorIcon((String) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
