/*
 * Holds one mutable solver side: whether the user entered it, its numeric value, and an error
 * code. isErrorOk tests that code with the ErrorCodeCheck held in Companion.
 */
package com.lanledex.zalterel.repository;

public abstract class SolverSideBase {

  public static final ErrorCodeCheck Companion = new ErrorCodeCheck();

  private boolean user;
  private double value;
  private int errorCode;

  public SolverSideBase(final boolean userValue, final double inputValue) {
    user = userValue;
    value = inputValue;
    // The error code always starts at zero, whatever the arguments.
    errorCode = 0;
  }

  public final boolean getUser() {
    return user;
  }
  public final void setUser(final boolean val) {
    user = val;
  }

  public final boolean isErrorOk() {
    return Companion.isNoError(errorCode);
  }
  public final int getErrorCode() {
    return errorCode;
  }
  public final void setErrorCode(final int val) {
    errorCode = val;
  }

  public final double getValue() {
    return value;
  }
  public final void setValue(final double val) {
    value = val;
  }
}
