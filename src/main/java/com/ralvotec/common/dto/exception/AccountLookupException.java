/*
 * Declares an account lookup exception type with five constructors in the usual shapes: none,
 * message, message and cause, message with format parameters, and cause alone. Each constructor
 * throws a java.lang.Error with the same fixed message, so creating an instance never completes.
 */
package com.ralvotec.common.dto.exception;

public class AccountLookupException {

	private static final long serialVersionUID = 1L;

	public AccountLookupException() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	/**
	 * A call with only a message binds to this constructor, not the varargs one, since fixed-arity
	 * overloads are chosen before variable-arity ones.
	 */
	public AccountLookupException(String message) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountLookupException(String message, Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountLookupException(String message, Object... params) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

	public AccountLookupException(Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

}
