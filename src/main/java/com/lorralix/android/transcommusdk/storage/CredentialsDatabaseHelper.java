/*
 * Stores at most one username and password pair in a local SQLite table named UserCredentials and
 * returns it later, with the password passed through a CredentialCipher before it is written and
 * after it is read. SQLiteOpenHelper runs onCreate to build the table the first time the database
 * opens. saveCredentials empties the table before inserting, so loadCredentials only needs the
 * first row, or returns null when there is none. Every save and load builds a new cipher from the
 * fixed key, the app's package name and the device's ANDROID_ID.
 */
package com.lorralix.android.transcommusdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

/**
 * Helper class to work with database
 */
final class CredentialsDatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "UserCredentials";
    private static final String kUserNameKey = "Username";
    private static final String kPasswordKey = "Password";
    // Placeholder key; the real 16-byte key must be supplied here.
    private static final byte[] cipherKey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final String databaseName = "TransCommu";
    private static final int databaseVersion = 1;
    /**
     * Both columns are NOT NULL, so a null username or encrypted password makes
     * SQLiteDatabase.insert fail, and it reports this by returning -1 rather than throwing.
     */
    private static final String createTableSql = String.format("CREATE TABLE %s (%s TEXT NOT NULL, %s TEXT NOT NULL)", TABLE_NAME, kUserNameKey, kPasswordKey);

    /**
     * Kept so that createCipher can reach the content resolver and package name on each call.
     */
    private Context context;

    CredentialsDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Stores the credentials in the database, replacing any previous entry; the password is encrypted
     *
     * @param entry
     */
    final void saveCredentials(UserCredentialsEntry entry) {
        SQLiteDatabase database = this.getWritableDatabase();
        String username = entry.getUsername();
        CredentialCipher cipher = createCipher();
        String pwdEncrypted = cipher.encrypt(entry.getPassword());
        ContentValues data = new ContentValues();
        data.put(kUserNameKey, username);
        data.put(kPasswordKey, pwdEncrypted);
        // Deleting every row first means the table holds at most one entry, so the first row
        // loadCredentials reads is the latest save.
        database.delete(TABLE_NAME, null, null);
        database.insert(TABLE_NAME, null, data);
    }

    /**
     * Clear the previously stored credentials
     */
    final void clearCredentials() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_NAME, null, null);
    }

    /**
     * Loads credentials from database
     *
     * @return UserCredentialsEntry object containing username and password from database
     */
    final UserCredentialsEntry loadCredentials() {
        UserCredentialsEntry credentialsEntry = null;

        SQLiteDatabase database = this.getReadableDatabase();
        // A null projection selects every column, so the columns are looked up by name below
        // instead of by position.
        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
        // This is false on an empty table, so the method returns null.
        if (cursor.moveToFirst()) {
            String usernameStored = cursor.getString(cursor.getColumnIndex(kUserNameKey));
            String pwdStoredEncrypted = cursor.getString(cursor.getColumnIndex(kPasswordKey));
            CredentialCipher cipher = createCipher();
            String pwdStoredDecrypted = cipher.decrypt(pwdStoredEncrypted);
            credentialsEntry = new UserCredentialsEntry(usernameStored, pwdStoredDecrypted);
        }
        cursor.close();

        return credentialsEntry;
    }

    /**
     * The cipher is rebuilt on each call, so a load only gives the decrypt step the same inputs as
     * the save if the package name and ANDROID_ID have not changed in between.
     */
    private CredentialCipher createCipher(){
        String deviceId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String packageName = this.context.getPackageName();
        return new CredentialCipher(cipherKey, packageName, deviceId);
    }
}
