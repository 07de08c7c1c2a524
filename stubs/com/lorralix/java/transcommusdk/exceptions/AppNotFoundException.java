package com.lorralix.java.transcommusdk.exceptions;

/**
 * Stand-in for the client library's exception (see stubs/ in the README): The server holds no application with the client's code.
 */
public class AppNotFoundException extends Exception {
}
