/*
 * Supplies the SDK's English user-facing text and two small UI helpers used across it. The static
 * methods show an alert with a single OK button, optionally running a callback once it is pressed,
 * and convert density-independent pixels to screen pixels. Each instance method returns a fixed
 * English string required by the Messages interface. LocalizedStrings hands out one shared
 * instance of this class whenever the device language is not Spanish.
 */
package com.lorralix.android.transcommusdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;

/**
 * Holds no state, so the single instance kept by LocalizedStrings can be shared by every caller.
 */
class Dialogs implements Messages {
	/**
	 * Runs after the user presses OK on a message from showMessageWithCallback; the activity uses
	 * it to finish only after the error has been read.
	 */
	interface Callback {
		void onComplete();
	}
	
	/**
	 * Shows the alert without blocking: the call returns at once, and the OK button only closes
	 * the dialog. The context has to be one that can host a dialog, such as a running activity.
	 */
	static void showMessage(final Context context, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		
		builder.setPositiveButton(LocalizedStrings.current().okLabel(), new DialogInterface.OnClickListener() {
			public final void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Behaves like showMessage, except that pressing OK also calls callback; a null callback fails
	 * only when the button is pressed, not here.
	 */
	static void showMessageWithCallback(final Context context, final String message, final Callback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		
		builder.setPositiveButton(LocalizedStrings.current().okLabel(), new DialogInterface.OnClickListener() {
			public final void onClick(final DialogInterface dialog, final int which) {
				// Dismissing first means the dialog is already closed when the callback runs, for
				// example when the callback finishes the activity.
				dialog.dismiss();
				
				callback.onComplete();
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Multiplies dp by the display density from the context's resources and truncates toward zero:
	 * 300 dp at density 2.0 gives 600, at 0.75 gives 225, and 5 dp at 1.5 gives 7.
	 */
	static int dpToPixels(final Context context, final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, 
				context.getResources().getDisplayMetrics());
	}

	/**
	 * The progress dialog shown while the application loads uses this as its title and
	 * loadingAppInfoMessage as its body.
	 */
	@Override
	public String loadingMessage() {
		return "Loading...";
	}

	@Override
	public String loadingAppInfoMessage() {
		return "Loading application info...";
	}

	@Override
	public String networkErrorMessage() {
		return "A network error has occurred. Try again later.";
	}

	/**
	 * Button text for every dialog built by showMessage and showMessageWithCallback.
	 */
	@Override
	public String okLabel() {
		return "OK";
	}

	@Override
	public String appNotFoundMessage() {
		return "Application not found on TransCommu servers.";
	}

	@Override
	public String translateFromLabel() {
		return "I would like to translate from:";
	}

	@Override
	public String intoLabel() {
		return "into:";
	}

	@Override
	public String goLabel() {
		return "Go!";
	}

	/**
	 * The form uses this both as a label, with a colon appended by the layout, and as an input
	 * hint.
	 */
	@Override
	public String usernameLabel() {
		return "Username";
	}

	@Override
	public String passwordLabel() {
		return "Password";
	}

	@Override
	public String loginLabel() {
		return "Login";
	}

	@Override
	public String createAccountLabel() {
		return "Create Account";
	}
	
	@Override
	public String skipLabel() {
		return "Skip";
	}

	@Override
	public String loginPromptMessage() {
		return "Do you have a Lexora TransCommu account? Login or create an account if you do not have one.";
	}
	
	@Override
	public String loginPromptWithSkipMessage() {
		return "Do you have a Lexora TransCommu account? Login or create an account if you do not have one. You can also skip this step.";
	}
	
	@Override
	public String loggingInMessage() {
		return "Logging in...";
	}
	
	@Override
	public String loggingInDetailMessage() {
		return "Logging you in onto your Lexora TransCommu account...";
	}
	
	@Override
	public String invalidCredentialsMessage() {
		return "Invalid username and password. Please check your credentials.";
	}
	
	@Override
	public String pleaseLoginMessage() {
		return "Please login with a username and password.";
	}
	
	@Override
	public String createAccountPrompt() {
		return "Create a Lexora TransCommu account.";
	}
	
	@Override
	public String confirmPasswordLabel() {
		return "Confirm password";
	}
	
	@Override
	public String emailLabel() {
		return "E-Mail";
	}
	
	@Override
	public String firstNameLabel() {
		return "First Name";
	}
	
	@Override
	public String lastNameLabel() {
		return "Last Name";
	}
	
	@Override
	public String usernameTakenMessage() {
		return "Username is already taken. Try another one.";
	}
	
	@Override
	public String passwordMismatchMessage() {
		return "The passwords you entered do not match.";
	}
	
	/**
	 * The 5 to 50 range exists only in this text; this class makes no length check.
	 */
	@Override
	public String passwordLengthMessage() {
		return "The password must be between 5 and 50 characters long.";
	}
	
	@Override
	public String usernameLengthMessage() {
		return "Username must be between 5 and 20 characters long.";
	}
	
	@Override
	public String creatingAccountMessage() {
		return "Creating account...";
	}
	
	@Override
	public String creatingAccountDetailMessage() {
		return "Creating your Lexora TransCommu account...";
	}
	
	@Override
	public String emailInUseMessage() {
		return "E-Mail is already been used with another account. Try another one or log " +
				"on to translate.lexora.example if you believe your account has been compromised.";
	}
	
	@Override
	public String noLanguagesMessage() {
		return "No languages available to work with at this time.";
	}
	
	@Override
	public String logoutLabel() {
		return "Log Out";
	}
	
	@Override
	public String loggedInAsLabel() {
		return "Logged in as";
	}
	
	@Override
	public String translateLabel() {
		return "Translate";
	}
	
	@Override
	public String quitLabel() {
		return "Quit";
	}
	
	@Override
	public String descriptionLabel() {
		return "Description:";
	}
	
	@Override
	public String textToTranslateLabel() {
		return "Text to translate:";
	}
	
	@Override
	public String noDescriptionMessage() {
		return "No description available";
	}
	
	@Override
	public String yourTranslationLabel() {
		return "Your translation:";
	}
	
	@Override
	public String viewLabel() {
		return "View";
	}
	
	@Override
	public String translatedBeforeByUserMessage() {
		return "You have translated this text before";
	}
	
	@Override
	public String translatedBeforeByOthersMessage() {
		return "Others have translated this text before";
	}
	
	@Override
	public String loadingTextMessage() {
		return "Loading text for you to translate...";
	}
	
	@Override
	public String languagesUnavailableMessage() {
		return "The languages you have selected are no longer available for translations.";
	}
	
	@Override
	public String previousLabel() {
		return "Previous";
	}
	
	@Override
	public String nextLabel() {
		return "Next";
	}
	
	@Override
	public String translationLabel() {
		return "Translation";
	}
	
	@Override
	public String yourDescriptionLabel() {
		return "Your description";
	}
	
	@Override
	public String sendingTranslationMessage() {
		return "Sending your translation...";
	}
	
	@Override
	public String sendingTranslationDetailMessage() {
		return "Your translation is being sent...";
	}
	
	@Override
	public String targetLanguageUnavailableMessage() {
		return "The language you're translating to is no longer available.";
	}
	
	@Override
	public String sourceTextUnavailableMessage() {
		return "The text you're translating from is no longer available.";
	}
	
	/**
	 * Wording for moving past the last entry back to the first; passedFirstEntryMessage covers the
	 * opposite direction.
	 */
	@Override
	public String passedLastEntryMessage() {
		return "Passed the last entry. Looping back to the first one.";
	}
	
	@Override
	public String passedFirstEntryMessage() {
		return "Passed the first entry. Going to the last one.";
	}
	
	/**
	 * Returns three question marks rather than a word, so it reads the same in any language.
	 */
	@Override
	public String unknownLabel() {
		return "???";
	}
	
	/**
	 * Pairs of \r\n split the help into three blocks separated by blank lines; within a block the
	 * literals join with no break, so each one ends with a space or period.
	 */
	@Override
	public String translationHelpMessage() {
		return "Here you can see the text for you to translate.\r\n\r\n" +
				"If available, read the description to better understand the context of the text to translate." +
				"\r\n\r\nBesides translating the actual text, you can also commit a translation for the " +
				"description. That way, users who might want to translate into their language from your language " +
				"can use your description as guidance.";
	}
	
	@Override
	public String noTextToTranslateMessage() {
		return "The language to translate from has no text to translate at this time.";
	}
	
	@Override
	public String usernameInvalidCharsMessage() {
		return "Username cannot have special characters.";
	}
	
	@Override
	public String emailTooLongMessage() {
		return "E-Mail cannot have more than 50 characters.";
	}


}
