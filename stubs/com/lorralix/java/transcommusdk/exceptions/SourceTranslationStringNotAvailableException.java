package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): The application has no string with the id.
 */
public class SourceTranslationStringNotAvailableException extends Exception {
}
