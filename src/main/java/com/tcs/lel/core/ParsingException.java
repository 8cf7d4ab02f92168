package com.tcs.lel.core;

/**
 * An expression or method definition that could not be read or evaluated.
 */
public class ParsingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParsingException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParsingException(String message) {
		super(message);
	}
}
