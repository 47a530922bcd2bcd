/*
 * Runs for each origin the observer receives: it first updates the toggle, then stores the origin
 * in the host's triangle view and redraws it, leaving the toggle as the only effect when index is
 * out of range.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.lanledex.zalterel.ui.component.DrawRTTriangleView;
import com.lanledex.zalterel.ui.component.DrawXYTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.Origin;

/**
 * Shows an observed vertex origin: the toggle is checked for a User origin, and the drawing colours
 * vertex index by it: kind 0 on an RtTriangleFragment, any other kind on an XYTriangleFragment.
 */
public final class OriginLabelObserver extends Lambda implements Function1 {
    public final ToggleButtonOrigin button;
    public final Fragment host;
    public final int index;
    public final int kind;

    /**
     * kind must match host's class, since invoke casts host without checking it.
     */
    public OriginLabelObserver(ToggleButtonOrigin button, Fragment host, int index, int kind) {
        super(1);
        this.button = button;
        this.host = host;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value is shown as Unknown, so the toggle unchecks and the view's array never
        // receives null.
        Origin origin = value == null ? Origin.Unknown : (Origin) value;
        button.setValue(origin == Origin.User);
        if (kind == 0) {
            DrawRTTriangleView view = ((RtTriangleFragment) host).getTriangleView();
            if (index >= 0 && index < view.vertexOrigins.length) {
                view.vertexOrigins[index] = origin;
                view.invalidateIfSized();
            }
        } else {
            // Any kind other than 0, not only 1, takes this XY branch.
            DrawXYTriangleView view = ((XYTriangleFragment) host).getXyTriangleView();
            if (index >= 0 && index < view.vertexStates.length) {
                view.vertexStates[index] = origin;
                view.invalidateIfSized();
            }
        }
        return Unit.INSTANCE;
    }
}
