/*
 * Turns an integer error code into display text in two steps, exposed as Function1 objects that
 * callers chain: keyOf maps the code to an ErrorCodes name, then messageOf maps that name to an
 * App message. The public fields are separate instances of just two small classes, so every key
 * mapper behaves the same, and so does every message mapper. A null key passes straight through as
 * null, which means no message is shown.
 */
package model;

import com.lanledex.zalterel.App;

import kotlin.jvm.functions.Function1;

/**
 * The mappers that turn a value's error code into its message, in two steps: the code becomes the
 * key of its ErrorCodes entry (null for no error), and the key becomes the App text. Each state
 * class has its own pair.
 */
public final class ValueMappers {
    /**
     * Each key mapper is meant to feed its message mapper. For example, code 6 gives "side_sum",
     * which then gives App.strValidateMsgSideSum.
     */
    public static final Function1<Integer, String> sideErrorKey = new ErrorKey();
    public static final Function1<String, CharSequence> sideErrorMessage = new ErrorMessage();
    public static final Function1<Integer, String> coordinateErrorKey = new ErrorKey();
    public static final Function1<String, CharSequence> coordinateErrorMessage = new ErrorMessage();
    public static final Function1<Integer, String> triangleErrorToFlag = new ErrorKey();
    public static final Function1<String, CharSequence> triangleFlagToText = new ErrorMessage();
    public static final Function1<Integer, String> altitudeErrorToFlag = new ErrorKey();
    public static final Function1<String, CharSequence> altitudeFlagToText = new ErrorMessage();
    public static final Function1<Integer, String> perimeterErrorToFlag = new ErrorKey();
    public static final Function1<String, CharSequence> perimeterFlagToText = new ErrorMessage();
    public static final Function1<Integer, String> areaErrorToFlag = new ErrorKey();
    public static final Function1<String, CharSequence> areaFlagToText = new ErrorMessage();
    /**
     * This is a further key mapper with no message mapper next to it; it returns names, not text.
     */
    public static final Function1<Integer, String> integerMapper = new ErrorKey();

    private ValueMappers() {
    }

    /** The key of the code's entry; null for no error (or no code), "unknown" for a code not in the table. */
    public static String keyOf(Integer code) {
        // Code 0 (ErrorCodes.initial) and a null code both mean no error, so both give null rather
        // than the name "initial".
        if (code == null || code.intValue() == ErrorCodes.initial.code) {
            return null;
        }
        // This scans the 19 entries in declaration order. The codes are distinct, so at most one
        // entry can match.
        for (ErrorCodes errorCode : ErrorCodes.values()) {
            if (errorCode.code == code.intValue()) {
                return errorCode.name();
            }
        }
        // A code outside the table, such as 42 or -1, is reported as "unknown" (code 13's name).
        // messageOf then yields the unknown-error text instead of null.
        return ErrorCodes.unknown.name();
    }

    /** The message for a key; null for none. */
    public static String messageOf(String key) {
        if (key == null) {
            return null;
        }
        // The string switch compares with equals, so a key must match an enum name exactly. Both
        // "unknown" and any unlisted key fall to the default text.
        switch (key) {
            case "numeric":
                return App.validateMsgNumeric;
            case "range":
                return App.validateMsgRange;
            case "range_angle":
                return App.strValidateMsgRangeAngle;
            case "range_minutes":
                return App.validateMsgRangeMinutes;
            case "range_seconds":
                return App.validateMsgRangeSeconds;
            case "side_sum":
                return App.strValidateMsgSideSum;
            case "angle_sum":
                return App.strValidateMsgAngleSum;
            case "deficient_adjacent_altitude":
                return App.strValidateMsgSideDeficientAdjacentAltitude;
            case "side_base_deficient":
                return App.strValidateMsgSideBaseDeficient;
            case "angle_apex_excessive":
                return App.strValidateMsgAngleApexExcessive;
            case "altitude_exceeds_side":
                return App.strValidateMsgAltitudeExceedsSide;
            case "altitude_excessive":
                return App.strValidateMsgAltitudeExcessive;
            case "overspecified":
                return App.validateMsgOverspecifiedText;
            case "no_solution":
                return App.validateMsgNoSolutionText;
            case "aao_acute":
                return App.validateMsgAaoAcute;
            case "aao_any":
                return App.validateMsgAaoAny;
            case "aao_obtuse":
                return App.validateMsgAaoObtuse;
            default:
                return App.validateMsgUnknownText;
        }
    }

    /**
     * This is a stateless adapter that lets keyOf be passed wherever a Function1 is expected.
     */
    private static final class ErrorKey implements Function1<Integer, String> {
        @Override
        public String invoke(Integer code) {
            return keyOf(code);
        }
    }

    /**
     * This does the same for messageOf. Its declared return type is CharSequence, although
     * messageOf returns a String.
     */
    private static final class ErrorMessage implements Function1<String, CharSequence> {
        @Override
        public CharSequence invoke(String key) {
            return messageOf(key);
        }
    }
}
