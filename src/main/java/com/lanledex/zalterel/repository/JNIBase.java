/*
 * Ties a native handle to an object's lifetime: the handle is created in the constructor and
 * released by close through a native call.
 */
package com.lanledex.zalterel.repository;

import java.io.Closeable;

public abstract class JNIBase implements Closeable {

    public final long mNativeHandle;

    public JNIBase() {
        mNativeHandle = createNativeHandle();
    }

    private final native long createNativeHandle();

    private final native void finalizeNativeHandle(long nativeHandle);

    @Override
    public final void close() {
        finalizeNativeHandle(mNativeHandle);
    }
}
