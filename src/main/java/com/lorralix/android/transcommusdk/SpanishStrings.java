/*
 * Returns a Spanish string literal for each Messages getter and keeps no state, so any instance
 * behaves like any other. Tests can therefore build a fresh one to compare against what a screen
 * shows. Texts that state limits, such as the 5 to 20 character username or the 5 to 50 character
 * password, only describe them. The checks are made elsewhere, as CreateAccountActivityTest shows
 * by rejecting 3 and 21 character usernames.
 */
package com.lorralix.android.transcommusdk;

/**
 * Spanish texts for every Messages entry, in the order of the English ones in Dialogs.
 */
final class SpanishStrings implements Messages {

	/**
	 * Each call returns the same literal, so callers can compare by equals against a fresh
	 * instance, as LocalizedStringsTest does.
	 */
	@Override
	public String loadingMessage() {
		return "Cargando...";
	}

	@Override
	public String loadingAppInfoMessage() {
		return "Cargando la información de la aplicación...";
	}

	@Override
	public String networkErrorMessage() {
		return "Ha ocurrido un error de red. Inténtalo más tarde.";
	}

	@Override
	public String okLabel() {
		return "Aceptar";
	}

	@Override
	public String appNotFoundMessage() {
		return "La aplicación no se encuentra en los servidores de TransCommu.";
	}

	@Override
	public String translateFromLabel() {
		return "Me gustaría traducir del:";
	}

	@Override
	public String intoLabel() {
		return "al:";
	}

	@Override
	public String goLabel() {
		return "¡Adelante!";
	}

	@Override
	public String usernameLabel() {
		return "Usuario";
	}

	@Override
	public String passwordLabel() {
		return "Contraseña";
	}

	@Override
	public String loginLabel() {
		return "Iniciar sesión";
	}

	@Override
	public String createAccountLabel() {
		return "Crear cuenta";
	}

	@Override
	public String skipLabel() {
		return "Omitir";
	}

	/**
	 * This text goes with the required login reason. The next method repeats it and adds the
	 * sentence about skipping for the optional reason, so keep the shared first part of the two in
	 * step.
	 */
	@Override
	public String loginPromptMessage() {
		return "¿Tienes una cuenta de Lexora TransCommu? Inicia sesión o crea una cuenta si no tienes una.";
	}

	@Override
	public String loginPromptWithSkipMessage() {
		return "¿Tienes una cuenta de Lexora TransCommu? Inicia sesión o crea una cuenta si no tienes una. También puedes omitir este paso.";
	}

	@Override
	public String loggingInMessage() {
		return "Iniciando sesión...";
	}

	@Override
	public String loggingInDetailMessage() {
		return "Iniciando sesión en tu cuenta de Lexora TransCommu...";
	}

	/**
	 * Shown after the server rejects a username and password pair. The login screen stays usable
	 * for another attempt.
	 */
	@Override
	public String invalidCredentialsMessage() {
		return "Usuario y contraseña no válidos. Por favor, revisa tus credenciales.";
	}

	@Override
	public String pleaseLoginMessage() {
		return "Por favor, inicia sesión con un usuario y una contraseña.";
	}

	@Override
	public String createAccountPrompt() {
		return "Crea una cuenta de Lexora TransCommu.";
	}

	@Override
	public String confirmPasswordLabel() {
		return "Confirmar contraseña";
	}

	@Override
	public String emailLabel() {
		return "Correo electrónico";
	}

	@Override
	public String firstNameLabel() {
		return "Nombre";
	}

	@Override
	public String lastNameLabel() {
		return "Apellido";
	}

	@Override
	public String usernameTakenMessage() {
		return "El usuario ya está en uso. Prueba con otro.";
	}

	@Override
	public String passwordMismatchMessage() {
		return "Las contraseñas que has introducido no coinciden.";
	}

	/**
	 * A 4-character password such as pass gets this text. Keep these numbers in line with the
	 * check if the limits change.
	 */
	@Override
	public String passwordLengthMessage() {
		return "La contraseña debe tener entre 5 y 50 caracteres.";
	}

	/**
	 * A 3-character and a 21-character username both get this text in CreateAccountActivityTest,
	 * which matches the stated range of 5 to 20.
	 */
	@Override
	public String usernameLengthMessage() {
		return "El usuario debe tener entre 5 y 20 caracteres.";
	}

	@Override
	public String creatingAccountMessage() {
		return "Creando cuenta...";
	}

