package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): Another account already uses the e-mail address.
 */
public class EmailTakenException extends Exception {
}
