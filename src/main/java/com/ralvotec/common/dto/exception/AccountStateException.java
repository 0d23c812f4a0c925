/*
 * Declares an account state exception type with five constructors in the usual shapes: none,
 * message, message and cause, message with format parameters, and cause alone. Each constructor
 * throws a java.lang.Error with the same fixed message, so creating an instance never completes.
 */
package com.ralvotec.common.dto.exception;

public class AccountStateException {

	private static final long serialVersionUID = 1L;

	public AccountStateException() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountStateException(String message) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountStateException(String message, Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	/**
	 * Reached by calls with a message and extra arguments other than a single Throwable, such as a
	 * message plus two values; the body throws before any argument is used.
	 */
	public AccountStateException(String message, Object... params) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountStateException(Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

}
