/*
 * Covers the start screen, which loads an application's languages, lets the user pick source and
 * target, and starts the translate screen. When no user is stored, it goes through login first.
 * Tests open it with a code from DATA and wait for the load. They then inspect spinners, panels
 * and the intents started for a result, feeding results back with receiveResult.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class TransCommuActivityTest extends TestSupport {
    /**
     * Returns only after the load, so the spinners or the failure dialog are ready.
     */
    private static TransCommuActivity open(String code) {
        TransCommuActivity activity = start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, code));
        awaitServer(activity);
        return activity;
    }

    @Test
    public void fillsBothSpinnersWithTheLocalLanguageNames() {
        TransCommuActivity activity = open("APP");

        Spinner source = activity.findViewById(2);
        Spinner target = activity.findViewById(4);
        // APP marks English, Español and Deutsch as sources, in id order 1, 2 and 3, but only
        // Español as a target. So the source spinner holds three names and the target spinner one.
        assertEquals(3, source.getAdapter().getCount());
        assertEquals("English", source.getAdapter().getItem(0));
        assertEquals("Deutsch", source.getAdapter().getItem(2));
        assertEquals(1, target.getAdapter().getCount());
        assertEquals("Español", target.getAdapter().getItem(0));
    }

    @Test
    public void eachLoadFailureShowsItsMessageAndOkCancels() {
        // NOPE is unknown, EMPTY has no languages, and a stopped server gives a network error. In
        // each case, OK on the dialog cancels the screen.
        assertFailure("NOPE", ENGLISH.appNotFoundMessage());
        assertFailure("EMPTY", ENGLISH.noLanguagesMessage());
        server.stop();
        assertFailure("APP", ENGLISH.networkErrorMessage());
    }

    private void assertFailure(String code, String expected) {
        TransCommuActivity activity = open(code);
        assertEquals(expected, message());
        clickOk();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aScreenDestroyedWhileLoadingShowsNothingMore() throws Exception {
        // The activity is left unset, so setup, which starts the load, can run as the request
        // against the silent socket.
        ActivityController<TransCommuActivity> controller = Robolectric.buildActivity(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, "APP"));
        destroyWhileWaiting(controller, controller::setup);
    }

    @Test
    public void aMissingOrEmptyCodeThrows() {
        // Both a missing code and an empty code fail during creation.
        assertThrows(MissingApplicationCodeException.class,
                () -> start(TransCommuActivity.class, intent(TransCommuActivity.class)));
        assertThrows(MissingApplicationCodeException.class, () -> start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, "")));
    }

    @Test
    public void showsTheStoredUserWhoGoesStraightToTranslatingUntilLoggedOut() {
        // The user is stored before opening, so the screen finds it while loading.
        TransCommuStorage storage = new TransCommuStorage(RuntimeEnvironment.getApplication());
        storage.setUserCredentials("tester1", "secret1");
        TransCommuActivity activity = open("APP");
        View panel = activity.findViewById(6);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The label is loggedInAsLabel, a space and the username.
        assertEquals("Logged in as tester1", ((TextView) activity.findViewById(7)).getText().toString());

        ((Spinner) activity.findViewById(2)).setSelection(1);
        // With a user stored, go starts translation directly. Selection 1 picks Español, id 2, as
        // the source, and the only target is also id 2.
        activity.findViewById(5).performClick();
        assertTranslationStarted(shadowOf(activity).getNextStartedActivityForResult().intent, 2, 2, "APP");

        // View 8 logs out: the panel hides and the stored user is deleted, so go now opens login
        // instead.
        activity.findViewById(8).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(storage.getUserCredentials());
        activity.findViewById(5).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void goWithoutAUserLogsInFirstWithTheReasonTheApplicationAllows() {
        // APP allows anonymous sends and asks for login with reason 2, and a skip still leads on.
        // CLOSED needs a signed-in user and asks with reason 1, and a successful login leads on.
        // Either way, translation starts from the first source, id 1.
        assertLoginThenTranslation("APP", 2, LoginActivity.RESULT_SKIP, 1);
        assertLoginThenTranslation("CLOSED", 1, Activity.RESULT_OK, 1);
    }

    private void assertLoginThenTranslation(String code, int reason, int loginResult, int sourceId) {
        TransCommuActivity activity = open(code);
        activity.findViewById(5).performClick();
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(reason, login.intent.getIntExtra(LoginActivity.LOGIN_REASON_EXTRA, 0));

        shadowOf(activity).receiveResult(login.intent, loginResult, null);
        assertTranslationStarted(shadowOf(activity).getNextStartedActivityForResult().intent, sourceId, 2, code);
    }

    /**
     * Checks the class and the three extras the translate screen receives.
     */
    private static void assertTranslationStarted(Intent intent, int sourceId, int targetId, String code) {
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sourceId, intent.getIntExtra(TranslateActivity.SOURCE_TRANSLATION_ID_EXTRA, 0));
        assertEquals(targetId, intent.getIntExtra(TranslateActivity.TARGET_TRANSLATION_ID_EXTRA, 0));
        assertEquals(code, intent.getStringExtra(TranslateActivity.APPLICATION_CODE_EXTRA));
    }
}
