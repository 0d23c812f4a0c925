/*
 * Declares an account exception type with five constructors in the usual shapes: none, message,
 * message and cause, message with format parameters, and cause alone. Each constructor throws a
 * java.lang.Error with the same fixed message, so creating an instance never completes.
 */
package com.ralvotec.common.dto.exception;

public class AccountException {

	private static final long serialVersionUID = 8344401245829385277L;
	
	public AccountException() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}
	
	public AccountException(String message) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}
	
	/**
	 * A call passing a String and a Throwable binds here rather than to the varargs constructor,
	 * because Java tries fixed-arity overloads first.
	 */
	public AccountException(String message, Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}
	
	public AccountException(String message, Object... params) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}
	
	public AccountException(Throwable cause) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.ralvotec.framework cannot be resolved\n\tCustomException cannot be resolved to a type\n");
	}

}
