/*
 * Converts between AngleType arrays and integer arrays, so triangle types can be stored as plain
 * ints and read back. Encoding copies each type's code field, and decoding maps 0 to unknown, 1 to
 * acute, 2 to right and 3 to obtuse.
 */
package com.lanledex.zalterel.repository;

import app.geometry.AngleType;
import runtime.Checks;

public final class TriangleTypeConverter {

    /**
     * A null array throws when its length is read, and a null element throws when its code is
     * read.
     */
    public static int[] toIntArray(AngleType[] triangleTypeList) {
        int[] intArray = new int[triangleTypeList.length];
        for (int i = 0; i < intArray.length; ++i) {
            intArray[i] = ((i) < triangleTypeList.length) ? triangleTypeList[i].code : 0;
        }
        return intArray;
    }

    public static AngleType[] toTriangleTypes(int[] intArray) {
        Checks.checkNotNullParameter(intArray, "intArray");
        AngleType[] triangleTypeList = new AngleType[intArray.length];
        for (int i = 0; i < triangleTypeList.length; ++i) {
            AngleType code = AngleType.unknown;
            if (i < intArray.length) {
                int value = intArray[i];
                // Any value outside 0 to 3, such as 7 or -1, decodes to unknown rather than
                // failing.
                if (value == 0) {
                    code = AngleType.unknown;
                } else if (value == 1) {
                    code = AngleType.acute;
                } else if (value == 2) {
                    code = AngleType.right;
                } else if (value == 3) {
                    code = AngleType.obtuse;
                }
            }
            triangleTypeList[i] = code;
        }
        return triangleTypeList;
    }
}
