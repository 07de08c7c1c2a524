package com.lorralix.android.transcommusdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.java.transcommusdk.TransCommuClient;
import com.lorralix.java.transcommusdk.exceptions.InvalidCredentialsException;
import com.lorralix.java.transcommusdk.models.User;

import java.io.IOException;

/**
 * An activity that displays a login screen that is required for certain features.
 */
public final class LoginActivity extends Activity {

    /** The key used to store the reason in the intent extras. */
    public static final String LOGIN_REASON_EXTRA = "LoginReason";
    
    /** The required reason is set when the log in is required. That is, the skip button is disabled. */
    public static final int REQUIRED_LOGIN_REASON = 1;
    /** The optional reason is set when the log in is optional. That is, the user can continue without logging in. */
    public static final int OPTIONAL_LOGIN_REASON = 2;
    /** The invalid credentials is set when the user tries to log in with an invalid username or password and can try again. */
    public static final int INVALID_CREDENTIALS_LOGIN_REASON = 3;
    
    /** The result is set to RESULT_SKIP if the user chose to skip the log in. */
    public static final int RESULT_SKIP = RESULT_FIRST_USER;
    
    /** The view containing the message displayed in the login activity. */
    private TextView messageView;
    /** Text box where the user will enter their username. */
    EditText usernameField;
    /** Text box where the user will enter their password. */
    EditText passwordField;
    /** Button that will check the login. */
    Button loginButton;
    /** Button that will open the {@link CreateAccountActivity}. */
    private Button createAccountButton;
    /** Button that will skip this activity. But without setting any credentials. */
    private Button skipButton;
    /** The progress shown while logging in; onDestroy closes it. */
    private ProgressDialog progressDialog;
    /** Set by onDestroy, as on a rotation, so that the messages posted later show nothing. */
    private boolean destroyed;
    
    /**
     * Initializes this activity.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final LoginLayoutBuilder layout;
        final String message;
        final Messages strings;
        final int loginReason;
        
        // Create the layout in code.
        layout = new LoginLayoutBuilder(this);
        setContentView(layout.createView());
        
        // Get the controls created by the layout and put them in the variables.
        this.messageView = (TextView) this.findViewById(1);
        this.usernameField = (EditText) this.findViewById(3);
        this.passwordField = (EditText) this.findViewById(5);
        this.loginButton = (Button) this.findViewById(6);
        this.createAccountButton = (Button) this.findViewById(7);
        this.skipButton = (Button) this.findViewById(8);
        
        // Get the reason the user is being asked to log in.
        loginReason = this.getIntent().getIntExtra(LOGIN_REASON_EXTRA, OPTIONAL_LOGIN_REASON);
        
        // If the reason is not optional, they cannot skip the login.
        this.skipButton.setEnabled(loginReason == OPTIONAL_LOGIN_REASON);
        
        strings = LocalizedStrings.current();
        
        // Default the login prompt message.
        message = (loginReason == REQUIRED_LOGIN_REASON) ?
            strings.loginPromptMessage() :
            (loginReason == INVALID_CREDENTIALS_LOGIN_REASON) ?
                strings.pleaseLoginMessage() :
                strings.loginPromptWithSkipMessage();
        
        // Set the message to the correct value based on the login reason
        this.messageView.setText(message);

        // Add listeners to the text fields so that every time one of them changes, the enabled state of the login button is refreshed.
        this.usernameField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                final String username, password;
                final boolean enabled;
                
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                
                enabled = (username.equals("") == false) && (password.equals("") == false);
                loginButton.setEnabled(enabled);
            }});
        // Text changed listener to enable the log in button when appropriate.
        this.passwordField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                final String username, password;
                final boolean enabled;
                
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                
                enabled = (username.equals("") == false) && (password.equals("") == false);
                loginButton.setEnabled(enabled);
            }});
        
        // Add a listener to the log in button.
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            
            public final void onClick(View v) {
                final String username;
                final String password;
                final TransCommuClient client;
                final ProgressDialog dialog;
                final Handler handler;
                final Thread thread;
                final Messages strings;
                
                // The username and password variables that will be used in the thread.
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                
                client = new TransCommuClient();                
                
                strings = LocalizedStrings.current();
                // Open the logging in dialog.
                dialog = progressDialog = ProgressDialog.show(LoginActivity.this, strings.loggingInMessage(), strings.loggingInDetailMessage());
                
                // Handler that will be used to show error messages.
                handler = new Handler();
                
                // Create the thread that will run in the background.
                thread = new Thread(new Runnable() {
                    
                    public final void run() {
                        final User user;
                        try {
                            user = client.verifyCredentials(username, password);
                            handler.post(new Runnable() {
                                
                                private final String verifiedUsername = user.getUsername();
                                public final void run() {
                                    // Close the progress dialog.
                                    dialog.dismiss();
                                    
                                    // Store the user's credentials for later use.
                                    TransCommuStorage storage;
                                    storage = new TransCommuStorage(LoginActivity.this);
                                    storage.setUserCredentials(this.verifiedUsername, password);
                                    // Nothing to return. The credentials were saved.
                                    finishWithResult();
                                }});
                        } catch (final IOException e) {
                            // Show a network error message.
                            handler.post(new Runnable() {
                                public final void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    dialog.dismiss();
                                    Dialogs.showMessage(LoginActivity.this, LocalizedStrings.current().networkErrorMessage());
                                }});
                        } catch (final InvalidCredentialsException e) {
                            // Show a dialog indicating the credentials were invalid.
                            handler.post(new Runnable() {
                                public final void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    dialog.dismiss();
                                    Dialogs.showMessage(LoginActivity.this, LocalizedStrings.current().invalidCredentialsMessage());
                                }});
                        }
                    }
                });
                
                // Start the thread.
                thread.start();
            }
        });

        this.createAccountButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent;
                intent = new Intent(LoginActivity.this, CreateAccountActivity.class);
                startActivityForResult(intent, 0);
            }});
     
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                setResult(RESULT_SKIP);
                finish();
            }});
    }
    
    /** Closes the progress dialog with the screen; what the worker posts later then shows nothing. */
    @Override
    protected final void onDestroy() {
        destroyed = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    
    /**
     * Receives the result of the {@link CreateAccountActivity} and correctly sets the result code.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finish as logged in when the account was created.
        if (resultCode == RESULT_OK) {
            finishWithResult();
        }
    }
    
    /** Sets the result of this activity to OK and finishes. */
    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();    
    }
}
