/*
 * Drives TranslateActivity under Robolectric against the server field and DATA inherited from
 * TestSupport. It covers browsing the texts, viewing earlier values, sending, and each kind of
 * failure. Every screen is built by translation() from an intent carrying the application code and
 * the source and target ids. translate() also sets the screen up and waits on the server before
 * any view is read. Views are looked up by numeric id, so these tests depend on the ids the
 * activity assigns. Tests that send log in first by storing credentials in TransCommuStorage, and
 * the values they send then carry tester1 as their username.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.java.transcommusdk.TransCommuClient;
import com.lorralix.java.transcommusdk.models.TranslationStringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest extends TestSupport {
    /**
     * Callers assert on the loaded texts as soon as this returns, so the wait on the server
     * happens here rather than in each test.
     */
    private static TranslateActivity translate(String code, int sourceId, int targetId) {
        TranslateActivity activity = translation(code, sourceId, targetId).setup().get();
        awaitServer(activity);
        return activity;
    }

    /**
     * Returns the controller before setup, so a test can choose when the lifecycle, and with it
     * the load, begins.
     */
    private static ActivityController<TranslateActivity> translation(String code, int sourceId, int targetId) {
        return Robolectric.buildActivity(TranslateActivity.class, intent(TranslateActivity.class)
                .putExtra(TranslateActivity.SOURCE_TRANSLATION_ID_EXTRA, sourceId)
                .putExtra(TranslateActivity.TARGET_TRANSLATION_ID_EXTRA, targetId)
                .putExtra(TranslateActivity.APPLICATION_CODE_EXTRA, code));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    /**
     * Stores the pair that the send tests later expect as the sender's username.
     */
    private static void logIn() {
        new TransCommuStorage(RuntimeEnvironment.getApplication()).setUserCredentials("tester1", "secret1");
    }

    @Test
    public void readsEachTextWithItsDescriptionWrappingAtBothEnds() {
        TranslateActivity activity = translate("APP", 1, 2);
        View screen = activity.getWindow().getDecorView();
        // Id 8 shows the current text and id 6 its description.
        assertEquals("Hello", text(screen, 8));
        assertEquals("Greeting", text(screen, 6));
        click(screen, 3);
        assertEquals("Bye", text(screen, 8));
        assertEquals(ENGLISH.noDescriptionMessage(), text(screen, 6));
        // A text without a description shows the placeholder message in gray instead of leaving
        // the field empty.
        assertEquals(Color.GRAY, ((TextView) activity.findViewById(6)).getCurrentTextColor());
        // The source language has three texts in the order Hello, Bye, Thanks, so two more clicks
        // go past Thanks and wrap to Hello with the passed-last toast.
        click(screen, 3);
        click(screen, 3);
        assertEquals("Hello", text(screen, 8));
        assertEquals(ENGLISH.passedLastEntryMessage(), ShadowToast.getTextOfLatestToast());
        // Stepping back from the first text wraps to the last one, Thanks, and raises the
        // passed-first toast.
        click(screen, 20);
        assertEquals("Thanks", text(screen, 8));
        assertEquals(ENGLISH.passedFirstEntryMessage(), ShadowToast.getTextOfLatestToast());

        // Id 21 opens the help message, and id 4 then closes the screen.
        click(screen, 21);
        assertEquals(ENGLISH.translationHelpMessage(), message());
        click(screen, 4);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachLoadFailureShowsItsMessageAndCloses() {
        // The cases in order are an unknown code, a source id that is not offered, a target id
        // that is not offered, and an application with no text in the source language.
        assertLoadFailure("NOPE", 1, 2, ENGLISH.appNotFoundMessage());
        assertLoadFailure("APP", 9, 2, ENGLISH.languagesUnavailableMessage());
        assertLoadFailure("APP", 1, 3, ENGLISH.languagesUnavailableMessage());
        assertLoadFailure("NOTEXT", 1, 2, ENGLISH.noTextToTranslateMessage());
        // The stop comes after the other cases because they need the server answering.
        server.stop();
        assertLoadFailure("APP", 1, 2, ENGLISH.networkErrorMessage());
    }

    /**
     * Each failure shows its message; pressing OK must also finish the screen.
     */
    private static void assertLoadFailure(String code, int sourceId, int targetId, String expected) {
        TranslateActivity activity = translate(code, sourceId, targetId);
        assertEquals(expected, message());
        clickOk();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsEarlierTranslationsPagingThroughThemWrapping() {
        logIn();
        TranslateActivity activity = translate("APP", 1, 2);
        // For the first text, Hello, both panels 12 and 15 show because it already has earlier
        // values.
        assertEquals(View.VISIBLE, activity.findViewById(12).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(15).getVisibility());

        click(activity.getWindow().getDecorView(), 16);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View others = dialog.getWindow().getDecorView();
        assertEquals("Buenas", text(others, 7));
        assertEquals("Informal", text(others, 5));
        // With two values in the dialog, both 3 (next) and 2 (previous) step to the other one, so
        // each click wraps around.
        click(others, 3);
        assertEquals("Qué tal", text(others, 7));
        assertEquals(ENGLISH.noDescriptionMessage(), text(others, 5));
        click(others, 2);
        assertEquals("Buenas", text(others, 7));
        click(others, 2);
        assertEquals("Qué tal", text(others, 7));
        click(others, 3);
        assertEquals("Buenas", text(others, 7));
        dialog.dismiss();

        click(activity.getWindow().getDecorView(), 13);
        View own = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("Hola", text(own, 7));
        // A single value leaves both arrows disabled.
        assertFalse(own.findViewById(2).isEnabled());
        assertFalse(own.findViewById(3).isEnabled());

        // Moving the main screen on to Bye, which has no earlier values, hides both panels.
        click(activity.getWindow().getDecorView(), 3);
        assertEquals(View.GONE, activity.findViewById(12).getVisibility());
        assertEquals(View.GONE, activity.findViewById(15).getVisibility());
    }

    @Test
    public void sendsATranslationThatJoinsTheTextsValues() throws Exception {
        logIn();
        TranslateActivity activity = translate("APP", 1, 2);
        TextView input = activity.findViewById(9);
        // The send button stays disabled until the input holds text.
        assertFalse(activity.sendButton.isEnabled());
        input.setText("Hola otra vez");
        assertTrue(activity.sendButton.isEnabled());
        ((TextView) activity.findViewById(19)).setText("Otra");

        activity.sendButton.performClick();
        awaitServer(activity);
        // After a send, both inputs are cleared and the button is disabled again.
        assertEquals("", input.getText().toString());
        assertEquals("", text(activity.getWindow().getDecorView(), 19));
        assertFalse(activity.sendButton.isEnabled());
        // The first text had three values before the send, so four shows the new one joined the
        // activity's list.
        assertEquals(4, activity.strings[0].getTranslations().length);
        click(activity.getWindow().getDecorView(), 13);
        // The dialog opened by 13 now has two values, so its next arrow is enabled.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(3).isEnabled());

        // A fresh client reads what the server stored, which checks the request itself rather than
        // the activity's own copy.
        TransCommuClient client = new TransCommuClient("APP");
        TranslationStringValue[] values = client.getTranslationStrings(1, 2)[0].getTranslations();
        TranslationStringValue sent = values[values.length - 1];
        assertEquals("Hola otra vez", sent.getValue());
        assertEquals("Otra", sent.getDescription());
        assertEquals("tester1", sent.getUsername());
    }

    @Test
    public void eachSendFailureShowsItsMessage() throws Exception {
        // Renumbering the text rows from 10 to 13 means the string id the loaded screen sends no
        // longer exists on the server.
        assertSendFailure(DATA.replace("text | APP | 10 |", "text | APP | 13 |"), ENGLISH.sourceTextUnavailableMessage(), true);
        assertSendFailure(DATA.replace("2 | Español | source target", "2 | Español | source"),
                ENGLISH.targetLanguageUnavailableMessage(), true);
        // Data holding only another application's record makes APP unknown.
        assertSendFailure("app | OTHER | anonymous", ENGLISH.appNotFoundMessage(), true);
        // A null keeps the server stopped; this is the only case where the screen stays open after
        // OK.
        assertSendFailure(null, ENGLISH.networkErrorMessage(), false);
    }

    /** Sends from a loaded screen after the server has changed to the data, or stopped for null. */
    private void assertSendFailure(String data, String expected, boolean closes) throws Exception {
        TranslateActivity activity = translate("APP", 1, 2);
        ((TextView) activity.findViewById(9)).setText("Hola");
        // The screen loads from DATA before the server is swapped, so the failure can only come
        // from the send.
        server.stop();
        if (data != null) {
            server = serve(data);
        }
        activity.sendButton.performClick();
        awaitServer(activity);
        assertEquals(expected, message());
        clickOk();
        assertEquals(closes, activity.isFinishing());
        // Restores DATA so the next case in the calling test loads normally.
        server = serve(DATA);
    }

    @Test
    public void aRejectedSendLogsInAndIsSentAgain() throws Exception {
        TranslateActivity activity = translate("CLOSED", 1, 2);
        ((TextView) activity.findViewById(9)).setText("Hallo");
        activity.sendButton.performClick();
        awaitServer(activity);
        // With no stored credentials, the rejected send opens LoginActivity for a result instead
        // of ending in an error message.
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(LoginActivity.INVALID_CREDENTIALS_LOGIN_REASON,
                login.intent.getIntExtra(LoginActivity.LOGIN_REASON_EXTRA, 0));

        // The credentials are stored before the result is delivered, because the send repeated
        // after RESULT_OK is made with them.
        logIn();
        shadowOf(activity).receiveResult(login.intent, LoginActivity.RESULT_OK, null);
        awaitServer(activity);
        // Panel 12 showing confirms that the repeated send reached the server and its value came
        // back to the screen.
        assertEquals(View.VISIBLE, activity.findViewById(12).getVisibility());
        TranslationStringValue sent = new TransCommuClient("CLOSED").getTranslationStrings(1, 2)[0].getTranslations()[0];
        assertEquals("Hallo", sent.getValue());
        assertEquals("tester1", sent.getUsername());
    }

    @Test
    public void aScreenDestroyedWhileSendingOrLoadingShowsNothingMore() throws Exception {
        ActivityController<TranslateActivity> sending = translation("APP", 1, 2).setup();
        awaitServer(sending.get());
        // The send starts inside the action, so it is still waiting for an answer when the screen
        // is destroyed.
        destroyWhileWaiting(sending, () -> {
            sending.get().translationInput.setText("Hola");
            sending.get().sendButton.performClick();
        });
        // This controller is not set up yet, and setup starts the load, so setup itself is the
        // action run before the destroy.
        ActivityController<TranslateActivity> loading = translation("APP", 1, 2);
        destroyWhileWaiting(loading, loading::setup);
    }
}
