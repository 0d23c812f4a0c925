package com.solnoro.sdk.request;

/**
 * Assertion helper.
 */
class Preconditions {

    private Preconditions() {

    }

    /**
     * Throws an {@link AssertionError} with the message if the expression is false.
     *
     * @param expression the expression.
     * @throws AssertionError          if the {@code expression} is {@code false}.
     */
    public static void check(boolean expression, String message) {
        if (!expression) {
            // AssertionError is an Error, so catch (Exception) blocks, such as those in
            // RequestListener, do not catch it.
            throw new AssertionError(message);
        }
    }
}
