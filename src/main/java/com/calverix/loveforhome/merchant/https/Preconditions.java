package com.calverix.loveforhome.merchant.https;

class Preconditions {

	private Preconditions() {
	}

	/**
	 * Ensures the truth of an expression involving one or more parameters to
	 * the calling method.
	 * 
	 * @param expression
	 *            a boolean expression
	 * @throws AssertionError
	 *             if {@code expression} is false
	 */
	public static void checkArgument(boolean expression, String errorMessage) {
		if (!expression) {
			throw new AssertionError(errorMessage);
		}
	}
}
