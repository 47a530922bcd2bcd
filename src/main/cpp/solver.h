/* The native solver's workspace, shared by the JNI entry points. */
#ifndef SOLVER_H
#define SOLVER_H
#include <stdint.h>

struct workspace {
    double value[64];
};

#endif
