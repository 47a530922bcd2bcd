/*
 * JNI glue of model.Triangle.Solver.Companion, the solver that app/geometry/SolverHolder shares.
 * solve takes the same tolerances and negative-value settings as TriangleRepository.Solver.solve
 * (a, b and the two flags), the sides and the angles (radians) that are known, NaN where open, and
 * the AAO category (its target is the angle that solve_triangle finds again). It runs
 * solve_triangle (solver.c) on them and returns a new Triangle.Solver.SA: the given values and
 * those they determine, NaN for the rest, and NaN everywhere when no triangle meets them.
 * nativeInit caches the SA class and constructor for every Companion that is initialised;
 * nativeFinalize drops them with the last one (solve looks them up again when needed).
 */
#include <jni.h>
#include <math.h>
#include <string.h>
#include "solver.h"

static struct {
    jclass companion, sa;
    jmethodID init;
    int users;   /* Companions that nativeInit has seen and nativeFinalize not yet */
} ids;

static void release(JNIEnv *env)
{
    int users = ids.users;
    if (ids.companion) (*env)->DeleteGlobalRef(env, ids.companion);
    if (ids.sa) (*env)->DeleteGlobalRef(env, ids.sa);
    memset(&ids, 0, sizeof ids);
    ids.users = users;
}

/* Looks up SA through the loader of self's class; 0 with the exception pending when it fails. */
static int init(JNIEnv *env, jobject self)
{
    jclass companion = (*env)->GetObjectClass(env, self);
    jclass sa = (*env)->FindClass(env, "com/lanledex/zalterel/model/Triangle$Solver$SA");
    jmethodID constructor = sa ? (*env)->GetMethodID(env, sa, "<init>", "([D[D)V") : NULL;
    release(env);
    if (!constructor) return 0;
    ids.companion = (*env)->NewGlobalRef(env, companion);
    ids.sa = (*env)->NewGlobalRef(env, sa);
    ids.init = constructor;
    return 1;
}

JNIEXPORT void JNICALL
Java_com_lanledex_zalterel_model_Triangle_00024Solver_00024Companion_nativeInit(JNIEnv *env, jobject self)
{
    if (init(env, self)) ids.users++;
}

JNIEXPORT void JNICALL
Java_com_lanledex_zalterel_model_Triangle_00024Solver_00024Companion_nativeFinalize(JNIEnv *env, jobject self)
{
    if (ids.users > 0 && --ids.users == 0) release(env);
}

static jdoubleArray doubles(JNIEnv *env, const double *values)
{
    jdoubleArray array = (*env)->NewDoubleArray(env, 3);
    if (array) (*env)->SetDoubleArrayRegion(env, array, 0, 3, values);
    return array;
}

JNIEXPORT jobject JNICALL
Java_com_lanledex_zalterel_model_Triangle_00024Solver_00024Companion_solve(JNIEnv *env, jobject self,
        jdouble a, jdouble b, jboolean allowNegativeSide, jboolean allowNegativeAngle,
        jdoubleArray sideLength, jdoubleArray angleRadians, jint category, jint target)
{
    struct workspace w;
    double sides[3], angles[3];
    jdoubleArray s, g;
    int i, failed;

    if (!ids.sa || !(*env)->IsSameObject(env, (*env)->GetObjectClass(env, self), ids.companion))
        if (!init(env, self)) return NULL;
    (*env)->GetDoubleArrayRegion(env, sideLength, 0, 3, sides);
    (*env)->GetDoubleArrayRegion(env, angleRadians, 0, 3, angles);
    if ((*env)->ExceptionCheck(env)) return NULL;
    memset(&w, 0, sizeof w);
    for (i = 0; i < COORDINATE_COUNT; i++) w.value[i] = NAN;
    for (i = 0; i < 3; i++) {
        w.user[SIDE_A + i] = !isnan(sides[i]);
        w.value[SIDE_A + i] = sides[i];
        w.user[ANGLE_A + i] = !isnan(angles[i]);
        w.value[ANGLE_A + i] = angles[i];
    }
    w.aao_user = 1;
    w.aao_category = category;
    w.general_tolerance = a;
    w.angle_tolerance = b;
    w.allow_negative_side = allowNegativeSide;
    w.allow_negative_angle = allowNegativeAngle;
    w.edited = -1;

    failed = solve_triangle(&w) >= 0;

    for (i = 0; i < 3; i++) {
        sides[i] = failed ? NAN : w.value[SIDE_A + i];
        angles[i] = failed ? NAN : w.value[ANGLE_A + i];
    }
    if (!(s = doubles(env, sides)) || !(g = doubles(env, angles))) return NULL;
    return (*env)->NewObject(env, ids.sa, ids.init, s, g);
}
