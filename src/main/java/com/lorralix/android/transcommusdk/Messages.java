/*
 * Declares one no-argument getter per text a screen shows, so screens ask a single Messages object
 * for every label and message and hold no wording themselves. The implementation they receive
 * decides the language: LocalizedStringsTest expects SpanishStrings' texts under a Spanish locale
 * and the English set under a French one.
 */
package com.lorralix.android.transcommusdk;

/**
 * Every text the SDK shows; Dialogs gives the English set and SpanishStrings the Spanish one.
 */
interface Messages {
	/**
	 * The loading and network texts come first. The app-not-found message is what the start and
	 * translate screens show for an application code the server does not know.
	 */
	String loadingMessage();
	String loadingAppInfoMessage();
	String networkErrorMessage();
	String okLabel();
	String appNotFoundMessage();
	String translateFromLabel();
	String intoLabel();
	String goLabel();
	String usernameLabel();
	String passwordLabel();
	String loginLabel();
	String createAccountLabel();
	String skipLabel();
	/**
	 * These are two prompts. The one with the skip sentence goes with the optional login reason,
	 * whose screen enables the skip button. The plain one goes with the required reason.
	 */
	String loginPromptMessage();
	String loginPromptWithSkipMessage();
	String loggingInMessage();
	String loggingInDetailMessage();
	String invalidCredentialsMessage();
	String pleaseLoginMessage();
	String createAccountPrompt();
	String confirmPasswordLabel();
	String emailLabel();
	String firstNameLabel();
	String lastNameLabel();
	String usernameTakenMessage();
	String passwordMismatchMessage();
	String passwordLengthMessage();
	String usernameLengthMessage();
	String creatingAccountMessage();
	String creatingAccountDetailMessage();
	String emailInUseMessage();
	String noLanguagesMessage();
	String logoutLabel();
	String loggedInAsLabel();
	String translateLabel();
	String quitLabel();
	String descriptionLabel();
	String textToTranslateLabel();
	String noDescriptionMessage();
	String yourTranslationLabel();
	String viewLabel();
	String translatedBeforeByUserMessage();
	String translatedBeforeByOthersMessage();
	String loadingTextMessage();
	String languagesUnavailableMessage();
	String previousLabel();
	String nextLabel();
	String translationLabel();
	String yourDescriptionLabel();
	String sendingTranslationMessage();
	String sendingTranslationDetailMessage();
	String targetLanguageUnavailableMessage();
	String sourceTextUnavailableMessage();
	/**
	 * These are paired notices for stepping past either end of the list of texts.
	 */
	String passedLastEntryMessage();
	String passedFirstEntryMessage();
	String unknownLabel();
	String translationHelpMessage();
	String noTextToTranslateMessage();
	String usernameInvalidCharsMessage();
	String emailTooLongMessage();
}
