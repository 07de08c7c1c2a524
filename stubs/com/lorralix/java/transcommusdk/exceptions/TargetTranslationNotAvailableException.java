package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): The application does not offer the language as a target.
 */
public class TargetTranslationNotAvailableException extends Exception {
}
