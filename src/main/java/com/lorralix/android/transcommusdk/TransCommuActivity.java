/*
 * Lets the user pick a source and target language for one application, then opens a translation
 * screen for that pair. onCreate builds the layout and loads the application named by the
 * ApplicationCode extra on a worker thread. A Handler posts the result back, either filling both
 * spinners or reporting a failure and finishing with RESULT_CANCELED. The Go button sends users
 * without stored credentials through LoginActivity first, and onActivityResult continues with
 * startTranslation. onResume refreshes the login panel from storage each time the screen returns.
 */
package com.lorralix.android.transcommusdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.android.transcommusdk.storage.UserCredentialsEntry;
import com.lorralix.java.transcommusdk.TransCommuClient;
import com.lorralix.java.transcommusdk.exceptions.AppNotFoundException;
import com.lorralix.java.transcommusdk.models.Application;
import com.lorralix.java.transcommusdk.models.Translation;

import java.io.IOException;

public final class TransCommuActivity extends Activity {
	TransCommuStorage storage;
	/**
	 * Only the worker thread in onCreate assigns this field, and the main thread reads it after
	 * the Handler post; it stays null until the load succeeds.
	 */
	Application application;
	/**
	 * Cached copy of the stored credentials, refreshed by updateLoginState; null means nobody is
	 * logged in, which makes Go open the login screen.
	 */
	UserCredentialsEntry credentials;
	public final static String APPLICATION_CODE_EXTRA = "ApplicationCode";
	
	Spinner sourceSpinner;
	Spinner targetSpinner;
	
	private Button goButton;
	
	private View userPanel;
	private TextView loggedInLabel;
	private Button logoutButton;
	
	/**
	 * Shown while the application loads; onDestroy closes it.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Set by onDestroy, as on a rotation, so that what the worker posts later shows nothing.
	 */
	private boolean destroyed;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.storage = new TransCommuStorage(this);
		
		TransCommuLayoutBuilder layoutBuilder = new TransCommuLayoutBuilder(this);
		this.setContentView(layoutBuilder.createView());
		
		// View ids assigned by the layout builder
		this.sourceSpinner = (Spinner) this.findViewById(2);
		this.targetSpinner = (Spinner) this.findViewById(4);
		
		this.goButton = (Button) this.findViewById(5);
		
		this.userPanel = this.findViewById(6);
		this.loggedInLabel = (TextView) this.findViewById(7);
		this.logoutButton = (Button) this.findViewById(8);
		
