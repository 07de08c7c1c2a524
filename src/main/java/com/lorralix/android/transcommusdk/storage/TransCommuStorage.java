package com.lorralix.android.transcommusdk.storage;

import android.content.Context;

/**
 * Keeps the one stored user of the SDK in its SQLite database.
 */
final public class TransCommuStorage {
    private CredentialsDatabaseHelper helper;

    public TransCommuStorage(Context context) {
        this.helper = new CredentialsDatabaseHelper(context);
    }

    /**
     * @return the stored user, or null when none is stored
     */
    final public UserCredentialsEntry getUserCredentials() {
        return this.helper.loadCredentials();
    }

    /**
     * Stores the user, replacing the one stored before.
     */
    final public void setUserCredentials(String username, String password) {
        this.helper.saveCredentials(new UserCredentialsEntry(username, password));
    }

    final public void deleteUserCredentials() {
        this.helper.clearCredentials();
    }
}
