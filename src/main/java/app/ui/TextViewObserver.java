package app.ui;

import android.widget.TextView;

import app.geometry.LengthUnit;
import app.geometry.UnitSelection;

import com.lanledex.zalterel.repository.TriangleRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a unit on a label of the RT panel: kind 0 a length unit, kind 1 an angle unit selection.
 */
public final class TextViewObserver extends Lambda implements Function1 {
    public final TextView label;
    public final int kind;

    public TextViewObserver(TextView label, int kind) {
        super(1);
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (kind == 0) {
            label.setText(((LengthUnit) obj).label);
        } else {
            label.setText(TriangleRepository.angleUnitsLabel((UnitSelection) obj));
        }
        return Unit.INSTANCE;
    }
}
