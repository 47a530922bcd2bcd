/*
 * A no-argument function object that finds one view in the rotate dialog's root view each time it
 * is invoked. The index given at construction picks both the view id and the type the result is
 * cast to. Indices 0–6 yield EditTextComplete fields, 7 and 8 yield groups, 9 yields the direction
 * image view, and 10–12 yield text views. Any other index yields the type title.
 */
package app.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditTextLookup extends Lambda implements Function0 {
    public final int index;
    public final RotateDialog host;

    public EditTextLookup(RotateDialog rotateDialog, int i) {
        // The zero passed to the Kotlin Lambda base is the function's arity, matching invoke().
        super(0);
        this.index = i;
        this.host = rotateDialog;
    }

    @Override
    public final Object invoke() {
        // No result is cached, so each call repeats findViewById. A missing id returns null, which
        // the cast lets through. An id bound to a view of another type makes the cast throw
        // ClassCastException.
        switch (this.index) {
            case 0:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.aaoUnit);
            case 1:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.aaoValue);
            case 2:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.aaoVector);
            case 3:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.aaoVertex);
            case 4:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.angleOfRotation);
            case 5:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.centerValue);
            case 6:
                return (EditTextComplete) this.host.getRootView().findViewById(R.id.centerVector);
            case 7:
                return (Group) this.host.getRootView().findViewById(R.id.dilateGroup);
            case 8:
                return (Group) this.host.getRootView().findViewById(R.id.rotateGroup);
            case 9:
                return (ImageViewDirection) this.host.getRootView().findViewById(R.id.direction);
            case 10:
                return (TextView) this.host.getRootView().findViewById(R.id.toC);
            case 11:
                return (TextView) this.host.getRootView().findViewById(R.id.toO);
            case 12:
                return (TextView) this.host.getRootView().findViewById(R.id.toO2);
            // Every index outside 0..12, negative values included, lands here.
            default:
                return (TextView) this.host.getRootView().findViewById(R.id.typeTitle);
        }
    }
}
