/*
 * Looks up child views of a DilateRtDialog by id. Each instance fixes a variant, and invoke calls
 * requireView on the dialog and returns the view for that variant, cast to EditTextComplete,
 * ImageViewDirection, LinearLayout or TextView; the default returns a plain View. The lookup runs
 * on every invoke, so it depends on the dialog's view at call time.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewLookup4 extends Lambda implements Function0 {
    public final int variant;
    public final DilateRtDialog owner;

    public ViewLookup4(DilateRtDialog dilateRtDialog, int variant) {
        super(0);
        this.variant = variant;
        this.owner = dilateRtDialog;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 3 use numeric ids; a view of another type at such an id throws
            // ClassCastException.
            case 0:
                return (EditTextComplete) this.owner.requireView().findViewById(2131296475);
            case 1:
                return (EditTextComplete) this.owner.requireView().findViewById(2131296476);
            case 2:
                return (EditTextComplete) this.owner.requireView().findViewById(2131296477);
            case 3:
                return (EditTextComplete) this.owner.requireView().findViewById(2131296478);
            case 4:
                return (EditTextComplete) this.owner.requireView().findViewById(R.id.editTextRadius);
            case 5:
                // findViewById returns null when no view has the id, and the cast passes null
                // through.
                return (ImageViewDirection) this.owner.requireView().findViewById(R.id.imageViewDirection);
            case 6:
                return (LinearLayout) this.owner.requireView().findViewById(R.id.linearLayoutDimension);
            case 7:
                return (TextView) this.owner.requireView().findViewById(2131297071);
            case 8:
                return (TextView) this.owner.requireView().findViewById(2131297072);
            case 9:
                return (TextView) this.owner.requireView().findViewById(2131297073);
            case 10:
                return (TextView) this.owner.requireView().findViewById(R.id.textViewLabelX2);
            // Variants above 10 and below 0 take this branch; no cast is applied.
            default:
                return this.owner.requireView().findViewById(R.id.textViewX);
        }
    }
}
