/*
 * Builds the account-creation form entirely in code: a scrolling column of centered label and
 * input pairs for username, password, password confirmation, e-mail, first name and last name,
 * followed by a submit button. createView creates every view and stacks each one below the
 * previous one by numeric view id. It returns the scroll view as the root. Texts come from
 * LocalizedStrings.current() at build time, so they follow the device language in effect when the
 * view is created. Widths and padding are converted from dp with Dialogs.dpToPixels, so the form
 * keeps its physical size across screen densities.
 */
package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Layout builder tied to a CreateAccountActivity, which the constructor passes on to
 * BaseLayoutBuilder.
 */
final class CreateAccountLayout extends BaseLayoutBuilder {

	CreateAccountLayout(CreateAccountActivity activity) {
		super(activity);
	}
	
	/**
	 * Builds a new view tree on each call; ids run from 1 at the top to 14 at the bottom, so
	 * labels get the even ids 2 to 12, inputs the odd ids 3 to 13, the prompt 1 and the button 14.
	 */
	@Override
	final View createView() {
		Context context = this.context();
		
		// A ScrollView may hold only one direct child, so every field goes into the single
		// RelativeLayout below rather than into the scroll view itself.
		ScrollView rootView = new ScrollView(context);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// WRAP_CONTENT height lets the inner layout grow taller than the screen, and the
		// ScrollView then scrolls it, which matters on small screens or with the soft keyboard
		// open.
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.addView(relativeLayout);
		
		TextView promptLabel = new TextView(context);
		RelativeLayout.LayoutParams promptLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		promptLabelLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		promptLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		promptLabel.setLayoutParams(promptLabelLayout);
		
		// Gives 5 dp of padding on each side; at density 2.0 that is 10 pixels, and the int cast
		// truncates, so density 1.5 gives 7 pixels rather than 7.5.
		int paddingInPixels = Dialogs.dpToPixels(context, 5);
		promptLabel.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
		// A bare number passed to setTextSize is taken in scaled pixels, so this size also follows
		// the user's font-size setting.
		promptLabel.setTextSize(20);
		promptLabel.setText(LocalizedStrings.current().createAccountPrompt());
		// RelativeLayout resolves BELOW rules against these ids at layout time, and each later
		// rule names the id of the view just above it, so renumbering one view means updating the
		// rule of the view after it.
		promptLabel.setId(1);
		relativeLayout.addView(promptLabel);
		
		TextView userLabel = new TextView(context);
		RelativeLayout.LayoutParams userLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		userLabelLayout.addRule(RelativeLayout.BELOW, 1);
		userLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		userLabel.setLayoutParams(userLabelLayout);
		// Labels append a colon to the localized text, while the matching input reuses the same
		// text without it as its hint.
		userLabel.setText(LocalizedStrings.current().usernameLabel() + ":");
		userLabel.setTextSize(20);
		userLabel.setId(2);
		relativeLayout.addView(userLabel);
		
		EditText userInput = new EditText(context);
		RelativeLayout.LayoutParams userInputLayout = 
			new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		userInputLayout.addRule(RelativeLayout.BELOW, 2);
		userInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		userInput.setLayoutParams(userInputLayout);
		userInput.setHint(LocalizedStrings.current().usernameLabel());
		userInput.setId(3);
		relativeLayout.addView(userInput);
		
		TextView passwordLabel = new TextView(context);
		RelativeLayout.LayoutParams passwordLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordLabelLayout.addRule(RelativeLayout.BELOW, 3);
		passwordLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);		
		passwordLabel.setLayoutParams(passwordLabelLayout);
		passwordLabel.setText(LocalizedStrings.current().passwordLabel() + ":");
		passwordLabel.setTextSize(20);
		passwordLabel.setId(4);
		relativeLayout.addView(passwordLabel);
		
		EditText passwordInput = new EditText(context);
		RelativeLayout.LayoutParams passwordInputLayout = 
			new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordInputLayout.addRule(RelativeLayout.BELOW, 4);
		passwordInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		passwordInput.setLayoutParams(passwordInputLayout);
		passwordInput.setHint(LocalizedStrings.current().passwordLabel());
		// The password variation masks typed characters; it is combined with TYPE_CLASS_TEXT
		// because a variation only refines a class.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setId(5);
		relativeLayout.addView(passwordInput);
		
