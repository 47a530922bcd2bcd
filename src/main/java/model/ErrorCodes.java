package model;

/**
 * The error code of a value: zero is no error. The Java-side checks use numeric and the range codes; the
 * native solver (src/main/cpp/solver.h, enum error_code) uses the same table.
 */
public enum ErrorCodes {
    initial(0), numeric(1), range(2), range_angle(3), range_minutes(4), range_seconds(5),
    side_sum(6), angle_sum(7), deficient_adjacent_altitude(8), side_base_deficient(9),
    angle_apex_excessive(10), altitude_exceeds_side(11), altitude_excessive(12),
    unknown(13), overspecified(14), no_solution(15), aao_acute(16), aao_any(17), aao_obtuse(18);

    public final int code;

    ErrorCodes(int code) {
        this.code = code;
    }
}
