/*
 * Builds an account sign-up form in code, keeps its submit button disabled until every field is
 * filled and the email fits a pattern, and checks username, password and email rules again when
 * the button is pressed. A valid form shows a progress dialog and starts a worker thread that
 * calls the client's createAccount. The worker posts each outcome back through a Handler made on
 * the UI thread. On success the credentials are stored, the result is set to OK and the activity
 * finishes. On failure the dialog is dismissed and a localized message is shown, unless onDestroy
 * has already set the destroyed flag.
 */
package com.lorralix.android.transcommusdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.java.transcommusdk.TransCommuClient;
import com.lorralix.java.transcommusdk.exceptions.EmailTakenException;
import com.lorralix.java.transcommusdk.exceptions.UsernameTakenException;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Activity that displays a screen allowing the user to create a new account.
 */
public final class CreateAccountActivity extends Activity {
    
    /**
     * Package-private controls that the anonymous listeners and worker below read; all are
     * assigned in onCreate before any listener is attached.
     */
    EditText username;
    EditText password;
    EditText confirmPassword;
    EditText email;
    EditText firstName;
    EditText lastName;
    private Button submitButton;
    /** The progress shown while the account is created; onDestroy closes it. */
    private ProgressDialog progressDialog;
    /** Set by onDestroy, as on a rotation, so that the messages posted later show nothing. */
    private boolean destroyed;

