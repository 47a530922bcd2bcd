/*
 * Pairs a required Lifecycle with a pendingRequests list that starts empty; the field is final, so
 * only the list's contents can change.
 */
package app.activityresult;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import runtime.Checks;

public final class LifecycleContainer {
    public final Lifecycle lifecycle;
    public final ArrayList pendingRequests;

    public LifecycleContainer(Lifecycle lifecycle) {
        Checks.checkNotNullParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        this.pendingRequests = new ArrayList();
    }
}
