package com.lorralix.java.transcommusdk.models;

/**
 * Stand-in for the client library's model (see stubs/ in the README): a user whose credentials the
 * server accepted.
 */
public class User {
    private final String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
