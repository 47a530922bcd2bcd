package app.geometry;

/**
 * The angle that an ambiguous (SSA) case is solved for: code 0, 1 or 2 is that angle's index, as
 * the native solver reports it, and abc (-1) means none. ToggleButtonOblique maps ordinals 1 to 3
 * to its drawable states, so the order stays abc, first, second, third, unknown.
 */
public enum Category {
    abc(-1),
    first(0),
    second(1),
    third(2),
    unknown(-2);

    public static final Category[] VALUES = values();
    public static final Category c = first;
    public static final Category b = second;
    public static final Category e = third;
    public final int code;

    Category(int code) {
        this.code = code;
    }
}
