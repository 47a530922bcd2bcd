package app.core;

import kotlin.Unit;

/**
 * The value that actions and observers return when they have no result of their own.
 */
public final class ActionKey {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private ActionKey() {
    }
}
