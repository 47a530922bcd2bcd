package app.analyze;

import app.geometry.Classification;
import app.zalterel.math.ViewUtils;

/**
 * Keeps one Boolean result in step with two sources. Mode 0 receives the enabled flag; any other
 * mode receives the classification.
 */
public final class ResultObserver3 implements androidx.lifecycle.C_2 {
    public final int mode;
    public final androidx.lifecycle.A_2 result;
    public final TriangleStateViewModel owner;

    public ResultObserver3(androidx.lifecycle.A_2 result, TriangleStateViewModel owner, int mode) {
        this.mode = mode;
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final void a(Object object) {
        switch (mode) {
            case 0: {
                // Unboxing throws if the flag is null.
                boolean value = ((Boolean) object).booleanValue();
                androidx.lifecycle.A_2 target = result;
                o1.e_2.e(target, "$result");
                TriangleStateViewModel model = owner;
                o1.e_2.e(model, "this$0");

                boolean changed;
                // The result is true when enabled is true or the classification differs from any.
                // Both modes evaluate this same rule, each starting from the value it received.
                if (!value) {
                    changed = (model.unit.d() != Classification.any);
                } else {
                    changed = true;
                }

                ViewUtils.setValueIfChanged(target, changed);
                return;
            }
            default: {
                Classification classification = (Classification) object;
                androidx.lifecycle.A_2 target = result;
                o1.e_2.e(target, "$result");
                TriangleStateViewModel model = owner;
                o1.e_2.e(model, "this$0");
                o1.e_2.e(classification, "it");
                boolean changed;
                if (classification != Classification.any) {
                    changed = true;
                } else {
                    changed = o1.e_2.a(((androidx.lifecycle.A_2) model.originInput).d(), Boolean.TRUE);
                }

                ViewUtils.setValueIfChanged(target, changed);
                return;
            }
        }
    }
}
