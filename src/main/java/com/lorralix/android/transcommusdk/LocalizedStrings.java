/*
 * Picks the message set for the device's default locale: the Spanish set when the language code is
 * "es", and the English one otherwise.
 */
package com.lorralix.android.transcommusdk;

import java.util.Locale;

final class LocalizedStrings {
	private static Messages englishStrings = new Dialogs();
	private static Messages spanishStrings = new SpanishStrings();
	
	static Messages current() {
		final String language = Locale.getDefault().getLanguage();
		
		if (language.equals("es")) {
			return spanishStrings;
		} else {
			return englishStrings;
		}
	}
}
