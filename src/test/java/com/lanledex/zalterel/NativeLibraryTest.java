/*
 * Loads the native library into the test JVM and checks that a bare JNIBase subclass gets a
 * nonzero native handle when built, then releases it with close.
 */
package com.lanledex.zalterel;

import static org.junit.Assert.assertNotEquals;

import com.lanledex.zalterel.repository.JNIBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {
    @Test
    public void solverObjectGetsAndReleasesANativeHandle() {
        System.loadLibrary("native-lib");
        JNIBase solver = new JNIBase() { };
        assertNotEquals(0L, solver.mNativeHandle);
        solver.close();
    }
}
