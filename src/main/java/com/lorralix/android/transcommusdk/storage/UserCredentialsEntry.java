/*
 * Passed to saveCredentials and returned by loadCredentials. Its constructor is package-private,
 * so only code in this package can create one, and nothing can change its fields after
 * construction.
 */
package com.lorralix.android.transcommusdk.storage;

/**
 * Holds a username and its password
 */
final public class UserCredentialsEntry {
    private String username;
    private String password;

    UserCredentialsEntry(String username, String password) {
        this.username = username;
        this.password = password;
    }

    final public String getUsername() {
        return username;
    }

    final public String getPassword() {
        return password;
    }

}
