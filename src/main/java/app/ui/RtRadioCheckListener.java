package app.ui;

import android.widget.CompoundButton;

import app.triangle.CoordinateMode;

/**
 * Checked change of the RT drawing's radio buttons: the checked button sets how a dragged vertex
 * may move, kind 0 freely, 1 along its radius, 2 around the origin (CoordinateMode by ordinal).
 * Checking the first button also records it as the checked one.
 */
public final class RtRadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RtTriangleFragment host;
    public final int kind;

    public RtRadioCheckListener(RtTriangleFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) return;
        if (kind == 0) host.checkedId = button.getId();
        host.getTriangleView().setMoveOrthogonal(CoordinateMode.values()[kind]);
    }
}
