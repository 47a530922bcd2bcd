/*
 * Supplies one view or helper object of ReflectDialog2 per call, chosen by the kind fixed at
 * construction. Kinds 0 and 7 build a new FieldPair or PolarFields around the dialog. Kinds 1 to 6
 * and 8 to 10 look up edit fields, groups, an image view, radio buttons and a radio group in the
 * dialog's view. Any other kind returns the output text view. The view lookups use requireView, so
 * they need the dialog's view to exist.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class FieldViewLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ReflectDialog2 owner;
    public FieldViewLookup(ReflectDialog2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Not cached here: two invocations produce two distinct FieldPair objects.
                return new app.ui.FieldPair(owner);
            case 1:
                return (EditTextComplete) owner.requireView().findViewById(R.id.etRectXOffset);
            case 2:
                return (EditTextComplete) owner.requireView().findViewById(R.id.etRectYOffset);
            case 3:
                return (EditTextComplete) owner.requireView().findViewById(R.id.etRectRotationAngle);
            case 4:
                return (Group) owner.requireView().findViewById(R.id.groupRectFields);
            case 5:
                return (Group) owner.requireView().findViewById(R.id.groupPolarFields);
            case 6:
                return (ImageViewDirection) owner.requireView().findViewById(R.id.ivShear);
            case 7:
                return new app.ui.PolarFields(owner);
            case 8:
                return (RadioButton) owner.requireView().findViewById(R.id.radioAngle0);
            case 9:
                return (RadioButton) owner.requireView().findViewById(R.id.radioAngle1);
            case 10:
                return (RadioGroup) owner.requireView().findViewById(R.id.rgShearDirection);
        }
        // Default branch for kind 0 to 10 misses, such as 11 or any negative kind.
        return (TextView) owner.requireView().findViewById(R.id.tvOutputBlock);
    }

}
