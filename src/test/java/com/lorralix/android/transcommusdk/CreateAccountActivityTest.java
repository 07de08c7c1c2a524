/*
 * Drives the account creation screen against the local server by filling its six fields by view
 * id, clicking the create button and reading either the finished result or the message dialog. The
 * tests cover when the button enables, the input class of the text fields and each local
 * validation message. They also cover a successful creation that both stores the user and makes it
 * known to the server, and the server's refusals.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.java.transcommusdk.TransCommuClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest extends TestSupport {
    private final ActivityController<CreateAccountActivity> controller =
            Robolectric.buildActivity(CreateAccountActivity.class, intent(CreateAccountActivity.class)).setup();
    private final CreateAccountActivity activity = controller.get();

    /** Fills username, password, confirmation, e-mail, first and last name. */
    private void fill(String... values) {
        // These are the ids of the six inputs in form order. View 14 is the create button.
        int[] ids = {3, 5, 7, 9, 11, 13};
        // Exactly six values are expected; fewer throws an index exception.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    private String submit(String... values) {
        fill(values);
        activity.findViewById(14).performClick();
        awaitServer(activity);
        // A finished activity means creation succeeded and is reported as null. Otherwise the
        // shown message is returned and dismissed, so the next call starts without a dialog.
        if (activity.isFinishing()) {
            return null;
        }
        String message = message();
        clickOk();
        return message;
    }

    @Test
    public void submitNeedsAllSixFieldsAndAnEmailOfThePattern() {
        assertFalse(activity.findViewById(14).isEnabled());
        fill("newuser1", "pass123", "pass123", "new@example.com", "New", "User");
        assertTrue(activity.findViewById(14).isEnabled());
        // new@example, which lacks the .com part, fails the address pattern and disables the
        // button again.
        fill("newuser1", "pass123", "pass123", "new@example", "New", "User");
        assertFalse(activity.findViewById(14).isEnabled());
        // An empty last name alone is enough to disable the button.
        fill("newuser1", "pass123", "pass123", "new@example.com", "New", "");
        assertFalse(activity.findViewById(14).isEnabled());
    }

    @Test
    public void theEmailAndNameFieldsTakeText() {
        for (int id : new int[] {9, 11, 13}) {
            // Masking with TYPE_MASK_CLASS ignores variation flags, so only the text class is
            // compared.
            assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) activity.findViewById(id)).getInputType() & InputType.TYPE_MASK_CLASS);
        }
    }

    @Test
    public void eachInvalidFieldShowsItsMessage() {
        // These inputs sit just outside each rule. Usernames of 3 and 21 characters are outside
        // the allowed length, new_user has an underscore and pass has only 4 characters. The last
        // address is 52 characters long.
        assertEquals(ENGLISH.usernameLengthMessage(), submit("new", "pass123", "pass123", "new@example.com", "N", "U"));
        assertEquals(ENGLISH.usernameLengthMessage(),
                submit("newuser1newuser1newu1", "pass123", "pass123", "new@example.com", "N", "U"));
        assertEquals(ENGLISH.usernameInvalidCharsMessage(),
                submit("new_user", "pass123", "pass123", "new@example.com", "N", "U"));
        assertEquals(ENGLISH.passwordLengthMessage(), submit("newuser1", "pass", "pass", "new@example.com", "N", "U"));
        assertEquals(ENGLISH.passwordMismatchMessage(),
                submit("newuser1", "pass123", "pass124", "new@example.com", "N", "U"));
        assertEquals(ENGLISH.emailTooLongMessage(),
                submit("newuser1", "pass123", "pass123", "n".repeat(40) + "@example.com", "N", "U"));
    }

    @Test
    public void createsTheAccountOnTheServerAndStoresIt() throws Exception {
        // Success is reported as null because the activity has finished.
        assertEquals(null, submit("newuser1", "pass123", "pass123", "new@example.com", "New", "User"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("newuser1", new TransCommuStorage(activity).getUserCredentials().getUsername());
        // Asks the server directly, which shows the account exists there and not only in local
        // storage.
        assertEquals("newuser1", new TransCommuClient().verifyCredentials("newuser1", "pass123").getUsername());
    }

    @Test
    public void aTakenUsernameAUsedEmailAndAStoppedServerShowTheirMessages() {
        assertEquals(ENGLISH.usernameTakenMessage(),
                submit("tester1", "pass123", "pass123", "new@example.com", "New", "User"));
        assertEquals(ENGLISH.emailInUseMessage(),
                submit("newuser1", "pass123", "pass123", "tester@example.com", "New", "User"));
        // With the server stopped, the call fails and the network text shows.
        server.stop();
        assertEquals(ENGLISH.networkErrorMessage(),
                submit("newuser1", "pass123", "pass123", "new@example.com", "New", "User"));
    }

    @Test
    public void aScreenDestroyedWhileCreatingShowsNothingMore() throws Exception {
        // Fills the form and submits inside the request, so the call is pending when the screen is
        // destroyed.
        destroyWhileWaiting(controller, () -> {
            fill("newuser1", "pass123", "pass123", "new@example.com", "New", "User");
            activity.findViewById(14).performClick();
        });
    }
}
