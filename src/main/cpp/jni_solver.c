/*
 * JNI glue of TriangleRepository.Solver. initFieldIDs caches the class and the field IDs that
 * solve needs (a missing one is remembered and makes solve throw IllegalStateException naming
 * it). solve copies the Solver's slots into the handle's workspace, runs solve_triangle
 * (solver.c) and writes the results back into the same Java objects: value and errorCode of
 * non-user slots, only errorCode of user slots; SIE, ARO and AAO's target and errorCode.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include "solver.h"

#define PKG "com/lanledex/zalterel/repository/TriangleRepository$Solver$"
#define SIG(type) "L" PKG type ";"

/* Solver's fields that hold double slots, with the first CoordinateId and the slot count. */
static const struct { const char *name, *sig; int first, count; } slots[] = {
    { "side", "[" SIG("Side"), SIDE_A, 3 },
    { "angle", "[" SIG("Angle"), ANGLE_A, 3 },
    { "altitude", "[" SIG("Altitude"), ALTITUDE_A, 3 },
    { "perimeter", SIG("Perimeter"), PERIMETER, 1 },
    { "area", SIG("Area"), AREA, 1 },
    { "xyVertex", "[" SIG("Cartesian$Coordinate"), XY_VERTEX_A_X, 6 },
    { "xyCentroid", "[" SIG("Cartesian$Coordinate"), XY_CENTROID_X, 2 },
    { "xyOrthocenter", "[" SIG("Cartesian$Coordinate"), XY_ORTHOCENTER_X, 2 },
    { "xyIncenter", "[" SIG("Cartesian$Coordinate"), XY_INCENTER_X, 2 },
    { "xyCircumcenter", "[" SIG("Cartesian$Coordinate"), XY_CIRCUMCENTER_X, 2 },
    { "rtVertex", "[" SIG("Polar$Coordinate"), RT_VERTEX_A_R, 6 },
    { "rtCentroid", "[" SIG("Polar$Coordinate"), RT_CENTROID_R, 2 },
    { "rtOrthocenter", "[" SIG("Polar$Coordinate"), RT_ORTHOCENTER_R, 2 },
    { "rtIncenter", "[" SIG("Polar$Coordinate"), RT_INCENTER_R, 2 },
    { "rtCircumcenter", "[" SIG("Polar$Coordinate"), RT_CIRCUMCENTER_R, 2 },
};
#define NSLOTS ((int) (sizeof slots / sizeof slots[0]))

static struct {
    jclass solver;
    jfieldID slot[NSLOTS], sie, aro, aao;
    jfieldID user, value, error;   /* SolverSideBase's, looked up through Side */
    jfieldID sie_user, sie_value, sie_error, aro_type, aro_angles;
    jfieldID aao_user, aao_category, aao_target, aao_error;
    char missing[300];             /* the first class or field not found; empty when all are there */
} ids;

static jclass find_class(JNIEnv *env, const char *name)
{
    jclass c = (*env)->FindClass(env, name);
    if (!c) {
        (*env)->ExceptionClear(env);
        if (!ids.missing[0]) snprintf(ids.missing, sizeof ids.missing, "class %s", name);
    }
    return c;
}

static jfieldID field(JNIEnv *env, jclass c, const char *owner, const char *name, const char *sig)
{
    jfieldID id = c ? (*env)->GetFieldID(env, c, name, sig) : NULL;
    if (!id) {
        (*env)->ExceptionClear(env);
        if (!ids.missing[0]) snprintf(ids.missing, sizeof ids.missing, "field %s.%s %s", owner, name, sig);
    }
    return id;
}

static void init(JNIEnv *env, jclass solver)
{
    jclass side, sie, aro, aao;
    int i;
    if (ids.solver) (*env)->DeleteGlobalRef(env, ids.solver);
    memset(&ids, 0, sizeof ids);
    ids.solver = (*env)->NewGlobalRef(env, solver);
    for (i = 0; i < NSLOTS; i++) ids.slot[i] = field(env, solver, "Solver", slots[i].name, slots[i].sig);
    ids.sie = field(env, solver, "Solver", "sie", SIG("SIE"));
    ids.aro = field(env, solver, "Solver", "aro", SIG("ARO"));
    ids.aao = field(env, solver, "Solver", "aao", SIG("AAO"));
    side = find_class(env, PKG "Side");
    ids.user = field(env, side, "Side", "user", "Z");
    ids.value = field(env, side, "Side", "value", "D");
    ids.error = field(env, side, "Side", "errorCode", "I");
    sie = find_class(env, PKG "SIE");
    ids.sie_user = field(env, sie, "SIE", "user", "Z");
    ids.sie_value = field(env, sie, "SIE", "value", "I");
    ids.sie_error = field(env, sie, "SIE", "errorCode", "I");
    aro = find_class(env, PKG "ARO");
    ids.aro_type = field(env, aro, "ARO", "triangleType", "I");
    ids.aro_angles = field(env, aro, "ARO", "angleTypeArray", "[I");
    aao = find_class(env, PKG "AAO");
    ids.aao_user = field(env, aao, "AAO", "user", "Z");
    ids.aao_category = field(env, aao, "AAO", "category", "I");
    ids.aao_target = field(env, aao, "AAO", "target", "I");
    ids.aao_error = field(env, aao, "AAO", "errorCode", "I");
}

