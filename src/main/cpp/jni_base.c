/* JNIBase: every Java solver object owns a native workspace for the length of one solve. */
#include <jni.h>
#include <stdlib.h>
#include "solver.h"

JNIEXPORT jlong JNICALL
Java_com_lanledex_zalterel_repository_JNIBase_createNativeHandle(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(struct workspace));
}

JNIEXPORT void JNICALL
Java_com_lanledex_zalterel_repository_JNIBase_finalizeNativeHandle(JNIEnv *env, jobject self, jlong handle) {
    free((void *) (intptr_t) handle);
}
