/*
 * Declares an account validation exception type with five constructors in the usual shapes: none,
 * message, message and cause, message with format parameters, and cause alone. Each constructor
 * throws a java.lang.Error with the same fixed message, so creating an instance never completes.
 */
package com.ralvotec.common.dto.exception;

public class AccountValidationException {

	private static final long serialVersionUID = 1L;

	public AccountValidationException() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountValidationException(String message) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountValidationException(String message, Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountValidationException(String message, Object... params) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	/**
	 * A call with only a Throwable binds here; like the others, it throws the Error before the
	 * cause is stored anywhere.
	 */
	public AccountValidationException(Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

}
