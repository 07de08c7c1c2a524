/*
 * Before each test, starts a fresh server loaded from DATA and points the client at it through a
 * system property; after each test, stops the server. It also offers helpers that start
 * activities, spin the main looper until a server call returns, and read or dismiss the latest
 * dialog. The Robolectric main looper only runs posted work when idled, so every waiting helper
 * idles it in a loop. A pending call counts as finished once its progress dialog is gone or the
 * activity is finishing.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.lorralix.java.transcommusdk.TransCommuClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import standin.TranslationServer;

/**
 * Runs the stand-in server on the tests' own data and drives the activities as a host would.
 */
abstract class TestSupport {
    /** APP allows anonymous sends, CLOSED does not; EMPTY has no languages; NOTEXT no texts. */
    static final String DATA = """
            app | APP | anonymous
            language | APP | 1 | English | source
            language | APP | 2 | Español | source target
            language | APP | 3 | Deutsch | source
            text | APP | 10 | 1 | Hello | Greeting
            text | APP | 11 | 1 | Bye |
            text | APP | 12 | 1 | Thanks | Said after help
            value | APP | 10 | 2 | Hola | Saludo | tester1
            value | APP | 10 | 2 | Buenas | Informal | other1
            value | APP | 10 | 2 | Qué tal | | other1
            app | CLOSED | signed-in
            language | CLOSED | 1 | English | source
            language | CLOSED | 2 | Español | target
            text | CLOSED | 10 | 1 | Hello |
            app | EMPTY | anonymous
            app | NOTEXT | anonymous
            language | NOTEXT | 1 | English | source
            language | NOTEXT | 2 | Español | target
            user | tester1 | secret1 | tester@example.com | Test | Er
            """;

    /**
     * Dialogs serves as the English Messages set the tests compare against.
     */
    static final Messages ENGLISH = new Dialogs();

    TranslationServer server;

    @Before
    public void startServer() throws Exception {
        server = serve(DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a stopped server's address out of the next test.
        System.clearProperty(TransCommuClient.SERVER_PROPERTY);
    }

    /** Starts a server on the data and points the client at it. */
    static TranslationServer serve(String data) throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        TranslationServer server = TranslationServer.start(0, data);
        System.setProperty(TransCommuClient.SERVER_PROPERTY, "http://localhost:" + server.port());
        return server;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Runs the main looper until the activity's call to the server has come back. */
    static void awaitServer(Activity activity) {
        // The condition becomes true once the activity is finishing or the latest dialog is no
        // longer a showing ProgressDialog. An alert that replaced the progress dialog therefore
        // also ends the wait.
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return activity.isFinishing() || !(latest instanceof ProgressDialog && latest.isShowing());
        });
    }

    /**
     * Destroys the screen, as a rotation does, while the call that the request makes waits, then
     * fails the call: no dialog may show after.
     */
    static void destroyWhileWaiting(ActivityController<?> controller, Runnable request) throws IOException {
        // This socket accepts the connection but never answers, so the request hangs until the
        // socket closes.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(TransCommuClient.SERVER_PROPERTY, "http://localhost:" + silent.getLocalPort());
            request.run();
            // Blocks until the activity's call connects, so the destroy below happens mid-call.
            Socket call = silent.accept();
            controller.pause().stop().destroy();
            // Closing the connection makes the client's call fail, so its error handling is posted
            // after the activity is destroyed.
            call.close();
        }
        long end = System.currentTimeMillis() + 500;
        // For half a second, every idle must leave the latest dialog hidden, which shows the late
        // result displayed nothing.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    static void waitUntil(BooleanSupplier condition) {
        // Sets a ten-second limit. The 10 ms sleep between idles gives background threads time to
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The check runs after the condition, so the condition always gets a last look before
            // a timeout fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the latest dialog, which must be showing. */
    static String message() {
        // Reads the newest alert, which must be showing, so a stale dismissed alert fails the
        // check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    static void clickOk() {
        // Idling after the click runs what the button posts, such as finishing the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
