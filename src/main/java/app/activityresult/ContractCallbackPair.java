/*
 * Immutable holder tying an ActivityResultContract to the callback for its results. Both are
 * null-checked in the constructor, callback first, so a null callback is the one reported when
 * both are null.
 */
package app.activityresult;

import contract.ActivityResultContract;

import runtime.Checks;

public final class ContractCallbackPair {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ContractCallbackPair(ActivityResultContract activityResultContract, ActivityResultCallback activityResultCallback) {
        Checks.checkNotNullParameter(activityResultCallback, "callback");
        Checks.checkNotNullParameter(activityResultContract, "contract");
        this.callback = activityResultCallback;
        this.contract = activityResultContract;
    }
}
