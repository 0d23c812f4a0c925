/*
 * Declares an account operation exception type with five constructors in the usual shapes: none,
 * message, message and cause, message with format parameters, and cause alone. Each constructor
 * throws a java.lang.Error with the same fixed message, so creating an instance never completes.
 */
package com.ralvotec.common.dto.exception;

public class AccountOperationException {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the thrown Error is not an Exception, a catch (Exception e) block around this
	 * constructor call lets it pass through to an outer handler.
	 */
	public AccountOperationException() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountOperationException(String message) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountOperationException(String message, Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountOperationException(String message, Object... params) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountOperationException(Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

}