		this.goButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View v) {
				if (TransCommuActivity.this.credentials == null) {
					Intent intent = new Intent(TransCommuActivity.this, LoginActivity.class);
					
					// The login is optional when the application allows anonymous translations,
					// required otherwise.
					intent.putExtra(LoginActivity.LOGIN_REASON_EXTRA, 
							TransCommuActivity.this.application.isAllowingAnonymousTranslations() ? 
							LoginActivity.OPTIONAL_LOGIN_REASON :
							LoginActivity.REQUIRED_LOGIN_REASON);
					
					// Request code 1 marks the login round trip; onActivityResult continues only
					// for this code.
					TransCommuActivity.this.startActivityForResult(intent, 1);
				} else {
					TransCommuActivity.this.startTranslation();
				}
			}
		});
		
		this.logoutButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View v) {
				// Clears the stored credentials and refreshes the cached field and the panel at
				// once, so the next Go press asks for a login again.
				TransCommuActivity.this.storage.deleteUserCredentials();
				TransCommuActivity.this.updateLoginState();
			}
		});
		
		final Intent intent = this.getIntent();

		final String applicationCode;
		// The assignment sits inside the condition; a missing extra or an empty string both fall
		// through to the else branch.
		if ((applicationCode = intent.getStringExtra(APPLICATION_CODE_EXTRA)) != null &&
				applicationCode.equals("") == false) {
			final ProgressDialog dialog = this.loadingDialog = ProgressDialog.show(this, 
					LocalizedStrings.current().loadingMessage(), 
					LocalizedStrings.current().loadingAppInfoMessage());
			// Created on the main thread, so runnables posted from the worker run on the main
			// thread, where views and dialogs may be touched.
			final Handler handler = new Handler();			
			Thread thread = new Thread(new Runnable() {
				@Override
				public final void run() {
					// The network call runs here, off the main thread, and each of the three
					// handled outcomes posts one runnable back.
					TransCommuClient client = new TransCommuClient(applicationCode);
					try {
						TransCommuActivity.this.application = client.getApplication();
						
						handler.post(new Runnable() {
							@Override
							public final void run() {
								// If the activity was destroyed before this runs, nothing is
								// shown, and the dismiss is skipped because onDestroy has already
								// closed the dialog.
								if (TransCommuActivity.this.destroyed) {
									return;
								}
								
								// If either list is empty, the user is told, and the activity
								// finishes with RESULT_CANCELED once they press OK; the lines
								// below still run in the meantime, filling the spinners and
								// closing the loading dialog.
								if (TransCommuActivity.this.application.getSourceTranslations().length == 0 ||
										TransCommuActivity.this.application.getTargetTranslations().length == 0) {
									
									Dialogs.showMessageWithCallback(
											TransCommuActivity.this, 
											LocalizedStrings.current().noLanguagesMessage(), 
											new Dialogs.Callback() {
												@Override
												public final void onComplete() {
													TransCommuActivity.this.setResult(RESULT_CANCELED);
													TransCommuActivity.this.finish();
												}
										});
								}
								
								// Spinner entries follow array order, and startTranslation relies
								// on this to map a selected position back to a Translation.
								TransCommuActivity.this.populateSpinner(
										TransCommuActivity.this.application.getSourceTranslations(), 
										TransCommuActivity.this.sourceSpinner);
								TransCommuActivity.this.populateSpinner(
										TransCommuActivity.this.application.getTargetTranslations(), 
										TransCommuActivity.this.targetSpinner);
								
								dialog.dismiss();
							}
						});
						
					} catch (IOException e) {
						handler.post(new Runnable() {
							@Override
							public final void run() {
								if (TransCommuActivity.this.destroyed) {
									return;
								}
								dialog.dismiss();
								
								Dialogs.showMessageWithCallback(
										TransCommuActivity.this, 
										LocalizedStrings.current().networkErrorMessage(), 
										new Dialogs.Callback() {
											@Override
											public final void onComplete() {
												TransCommuActivity.this.setResult(RESULT_CANCELED);
												TransCommuActivity.this.finish();
											}
									});
							}
						});
						
					} catch (AppNotFoundException e) {
						handler.post(new Runnable() {
							@Override
							public final void run() {
								if (TransCommuActivity.this.destroyed) {
									return;
								}
								dialog.dismiss();
								
								Dialogs.showMessageWithCallback(
										TransCommuActivity.this, 
										LocalizedStrings.current().appNotFoundMessage(), 
										new Dialogs.Callback() {
											@Override
											public final void onComplete() {
												TransCommuActivity.this.setResult(RESULT_CANCELED);
												TransCommuActivity.this.finish();
											}
									});
							}
						});
					}
				}
			});
			
			thread.start();
			
		} else {
			throw new MissingApplicationCodeException(
					"No application code found in the intent that started the TransCommu activity");
		}
	}
	
	@Override
	protected final void onDestroy() {
		// Set first, so runnables the worker posts after this point return without showing
		// anything on this instance.
		this.destroyed = true;
		this.loadingDialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Rereads the credentials from storage on each call; for a stored user named user1 the label
	 * reads "Logged in as user1" in English and the panel shows, otherwise the panel is hidden and
	 * takes no space.
	 */
	final void updateLoginState() {
		this.credentials = this.storage.getUserCredentials();
		
		if (this.credentials == null) {
			this.userPanel.setVisibility(View.GONE);
		} else {
			String loggedInAs = this.credentials.getUsername();
			this.loggedInLabel.setText(LocalizedStrings.current().loggedInAsLabel()  + " " + loggedInAs);
			
			this.userPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only request 1 continues, on RESULT_OK or RESULT_SKIP; results for request 2 are
	 * ignored.
	 */
	@Override
	protected final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		if (requestCode == 1 &&
				(resultCode == Activity.RESULT_OK || resultCode == LoginActivity.RESULT_SKIP)) {
			this.startTranslation();
		}
	}
	
	/**
	 * The positions of both spinners index straight into the application's arrays: with position 1
	 * selected in the source spinner, getSourceTranslations()[1] supplies the source id. Both ids
	 * and the application code go to TranslateActivity under request code 2, whose result is
	 * ignored.
	 */
	final void startTranslation() {
		final int sourceSelectedIndex = this.sourceSpinner.getSelectedItemPosition();
		final Translation sourceTranslation = this.application.getSourceTranslations()[sourceSelectedIndex];
		final int sourceTranslationId = sourceTranslation.getTranslationId();
		
		final int targetSelectedIndex = this.targetSpinner.getSelectedItemPosition();
		final Translation targetTranslation = this.application.getTargetTranslations()[targetSelectedIndex];
		final int targetTranslationId = targetTranslation.getTranslationId();
		
		Intent intent = new Intent(this, TranslateActivity.class);
		intent.putExtra(TranslateActivity.SOURCE_TRANSLATION_ID_EXTRA, sourceTranslationId);
		intent.putExtra(TranslateActivity.TARGET_TRANSLATION_ID_EXTRA, targetTranslationId);
		intent.putExtra(TranslateActivity.APPLICATION_CODE_EXTRA, this.application.getCode());
		
		this.startActivityForResult(intent, 2);
	}
	
	@Override
	protected final void onResume() {
		// Runs each time the screen comes back, so a login completed in LoginActivity shows in the
		// panel and in the credentials that Go checks.
		this.updateLoginState();
		super.onResume();
	}
	
	/**
	 * Builds one display name per Translation at the same index and replaces the spinner's
	 * adapter; an empty array leaves the spinner with no items.
	 */
	final void populateSpinner(final Translation[] translations, final Spinner spinner) {
		final String[] languages = new String[translations.length];
		
		for (int i = 0, len = languages.length; i < len; ++i) {
			Translation translation = translations[i];
			languages[i] = translation.getLocalLanguageName();
		}
				
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, 
				languages);
		
		spinner.setAdapter(adapter);
	}
}
