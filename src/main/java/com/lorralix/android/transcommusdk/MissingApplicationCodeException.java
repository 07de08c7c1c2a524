package com.lorralix.android.transcommusdk;

/**
 * Thrown when an activity is started without the application code extra, or with an empty one.
 */
public final class MissingApplicationCodeException extends RuntimeException {
	public MissingApplicationCodeException(String message) {
		super(message);
	}
}
