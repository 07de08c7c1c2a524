/*
 * Exercises the login screen against the local server. It checks how the start reason sets the
 * prompt and the skip button, and when login becomes possible. It also checks what good, wrong or
 * unreachable logins do, and how a result from the account screen ends the login. Views are found
 * by numeric id, except loginButton, which is read straight from the activity.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.android.transcommusdk.storage.UserCredentialsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {
    /**
     * Each call builds and sets up a new activity carrying the given reason extra.
     */
    private static LoginActivity login(int reason) {
        return start(LoginActivity.class, intent(LoginActivity.class).putExtra(LoginActivity.LOGIN_REASON_EXTRA, reason));
    }

    /**
     * Views 3 and 5 are the username and password fields.
     */
    private static void enter(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(3)).setText(username);
        ((EditText) activity.findViewById(5)).setText(password);
    }

    @Test
    public void theMessageAndSkipFollowTheReason() {
        assertReason(LoginActivity.REQUIRED_LOGIN_REASON, ENGLISH.loginPromptMessage(), false);
        assertReason(LoginActivity.INVALID_CREDENTIALS_LOGIN_REASON, ENGLISH.pleaseLoginMessage(), false);
        // Of the three reasons, only the optional one enables skip. Clicking skip, view 8,
        // finishes with RESULT_SKIP rather than a cancel.
        LoginActivity activity = assertReason(LoginActivity.OPTIONAL_LOGIN_REASON, ENGLISH.loginPromptWithSkipMessage(), true);

        activity.findViewById(8).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.RESULT_SKIP, shadowOf(activity).getResultCode());
    }

    private static LoginActivity assertReason(int reason, String message, boolean skip) {
        LoginActivity activity = login(reason);
        assertEquals(message, ((TextView) activity.findViewById(1)).getText().toString());
        // Checks whether view 8, the skip button, is enabled, as each reason expects.
        assertEquals(skip, activity.findViewById(8).isEnabled());
        return activity;
    }

    @Test
    public void goodCredentialsAreStoredAndEndTheLogin() {
        LoginActivity activity = login(LoginActivity.REQUIRED_LOGIN_REASON);
        // The button stays disabled while either field is empty and enables once both hold text.
        assertFalse(activity.loginButton.isEnabled());
        enter(activity, "tester1", "");
        assertFalse(activity.loginButton.isEnabled());
        enter(activity, "", "secret1");
        assertFalse(activity.loginButton.isEnabled());
        enter(activity, "tester1", "secret1");
        assertTrue(activity.loginButton.isEnabled());

        activity.loginButton.performClick();
        awaitServer(activity);
        // Success finishes with RESULT_OK and stores the pair. The stored password reads back
        // exactly as typed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserCredentialsEntry stored = new TransCommuStorage(activity).getUserCredentials();
        assertEquals("tester1", stored.getUsername());
        assertEquals("secret1", stored.getPassword());
    }

    @Test
    public void wrongCredentialsAndAStoppedServerShowTheirMessages() {
        LoginActivity activity = login(LoginActivity.REQUIRED_LOGIN_REASON);
        // tester1's password in DATA is secret1, so wrong is refused with the invalid credentials
        // text.
        enter(activity, "tester1", "wrong");
        activity.loginButton.performClick();
        awaitServer(activity);
        assertEquals(ENGLISH.invalidCredentialsMessage(), message());

        // The same screen is reused after stopping the server. A network error shows its text and
        // leaves the screen open for another try.
        server.stop();
        activity.loginButton.performClick();
        awaitServer(activity);
        assertEquals(ENGLISH.networkErrorMessage(), message());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCreatedAccountEndsTheLogin() {
        LoginActivity activity = login(LoginActivity.REQUIRED_LOGIN_REASON);
        // View 7 opens the account screen for a result.
        activity.findViewById(7).performClick();
        IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateAccountActivity.class.getName(), create.intent.getComponent().getClassName());

        // Feeding RESULT_OK back from the account screen finishes the login with RESULT_OK as
        // well.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aScreenDestroyedWhileLoggingInShowsNothingMore() throws Exception {
        // Built here rather than through start, so the controller can drive the destroy.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                intent(LoginActivity.class).putExtra(LoginActivity.LOGIN_REASON_EXTRA, LoginActivity.REQUIRED_LOGIN_REASON)).setup();
        // Types good credentials and clicks login, so the call is in flight when the screen goes.
        destroyWhileWaiting(controller, () -> {
            enter(controller.get(), "tester1", "secret1");
            controller.get().loginButton.performClick();
        });
    }
}
