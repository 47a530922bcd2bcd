/*
 * Function0 whose invoke draws a request code from the platform random source, with instance as a
 * shared object. nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives at most
 * 2147483647, Integer.MAX_VALUE, without overflow.
 */
package app.activityresult;

import functions.Function0;

import random.RandomSource;

import runtime.FunctionBase;

public final class RequestCodeGenerator extends FunctionBase implements Function0 {
    public static final RequestCodeGenerator instance = new RequestCodeGenerator(0);

    public RequestCodeGenerator(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        RandomSource.companion.getClass();
        // random request code at or above 65536
        return Integer.valueOf(RandomSource.platform.getRandom().nextInt(2147418112) + 65536);
    }
}
