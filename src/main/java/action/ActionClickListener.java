package action;

import android.view.View;

import app.ui.SATriangleFragment;

/**
 * Click on the SA drawing's centre button, shown only while the camera is placed by hand: stops
 * the camera and centres the triangle again, as a double tap does. kind only tells the bindings
 * apart.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SATriangleFragment host;

    public ActionClickListener(int kind, SATriangleFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.getTriangleView().finishGesture(false);
    }
}
