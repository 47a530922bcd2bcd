/*
 * ActivityResultContract subclass holding a registry and the key naming an entry in it, both set
 * once by the constructor.
 */
package app.activityresult;

import contract.ActivityResultContract;

import registry.ActivityResultRegistry;

public final class LauncherStub extends ActivityResultContract {
    public final String key;
    public final ActivityResultRegistry registry;

    public LauncherStub(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract) {
        this.registry = activityResultRegistry;
        this.key = str;
    }
}