	@Override
	public String creatingAccountDetailMessage() {
		return "Creando tu cuenta de Lexora TransCommu...";
	}

	/**
	 * The text is split across two literals only for line length. The compiler joins them, so the
	 * method still returns one constant.
	 */
	@Override
	public String emailInUseMessage() {
		return "El correo electrónico ya se ha usado con otra cuenta. Prueba con otro o inicia " +
				"sesión en translate.lexora.example si crees que tu cuenta ha sido comprometida.";
	}

	@Override
	public String noLanguagesMessage() {
		return "No hay idiomas disponibles con los que trabajar en este momento.";
	}

	@Override
	public String logoutLabel() {
		return "Cerrar sesión";
	}

	@Override
	public String loggedInAsLabel() {
		return "Sesión iniciada como";
	}

	@Override
	public String translateLabel() {
		return "Traducir";
	}

	@Override
	public String quitLabel() {
		return "Salir";
	}

	@Override
	public String descriptionLabel() {
		return "Descripción:";
	}

	@Override
	public String textToTranslateLabel() {
		return "Texto a traducir:";
	}

	@Override
	public String noDescriptionMessage() {
		return "No hay descripción disponible";
	}

	@Override
	public String yourTranslationLabel() {
		return "Tu traducción:";
	}

	@Override
	public String viewLabel() {
		return "Ver";
	}

	@Override
	public String translatedBeforeByUserMessage() {
		return "Ya has traducido este texto antes";
	}

	@Override
	public String translatedBeforeByOthersMessage() {
		return "Otros han traducido este texto antes";
	}

	@Override
	public String loadingTextMessage() {
		return "Cargando el texto para que lo traduzcas...";
	}

	@Override
	public String languagesUnavailableMessage() {
		return "Los idiomas que has seleccionado ya no están disponibles para traducciones.";
	}

	@Override
	public String previousLabel() {
		return "Anterior";
	}

	@Override
	public String nextLabel() {
		return "Siguiente";
	}

	@Override
	public String translationLabel() {
		return "Traducción";
	}

	@Override
	public String yourDescriptionLabel() {
		return "Tu descripción";
	}

	@Override
	public String sendingTranslationMessage() {
		return "Enviando tu traducción...";
	}

	@Override
	public String sendingTranslationDetailMessage() {
		return "Tu traducción se está enviando...";
	}

	@Override
	public String targetLanguageUnavailableMessage() {
		return "El idioma al que estás traduciendo ya no está disponible.";
	}

	@Override
	public String sourceTextUnavailableMessage() {
		return "El texto desde el que estás traduciendo ya no está disponible.";
	}

	/**
	 * Paired with the next method: this one reports wrapping from the last entry back to the
	 * first, the other from the first entry to the last.
	 */
	@Override
	public String passedLastEntryMessage() {
		return "Has pasado la última entrada. Volviendo a la primera.";
	}

	@Override
	public String passedFirstEntryMessage() {
		return "Has pasado la primera entrada. Yendo a la última.";
	}

	/**
	 * A placeholder of three question marks rather than a word, so it reads the same in either
	 * language.
	 */
	@Override
	public String unknownLabel() {
		return "???";
	}

	@Override
	public String translationHelpMessage() {
		// Each \r\n\r\n puts a blank line between paragraphs.
		return "Aquí puedes ver el texto que debes traducir.\r\n\r\n" +
				"Si está disponible, lee la descripción para entender mejor el contexto del texto a traducir." +
				"\r\n\r\nAdemás de traducir el texto en sí, también puedes enviar una traducción de la " +
				"descripción. Así, los usuarios que quieran traducir a su idioma desde el tuyo " +
				"pueden usar tu descripción como guía.";
	}

	@Override
	public String noTextToTranslateMessage() {
		return "El idioma desde el que traducir no tiene texto que traducir en este momento.";
	}

	/**
	 * Used when a username holds a disallowed character. An underscore, as in new_user, is enough
	 * to trigger it.
	 */
	@Override
	public String usernameInvalidCharsMessage() {
		return "El usuario no puede tener caracteres especiales.";
	}

	/**
	 * Worded for the 50-character limit. A 52-character address gets this text in
	 * CreateAccountActivityTest.
	 */
	@Override
	public String emailTooLongMessage() {
		return "El correo electrónico no puede tener más de 50 caracteres.";
	}
}
