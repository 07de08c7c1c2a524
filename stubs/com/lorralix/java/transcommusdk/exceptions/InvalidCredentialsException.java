package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): The server rejected the username and password, or a send needs them.
 */
public class InvalidCredentialsException extends Exception {
}