    /**
     * Creates the new layout in code.
     * @param savedInstanceState Passed on to the superclass.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final CreateAccountLayout layout;
        
        // Build the UI in code.

        layout = new CreateAccountLayout(this);
        // The content view must be set before the findViewById lookups below, or they find
        // nothing.
        setContentView(layout.createView());
        
        // Initialize the variables with the controls created in the layout.
        
        this.username = (EditText) this.findViewById(3);
        // The numeric ids must match the ones the layout builder assigns; a lookup that finds no
        // view returns null, and the listener setup below would then throw.
        this.password = (EditText) this.findViewById(5);
        this.confirmPassword = (EditText) this.findViewById(7);
        this.email = (EditText) this.findViewById(9);
        this.firstName = (EditText) this.findViewById(11);
        this.lastName = (EditText) this.findViewById(13);
        this.submitButton = (Button) this.findViewById(14);
        
        // Add listeners to all the text boxes.
        this.username.addTextChangedListener(this.textWatcher);
        // All six fields share one watcher, so an edit in any field re-evaluates the whole form.
        this.password.addTextChangedListener(this.textWatcher);
        this.confirmPassword.addTextChangedListener(this.textWatcher);
        this.email.addTextChangedListener(this.textWatcher);
        this.firstName.addTextChangedListener(this.textWatcher);
        this.lastName.addTextChangedListener(this.textWatcher);
        
        // Add a listener to the submit button that will send create account request.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            
            public final void onClick(View v) {

                // Assigned exactly once in the nested checks below, so only the first failing rule
                // is reported; null means every check passed.
                final String invalidInputMessage;
                final Messages strings;
                
                strings = LocalizedStrings.current();
                
                // Validate the username.
                {
                    final String usernameStr;
                    final int usernameLength;
                    
                    usernameStr = username.getText().toString();
                    usernameLength = usernameStr.length();

                    // The length is checked before the characters, so "ab_" (3 chars) reports
                    // length while "user_1" (6 chars) fails the alphanumeric pattern on the
                    // underscore.
                    if (usernameLength < 5 || usernameLength > 20) {
                        invalidInputMessage = strings.usernameLengthMessage();
                    } else if (Pattern.matches("^[a-zA-Z0-9]+$", usernameStr) == false) {
                        invalidInputMessage = strings.usernameInvalidCharsMessage();
                    } else {
                        // Validate the password.
                        {
                            final String passwordStr;
                            final int passwordLength;
                            passwordStr = password.getText().toString();
                            passwordLength = passwordStr.length();

                            // Passwords must have 5 to 50 characters; the confirmation is only
                            // compared after this passes.
                            if (passwordLength < 5 || passwordLength > 50) {
                                invalidInputMessage = strings.passwordLengthMessage();
                            } else {
                                // Confirm the password.
                                {
                                    final String confirmPasswordStr;
                                    confirmPasswordStr = confirmPassword.getText().toString();

                                    // Exact, case-sensitive comparison: "Secret1" against
                                    // "secret1" gives the mismatch message.
                                    if (confirmPasswordStr.equals(passwordStr) == false) {
                                        invalidInputMessage = strings.passwordMismatchMessage();
                                    } else {
                                        // Validate the email.
                                        {
                                            final String emailStr;
                                            emailStr = email.getText().toString();
                                            // Only the length is checked here; the email format is
                                            // enforced by the text watcher, which keeps the button
                                            // disabled until the pattern matches.
                                            if (emailStr.length() > 50) {
                                                invalidInputMessage = strings.emailTooLongMessage();
                                            } else {
                                                invalidInputMessage = null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
                if (invalidInputMessage != null) {
                    Dialogs.showMessage(CreateAccountActivity.this, invalidInputMessage);
                } else {
                    
                    // At this point, all input values are valid. Go online and request an account.
                    
                    final TransCommuClient client;
                    final ProgressDialog dialog;
                    final Thread thread;
                    final Handler handler;
                    
                    client = new TransCommuClient();
                    
                    // Stores the dialog both in the local, which the posted runnables dismiss, and
                    // in the field, so that onDestroy can close it if the screen goes away first.
                    dialog = progressDialog = ProgressDialog.show(CreateAccountActivity.this, strings.creatingAccountMessage(), strings.creatingAccountDetailMessage());
                    
                    // Created inside onClick on the UI thread, so the handler is bound to the main
                    // looper and every posted runnable runs on the UI thread.
                    handler = new Handler();
                    
                    thread = new Thread(new Runnable() {
                        // These initializers run on the UI thread when the Runnable is
                        // constructed, before the thread starts, so the worker never reads the
                        // views itself.
                        final String usernameStr = username.getText().toString();
                        final String passwordStr = password.getText().toString();
                        final String emailStr = email.getText().toString();
                        final String firstNameStr = firstName.getText().toString();
                        final String lastNameStr = lastName.getText().toString();
                        public void run() {
                            try {
                                // Blocking network call kept off the UI thread; each of the three
                                // checked failures is mapped to its own message below.
                                client.createAccount(this.usernameStr, this.passwordStr, this.emailStr, this.firstNameStr, this.lastNameStr);
                                handler.post(new Runnable() {

                                    public final void run() {
                                        final TransCommuStorage storage;
                                        
                                        // Storage is created on the UI thread inside the posted
                                        // runnable and saves the username and password captured at
                                        // click time.
                                        storage = new TransCommuStorage(CreateAccountActivity.this);

                                        storage.setUserCredentials(usernameStr, passwordStr);
                                        
                                        dialog.dismiss();
                                        // RESULT_OK tells the caller the account exists and the
                                        // credentials have been stored.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            } catch (final IOException e) {
                                handler.post(new Runnable() {
                                    
                                    public final void run() {
                                        // After onDestroy the dialog is already closed and the
                                        // activity is gone, so the message is dropped instead of
                                        // being shown on a dead window.
                                        if (destroyed) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        Dialogs.showMessage(CreateAccountActivity.this, strings.networkErrorMessage());
                                    }
                                });
                            } catch (final UsernameTakenException e) {
                                handler.post(new Runnable() {
                                    
                                    public final void run() {
                                        if (destroyed) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        Dialogs.showMessage(CreateAccountActivity.this, strings.usernameTakenMessage());
                                    }
                                });                                
                            } catch (final EmailTakenException e) {
                                handler.post(new Runnable() {
                                    
                                    public final void run() {
                                        if (destroyed) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        Dialogs.showMessage(CreateAccountActivity.this, strings.emailInUseMessage());
                                    }
                                });                                 
                            }
                        }
                        });
                    thread.start();
                }
            }
        });
    }
    
    /** Closes the progress dialog with the screen; what the worker posts later then shows nothing. */
    @Override
    protected final void onDestroy() {
        // Set before the dialog is dismissed, so runnables that run afterwards on the UI thread
        // see the flag and return early.
        destroyed = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    
    /**
     * A listener that is added to all the text fields and uses them to update the submit buttons enabled state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        // Re-reads all six fields instead of using s, because the same watcher is attached to
        // every field and the result depends on all of them.
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            final String usernameStr;
            final String passwordStr;
            final String confirmPasswordStr;
            final String emailStr;
            final String firstNameStr;
            final String lastNameStr;
            final boolean enabled;
            
            usernameStr = username.getText().toString();
            passwordStr = password.getText().toString();
            confirmPasswordStr = confirmPassword.getText().toString();
            emailStr = email.getText().toString();
            firstNameStr = firstName.getText().toString();
            lastNameStr = lastName.getText().toString();
            
            enabled = 
                (Pattern.matches("^[a-zA-Z0-9._%-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}$", emailStr)) &&
                (usernameStr.equals("") == false) &&
                (passwordStr.equals("") == false) &&
                (confirmPasswordStr.equals("") == false) &&
                (emailStr.equals("") == false) &&
                (firstNameStr.equals("") == false) &&
                (lastNameStr.equals("") == false);
                
            // Only availability is decided here; the length and character rules are checked on
            // click, so the button can be enabled for input that still fails there.
            submitButton.setEnabled(enabled);
        }
    };
}
