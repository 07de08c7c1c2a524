package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): Another account already has the username.
 */
public class UsernameTakenException extends Exception {
}
