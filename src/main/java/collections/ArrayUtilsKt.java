package collections;

public final class ArrayUtilsKt {

    private ArrayUtilsKt() {
    }

    /** The element at index, or null when the index is outside the array. */
    public static <T> T getOrNull(T[] array, int index) {
        return kotlin.collections.ArraysKt.getOrNull(array, index);
    }
}
