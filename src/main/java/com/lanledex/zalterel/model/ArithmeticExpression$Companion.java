/*
 * Exposes a native solve over two operand strings and an operator.
 */
package com.lanledex.zalterel.model;

public final class ArithmeticExpression$Companion {
    public final native double solve(String left, char operator, String right);
}
