/*
 * Treats an error code as success only when it is exactly zero.
 */
package com.lanledex.zalterel.repository;

public final class ErrorCodeCheck {

    public static boolean isNoError(final int errorCode) {
        return errorCode == 0;
    }
}
