package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransCommuActivityTest extends TestSupport {
    @Test
    public void fillsBothSpinnersWithTheLocalLanguageNames() {
        TransCommuActivity activity = start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, "APP"));
        awaitServer(activity);

        Spinner source = activity.findViewById(2);
        Spinner target = activity.findViewById(4);
        assertEquals(3, source.getAdapter().getCount());
        assertEquals("English", source.getAdapter().getItem(0));
        assertEquals("Deutsch", source.getAdapter().getItem(2));
        assertEquals(1, target.getAdapter().getCount());
        assertEquals("Español", target.getAdapter().getItem(0));
    }

    @Test
    public void eachLoadFailureShowsItsMessageAndOkCancels() {
        assertFailure("NOPE", ENGLISH.appNotFoundMessage());
        assertFailure("EMPTY", ENGLISH.noLanguagesMessage());
        server.stop();
        assertFailure("APP", ENGLISH.networkErrorMessage());
    }

    private void assertFailure(String code, String expected) {
        TransCommuActivity activity = start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, code));
        awaitServer(activity);
        assertEquals(expected, message());
        clickOk();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aMissingOrEmptyCodeThrows() {
        assertThrows(MissingApplicationCodeException.class,
                () -> start(TransCommuActivity.class, intent(TransCommuActivity.class)));
        assertThrows(MissingApplicationCodeException.class, () -> start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, "")));
    }
}
