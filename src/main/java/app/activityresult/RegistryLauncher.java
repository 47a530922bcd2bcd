/*
 * Launches a contract through an ActivityResultRegistry by key. launch resolves the key to a
 * request code, marks the key pending, and hands the code, contract and input to the registry's
 * dispatch.
 */
package app.activityresult;

import contract.ActivityResultContract;

import registry.ActivityResultRegistry;

import java.util.ArrayList;

public final class RegistryLauncher extends ActivityResultContract {
    public final ActivityResultContract contract;
    public final String key;
    public final ActivityResultRegistry registry;

    public RegistryLauncher(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract) {
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = activityResultContract;
    }

    public final void launch(Object obj) {
        ActivityResultRegistry activityResultRegistry = this.registry;
        // codeByKey stores the code as a Number. A missing key means the launcher was never
        // registered and ends in the IllegalStateException below.
        Object obj2 = activityResultRegistry.codeByKey.get(this.key);
        ActivityResultContract activityResultContract = this.contract;
        if (obj2 != null) {
            int iIntValue = ((Number) obj2).intValue();
            ArrayList arrayList = activityResultRegistry.pendingKeys;
            // The key is marked pending before dispatch. If dispatch throws, the key is removed
            // and the exception is rethrown, so a failed launch leaves no stale entry; remove
            // drops only the first matching key.
            arrayList.add(this.key);
            try {
                activityResultRegistry.dispatch(iIntValue, activityResultContract, obj);
                return;
            } catch (Exception e) {
                arrayList.remove(this.key);
                throw e;
            }
        }
        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
    }
}
