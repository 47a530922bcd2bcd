/*
 * The native solver's shared declarations: the CoordinateId order and the ErrorCodes table (both
 * fixed contracts with the Java side: app/geometry/CoordinateId.java, model/ErrorCodes.java), and
 * the workspace that one JNIBase handle owns for the length of one solve.
 */
#ifndef SOLVER_H
#define SOLVER_H
#include <stdint.h>

/* CoordinateId ordinals: one slot per value the solver reads or writes. */
enum coordinate {
    SIDE_A, SIDE_B, SIDE_C, ANGLE_A, ANGLE_B, ANGLE_C, SIE, ARO, AAO,
    ALTITUDE_A, ALTITUDE_B, ALTITUDE_C, PERIMETER, AREA,
    XY_VERTEX_A_X, XY_VERTEX_A_Y, XY_VERTEX_B_X, XY_VERTEX_B_Y, XY_VERTEX_C_X, XY_VERTEX_C_Y,
    XY_CENTROID_X, XY_CENTROID_Y, XY_ORTHOCENTER_X, XY_ORTHOCENTER_Y,
    XY_INCENTER_X, XY_INCENTER_Y, XY_CIRCUMCENTER_X, XY_CIRCUMCENTER_Y,
    RT_VERTEX_A_R, RT_VERTEX_A_T, RT_VERTEX_B_R, RT_VERTEX_B_T, RT_VERTEX_C_R, RT_VERTEX_C_T,
    RT_CENTROID_R, RT_CENTROID_T, RT_ORTHOCENTER_R, RT_ORTHOCENTER_T,
    RT_INCENTER_R, RT_INCENTER_T, RT_CIRCUMCENTER_R, RT_CIRCUMCENTER_T,
    COORDINATE_COUNT
};

/* ErrorCodes.code values; 0 is no error. */
enum error_code {
    ERR_NONE, ERR_NUMERIC, ERR_RANGE, ERR_RANGE_ANGLE, ERR_RANGE_MINUTES, ERR_RANGE_SECONDS,
    ERR_SIDE_SUM, ERR_ANGLE_SUM, ERR_DEFICIENT_ADJACENT_ALTITUDE, ERR_SIDE_BASE_DEFICIENT,
    ERR_ANGLE_APEX_EXCESSIVE, ERR_ALTITUDE_EXCEEDS_SIDE, ERR_ALTITUDE_EXCESSIVE,
    ERR_UNKNOWN, ERR_OVERSPECIFIED, ERR_NO_SOLUTION, ERR_AAO_ACUTE, ERR_AAO_ANY, ERR_AAO_OBTUSE
};

/* TriangleType flags (SIE), AngleType codes (ARO), Classification codes (AAO category). */
enum { SIE_UNKNOWN = 0, SIE_SCALENE = 1, SIE_ISOSCELES = 16, SIE_EQUILATERAL = 272 };
enum { ARO_UNKNOWN, ARO_ACUTE, ARO_RIGHT, ARO_OBTUSE };
enum { AAO_OBTUSE = 1, AAO_ACUTE = 2, AAO_ANY = 3 };

struct workspace {
    /* In: value[k] and user[k] for every double slot (SIE, ARO, AAO are unused there).
     * Out: value[k] for non-user slots (NaN when undetermined), error[k] for every slot. */
    double value[COORDINATE_COUNT];
    unsigned char user[COORDINATE_COUNT];
    int error[COORDINATE_COUNT];
    int sie_user, sie_value;                   /* SIE in/out; its error is error[SIE] */
    int aro_type, aro_angle[3];                /* ARO out */
    int aao_user, aao_category, aao_target;    /* AAO in (category), out (target); error[AAO] */
    double general_tolerance, angle_tolerance;
    int allow_negative_side, allow_negative_angle;
    int edited;                                /* CoordinateId ordinal just edited, or -1 */
};

/* Solves in place; returns the CoordinateId ordinal that cannot be met, or -1. */
int solve_triangle(struct workspace *w);

#endif
