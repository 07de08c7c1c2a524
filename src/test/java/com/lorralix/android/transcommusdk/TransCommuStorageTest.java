/*
 * Checks that TransCommuStorage holds a single set of credentials in the "TransCommu" database. A
 * second setUserCredentials replaces the first, and a fresh instance reads the newer pair back.
 * The stored Password column does not hold the plain password, and deleteUserCredentials leaves
 * nothing to read.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.android.transcommusdk.storage.UserCredentialsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransCommuStorageTest {
    @Test
    public void keepsOneUserWithThePasswordEncrypted() {
        Context context = RuntimeEnvironment.getApplication();
        TransCommuStorage storage = new TransCommuStorage(context);
        assertNull(storage.getUserCredentials());
        storage.setUserCredentials("tester1", "secret1");
        storage.setUserCredentials("other1", "pass123");

        // Reading through a second instance on the same context shows the pair outlives the object
        // that wrote it.
        UserCredentialsEntry stored = new TransCommuStorage(context).getUserCredentials();
        assertEquals("other1", stored.getUsername());
        assertEquals("pass123", stored.getPassword());
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context.getDatabasePath("TransCommu").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = database.rawQuery("SELECT Password FROM UserCredentials", null);
        // One row after two calls shows the second set replaced the first rather than adding to
        // it.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The test only requires that the raw column not contain the plain text; it does not check
        // how the value is encoded.
        assertFalse(cursor.getString(0).contains("pass123"));
        cursor.close();
        database.close();

        storage.deleteUserCredentials();
        assertNull(storage.getUserCredentials());
    }
}
