package app.util;

/**
 * Argument checks that name the checked value in their message.
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    /**
     * Throws a NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
