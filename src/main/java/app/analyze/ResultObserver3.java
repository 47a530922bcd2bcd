/*
 * Keeps a Boolean mediator equal to "enabled, or classification is not any" for a
 * TriangleStateViewModel, with one instance per source: mode 0 observes the Boolean source and
 * reads the owner's unit, and any other mode observes the classification and reads the owner's
 * originInput. For example, false with any gives false, and false with any other classification
 * gives true.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import app.geometry.Classification;
import app.zalterel.math.ViewUtils;

public final class ResultObserver3 implements Observer {
    public final int mode;
    public final MediatorLiveData result;
    public final TriangleStateViewModel owner;

    public ResultObserver3(MediatorLiveData result, TriangleStateViewModel owner, int mode) {
        this.mode = mode;
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0: {
                boolean value = ((Boolean) object).booleanValue();
                MediatorLiveData target = result;
                TriangleStateViewModel model = owner;

                boolean changed;
                if (!value) {
                    changed = (model.unit.getValue() != Classification.any);
                } else {
                    changed = true;
                }

                ViewUtils.setValueIfChanged(target, changed);
                return;
            }
            default: {
                Classification classification = (Classification) object;
                MediatorLiveData target = result;
                TriangleStateViewModel model = owner;
                boolean changed;
                if (classification != Classification.any) {
                    changed = true;
                } else {
                    // A null originInput value is not equal to TRUE and so yields false.
                    changed = Intrinsics.areEqual(((MediatorLiveData) model.originInput).getValue(), Boolean.TRUE);
                }

                ViewUtils.setValueIfChanged(target, changed);
                return;
            }
        }
    }
}
