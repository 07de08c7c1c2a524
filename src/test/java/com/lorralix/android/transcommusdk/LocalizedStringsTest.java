/*
 * Checks that screens take their texts from the Messages set chosen by the default locale. It
 * opens the start, login and translate screens under two locales and compares visible texts with
 * the expected set.
 */
package com.lorralix.android.transcommusdk;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest extends TestSupport {
    @Test
    public void screensShowSpanishTextsOnlyForASpanishLocale() {
        // The default locale is shared by the whole process, so it is restored even when an
        // assertion fails.
        Locale saved = Locale.getDefault();
        try {
            // A Mexican Spanish locale still gets Spanish, so the choice follows the language, not
            // the country.
            assertScreensIn(new Locale("es", "MX"), new SpanishStrings());
            // A French locale falls back to the English set.
            assertScreensIn(Locale.FRANCE, ENGLISH);
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static void assertScreensIn(Locale locale, Messages expected) {
        Locale.setDefault(locale);
        TransCommuActivity start = start(TransCommuActivity.class,
                intent(TransCommuActivity.class).putExtra(TransCommuActivity.APPLICATION_CODE_EXTRA, "APP"));
        awaitServer(start);
        assertEquals(expected.translateFromLabel(), ((TextView) start.findViewById(1)).getText().toString());
        assertEquals(expected.goLabel(), ((TextView) start.findViewById(5)).getText().toString());
        // Started without a reason extra, the login screen shows the prompt that includes the skip
        // sentence.
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        assertEquals(expected.loginPromptWithSkipMessage(), ((TextView) login.findViewById(1)).getText().toString());
        // NOPE is absent from DATA, so loading fails with the app-not-found text.
        TranslateActivity translate = start(TranslateActivity.class, intent(TranslateActivity.class)
                .putExtra(TranslateActivity.APPLICATION_CODE_EXTRA, "NOPE"));
        awaitServer(translate);
        assertEquals(expected.appNotFoundMessage(), message());
    }
}
