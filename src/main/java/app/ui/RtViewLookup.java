package app.ui;

import android.widget.RadioButton;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.DrawRTTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves one view of an RtTriangleFragment by kind: 0 the triangle view, 1 the group, 2 to 4 the
 * three radio buttons, any other kind the three origin buttons. It calls host.requireView(), so it
 * must run only after the host has a view.
 */
public final class RtViewLookup extends Lambda implements Function0 {
    public final RtTriangleFragment host;
    public final int kind;

    public RtViewLookup(RtTriangleFragment host, int kind) {
        super(0);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (DrawRTTriangleView) host.requireView().findViewById(R.id.drawRTTriangleView);
            case 1:
                return (Group) host.requireView().findViewById(R.id.groupTriangleSwitches);
            case 2:
                return (RadioButton) host.requireView().findViewById(2131296830);
            case 3:
                return (RadioButton) host.requireView().findViewById(R.id.radioButtonRadius);
            case 4:
                return (RadioButton) host.requireView().findViewById(R.id.radioButtonTheta);
            default: {
                ToggleButtonOrigin[] buttons = new ToggleButtonOrigin[3];
                for (int i = 0; i < 3; i++) {
                    buttons[i] = host.requireView().findViewById(RtTriangleFragment.originButtonIds[i]);
                }
                return buttons;
            }
        }
    }
}