JNIEXPORT void JNICALL
Java_com_lanledex_zalterel_repository_TriangleRepository_00024Solver_initFieldIDs(JNIEnv *env, jclass solver)
{
    init(env, solver);
    if (ids.missing[0]) {
        jclass e = (*env)->FindClass(env, "java/lang/NoSuchFieldError");
        if (e) (*env)->ThrowNew(env, e, ids.missing);
    }
}

static int fail(JNIEnv *env, const char *what, const char *name)
{
    char message[400];
    jclass e = (*env)->FindClass(env, "java/lang/IllegalStateException");
    snprintf(message, sizeof message, "native-lib: TriangleRepository.Solver %s%s", what, name);
    if (e) (*env)->ThrowNew(env, e, message);
    return -1;
}

/* The object of slot k in field i: the field itself, or element k - first of its array. */
static jobject slot_object(JNIEnv *env, jobject self, int i, int k)
{
    jobject o = (*env)->GetObjectField(env, self, ids.slot[i]), e;
    if (!o || slots[i].count == 1) return o;
    e = (*env)->GetArrayLength(env, o) > k - slots[i].first ? (*env)->GetObjectArrayElement(env, o, k - slots[i].first) : NULL;
    (*env)->DeleteLocalRef(env, o);
    return e;
}

JNIEXPORT jint JNICALL
Java_com_lanledex_zalterel_repository_TriangleRepository_00024Solver_solve(JNIEnv *env, jobject self, jlong handle,
        jdouble generalTolerance, jdouble angleTolerance, jboolean allowNegativeSide, jboolean allowNegativeAngle,
        jint coordinateIndex)
{
    struct workspace local, *w = handle ? (struct workspace *) (intptr_t) handle : &local;
    jobject sie, aro, aao, o;
    jintArray angles;
    jclass c = (*env)->GetObjectClass(env, self);
    int i, k, result;

    if (!ids.solver || !(*env)->IsSameObject(env, c, ids.solver)) init(env, c);   /* e.g. another class loader */
    if (ids.missing[0]) return fail(env, "lacks ", ids.missing);
    memset(w, 0, sizeof *w);
    for (i = 0; i < NSLOTS; i++) for (k = slots[i].first; k < slots[i].first + slots[i].count; k++) {
        if (!(o = slot_object(env, self, i, k))) return fail(env, "has a null slot in ", slots[i].name);
        w->user[k] = (*env)->GetBooleanField(env, o, ids.user);
        w->value[k] = (*env)->GetDoubleField(env, o, ids.value);
        (*env)->DeleteLocalRef(env, o);
    }
    sie = (*env)->GetObjectField(env, self, ids.sie);
    aro = (*env)->GetObjectField(env, self, ids.aro);
    aao = (*env)->GetObjectField(env, self, ids.aao);
    if (!sie || !aro || !aao) return fail(env, "has a null ", !sie ? "sie" : !aro ? "aro" : "aao");
    w->sie_user = (*env)->GetBooleanField(env, sie, ids.sie_user);
    w->sie_value = (*env)->GetIntField(env, sie, ids.sie_value);
    w->aao_user = (*env)->GetBooleanField(env, aao, ids.aao_user);
    w->aao_category = (*env)->GetIntField(env, aao, ids.aao_category);
    w->general_tolerance = generalTolerance;
    w->angle_tolerance = angleTolerance;
    w->allow_negative_side = allowNegativeSide;
    w->allow_negative_angle = allowNegativeAngle;
    w->edited = coordinateIndex;

    result = solve_triangle(w);

    for (i = 0; i < NSLOTS; i++) for (k = slots[i].first; k < slots[i].first + slots[i].count; k++) {
        o = slot_object(env, self, i, k);
        if (!w->user[k]) (*env)->SetDoubleField(env, o, ids.value, w->value[k]);
        (*env)->SetIntField(env, o, ids.error, w->error[k]);
        (*env)->DeleteLocalRef(env, o);
    }
    if (!w->sie_user) (*env)->SetIntField(env, sie, ids.sie_value, w->sie_value);
    (*env)->SetIntField(env, sie, ids.sie_error, w->error[SIE]);
    (*env)->SetIntField(env, aro, ids.aro_type, w->aro_type);
    angles = (jintArray) (*env)->GetObjectField(env, aro, ids.aro_angles);
    if (!angles || (*env)->GetArrayLength(env, angles) != 3) {
        if (!(angles = (*env)->NewIntArray(env, 3))) return -1;
        (*env)->SetObjectField(env, aro, ids.aro_angles, angles);
    }
    (*env)->SetIntArrayRegion(env, angles, 0, 3, (const jint *) w->aro_angle);
    (*env)->SetIntField(env, aao, ids.aao_target, w->aao_target);
    (*env)->SetIntField(env, aao, ids.aao_error, w->error[AAO]);
    return result;
}