		TextView passwordRetypeLabel = new TextView(context);
		RelativeLayout.LayoutParams passwordRetypeLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
		passwordRetypeLabelLayout.addRule(RelativeLayout.BELOW, 5);
		passwordRetypeLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		passwordRetypeLabel.setLayoutParams(passwordRetypeLabelLayout);
		passwordRetypeLabel.setText(LocalizedStrings.current().confirmPasswordLabel()  + ":");
		passwordRetypeLabel.setTextSize(20);
		passwordRetypeLabel.setId(6);
		relativeLayout.addView(passwordRetypeLabel);
		
		EditText passwordRetypeInput = new EditText(context);
		RelativeLayout.LayoutParams passwordRetypeInputLayout = new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordRetypeInputLayout.addRule(RelativeLayout.BELOW, 6);
		passwordRetypeInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		passwordRetypeInput.setLayoutParams(passwordRetypeInputLayout);
		passwordRetypeInput.setHint(LocalizedStrings.current().confirmPasswordLabel());
		passwordRetypeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordRetypeInput.setId(7);
		relativeLayout.addView(passwordRetypeInput);
		
		TextView emailLabel = new TextView(context);
		RelativeLayout.LayoutParams emailLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emailLabelLayout.addRule(RelativeLayout.BELOW, 7);
		emailLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 	
		emailLabel.setLayoutParams(emailLabelLayout);
		emailLabel.setText(LocalizedStrings.current().emailLabel()  + ":");
		emailLabel.setTextSize(20);
		emailLabel.setId(8);
		relativeLayout.addView(emailLabel);
		
		EditText emailInput = new EditText(context);
		RelativeLayout.LayoutParams emailInputLayout = 
			new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		emailInputLayout.addRule(RelativeLayout.BELOW, 8);
		emailInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		emailInput.setLayoutParams(emailInputLayout);
		emailInput.setHint(LocalizedStrings.current().emailLabel());
		// The e-mail variation asks the soft keyboard for an address layout; it does not check
		// what is typed.
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setId(9);
		relativeLayout.addView(emailInput);
		
		TextView firstNameLabel = new TextView(context);
		RelativeLayout.LayoutParams firstNameLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		firstNameLabelLayout.addRule(RelativeLayout.BELOW, 9);
		firstNameLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 		
		firstNameLabel.setLayoutParams(firstNameLabelLayout);
		firstNameLabel.setText(LocalizedStrings.current().firstNameLabel()  + ":");
		firstNameLabel.setTextSize(20);
		firstNameLabel.setId(10);
		relativeLayout.addView(firstNameLabel);
		
		EditText firstNameInput = new EditText(context);
		RelativeLayout.LayoutParams firstNameInputLayout = 
			new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		firstNameInputLayout.addRule(RelativeLayout.BELOW, 10);
		firstNameInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		firstNameInput.setLayoutParams(firstNameInputLayout);
		firstNameInput.setHint(LocalizedStrings.current().firstNameLabel());
		// The person-name variation, used for both name fields, tells the keyboard that a name is
		// expected.
		firstNameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		firstNameInput.setId(11);
		relativeLayout.addView(firstNameInput);
		
		TextView lastNameLabel = new TextView(context);
		RelativeLayout.LayoutParams lastNameLabelLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lastNameLabelLayout.addRule(RelativeLayout.BELOW, 11);
		lastNameLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lastNameLabel.setLayoutParams(lastNameLabelLayout);
		lastNameLabel.setText(LocalizedStrings.current().lastNameLabel() + ":");
		lastNameLabel.setTextSize(20);
		lastNameLabel.setId(12);
		relativeLayout.addView(lastNameLabel);
		
		EditText lastNameInput = new EditText(context);
		RelativeLayout.LayoutParams lastNameInputLayout = 
			new RelativeLayout.LayoutParams(Dialogs.dpToPixels(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
		lastNameInputLayout.addRule(RelativeLayout.BELOW, 12);
		lastNameInputLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lastNameInput.setLayoutParams(lastNameInputLayout);
		lastNameInput.setHint(LocalizedStrings.current().lastNameLabel());
		lastNameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		lastNameInput.setId(13);
		relativeLayout.addView(lastNameInput);
		
		Button submitButton = new Button(context);
		RelativeLayout.LayoutParams submitButtonLayout = 
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		submitButtonLayout.addRule(RelativeLayout.BELOW, 13);
		submitButtonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		submitButton.setLayoutParams(submitButtonLayout);
		submitButton.setText(LocalizedStrings.current().createAccountLabel());
		// The button starts disabled, and nothing in this method enables it or attaches a click
		// handler.
		submitButton.setEnabled(false);
		submitButton.setId(14);
		relativeLayout.addView(submitButton);
		
		// Only the ScrollView is returned; a caller reaches the fields through the ids set above,
		// for example findViewById(5) for the password input.
		return rootView;
	}

}
