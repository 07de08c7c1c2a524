/*
 * Runs the translation screen. onCreate wires the views by numeric id, reads the application code
 * and language ids from the intent, builds a client and starts loading strings on a worker thread.
 * Loaded strings go into the strings array, and index marks the one shown; next and previous step
 * through them with wrap-around. sendTranslation submits the typed text from another worker, and
 * each worker result runnable checks destroyed before it touches the UI. After a successful login,
 * onActivityResult rebuilds the client and sends again.
 */
package com.lorralix.android.transcommusdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorralix.android.transcommusdk.storage.TransCommuStorage;
import com.lorralix.android.transcommusdk.storage.UserCredentialsEntry;
import com.lorralix.java.transcommusdk.TransCommuClient;
import com.lorralix.java.transcommusdk.models.TranslationString;
import com.lorralix.java.transcommusdk.models.TranslationStringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the strings to translate to the user, lets them enter
 * their translations and view their own and the ones of others.
 */
public final class TranslateActivity extends Activity
{
	/**
	 * Intent extra keys. The two id extras default to 0 when absent, and the application code is
	 * required.
	 */
	public static final String SOURCE_TRANSLATION_ID_EXTRA = "SourceTranslationId";
	public static final String TARGET_TRANSLATION_ID_EXTRA = "TargetTranslationId";
	public static final String APPLICATION_CODE_EXTRA = "ApplicationCode";

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		View layout = new TranslateLayoutBuilder(this).createView();
		setContentView(layout);

		// These ids must match the ones TranslateLayoutBuilder assigns. A mismatch returns null,
		// which fails at the listener calls below, or throws a ClassCastException for a view of
		// the wrong type.
		this.descriptionView = (TextView) findViewById(6);
		this.valueView = (TextView) findViewById(8);
		this.translationInput = (EditText) findViewById(9);
		this.detailInput = (EditText) findViewById(19);
		this.cancelButton = (Button) findViewById(4);
		this.nextButton = (Button) findViewById(3);
		this.previousButton = (Button) findViewById(20);
		this.sendButton = (Button) findViewById(2);
		this.helpButton = (Button) findViewById(21);
		this.ownLayout = findViewById(12);
		this.othersLayout = findViewById(15);
		this.ownTranslationsButton = (Button) findViewById(13);
		this.othersTranslationsButton = (Button) findViewById(16);

		this.cancelButton.setOnClickListener(new TranslateActivity$4(this));

		this.nextButton.setOnClickListener(new TranslateActivity$5(this));

		this.previousButton.setOnClickListener(new TranslateActivity$6(this));

		this.sendButton.setOnClickListener(new TranslateActivity$7(this));

		this.helpButton.setOnClickListener(new TranslateActivity$8(this));

		this.ownTranslationsButton.setOnClickListener(new TranslateActivity$9(this));

		this.othersTranslationsButton.setOnClickListener(new TranslateActivity$10(this));

		this.translationInput.addTextChangedListener(new TranslateActivity$11(this));

		Intent intent = getIntent();
		this.sourceTranslationId = intent.getIntExtra(
				SOURCE_TRANSLATION_ID_EXTRA,
				0);
		this.targetTranslationId = intent.getIntExtra(
				TARGET_TRANSLATION_ID_EXTRA,
				0);

		this.applicationCode = intent.getStringExtra(APPLICATION_CODE_EXTRA);

		// A null or empty code stops creation with an exception before any client is built or
		// loading starts.
		if ((this.applicationCode == null) || this.applicationCode.equals(""))
		{
			throw new MissingApplicationCodeException("No application code found in the intent that started the Translate activity");
		}

		// The client field is set before loadStrings hands this activity to its worker thread.
		createClient();
		loadStrings();
	}

	final void loadStrings()
	{
		Messages strings = LocalizedStrings.current();
		// Stored in progressDialog so that onDestroy can close it; the local copy is passed to the
		// worker.
		final ProgressDialog dialog = this.progressDialog = ProgressDialog.show(
				this,
				strings.loadingMessage(),
				strings.loadingTextMessage());

		// Created on the calling thread, so it is bound to that thread's looper; it is passed to
		// the worker.
		final Handler handler = new Handler();

		Thread thread = new Thread(new TranslateActivity$1(this, handler, dialog, strings));

		thread.start();
	}

	/**
	 * Expects strings to be loaded and non-empty. For example, with 3 strings at index 2 the
	 * increment gives 3, which is past 2, so index wraps to 0 and a toast says the last entry was
	 * passed.
	 */
	final void nextString()
	{
		this.index++;
		if (this.index > (this.strings.length - 1))
		{
			this.index = 0;
			Toast.makeText(
					this,
					LocalizedStrings.current().passedLastEntryMessage(),
					Toast.LENGTH_LONG)
					.show();
		}

		showCurrentString();
	}

	/**
	 * Mirror of nextString: from index 0 the decrement gives -1, so index wraps to length - 1 (2
	 * for 3 strings) and a toast says the first entry was passed.
	 */
	final void previousString()
	{
		this.index--;
		if (this.index < 0)
		{
			this.index = this.strings.length - 1;
			Toast.makeText(
					this,
					LocalizedStrings.current().passedFirstEntryMessage(),
					Toast.LENGTH_LONG)
					.show();
		}

		showCurrentString();
	}

	final void showHelp()
	{
		Dialogs.showMessage(this, LocalizedStrings.current().translationHelpMessage());
	}

	/**
	 * Asks the user to log in; the outcome arrives in onActivityResult.
	 */
	final void requestLogin()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra(LoginActivity.LOGIN_REASON_EXTRA, LoginActivity.INVALID_CREDENTIALS_LOGIN_REASON);
		// Request code 0 is not checked later; onActivityResult acts on any OK result.
		startActivityForResult(intent, 0);
	}

	/**
	 * Reads strings[index], so index must already be in range. The main views show the accepted
	 * value, and a null or empty description is replaced by a grey placeholder. Each section
	 * appears, and its dialog is built, only when its list is non-empty, because createDialog
	 * reads values[0]. Otherwise the dialog field stays null, which the others' button listener
	 * checks. Both inputs are then cleared for the new string.
	 */
	final void showCurrentString()
	{
		TranslationString string = this.strings[this.index];
		Messages strings = LocalizedStrings.current();

		TranslationStringValue value = string.getAcceptedTranslationStringValue();

		String description = value.getDescription();
		if ((description == null) || description.equals(""))
		{
			this.descriptionView.setText(strings.noDescriptionMessage());
			this.descriptionView.setTextColor(Color.GRAY);
		}
		else
		{
			this.descriptionView.setText(description);
			this.descriptionView.setTextColor(Color.BLACK);
		}

		this.valueView.setText(value.getValue());

		TranslationStringValue[] others = getOthersTranslations(string);
		boolean othersFound = others.length > 0;
		this.othersLayout.setVisibility(othersFound ? View.VISIBLE : View.GONE);

		TranslationStringValue[] ours = getOwnTranslations(string);
		boolean ownFound = ours.length > 0;
		this.ownLayout.setVisibility(ownFound ? View.VISIBLE : View.GONE);

		this.othersDialog = othersFound ? createDialog(others) : null;
		this.ownDialog = ownFound ? createDialog(ours) : null;

		this.translationInput.setText("");
		this.detailInput.setText("");
	}

	/**
	 * With no username nothing counts as the user's own, so the result is empty. Otherwise the
	 * method keeps values whose username equals the client's, and a value with a null username
	 * never matches.
	 */
	private TranslationStringValue[] getOwnTranslations(TranslationString string)
	{
		String username = client.getUsername();
		if (username == null)
		{
			return new TranslationStringValue[0];
		}

		ArrayList<TranslationStringValue> valueList = new ArrayList<TranslationStringValue>();

		TranslationStringValue[] values = string.getTranslations();
		for (TranslationStringValue value : values)
		{
			if (username.equals(value.getUsername()))
			{
				valueList.add(value);
			}
		}

		return valueList.toArray(new TranslationStringValue[0]);
	}

	/**
	 * Complement of getOwnTranslations: with no username, every value counts as someone else's.
	 * For example, user "a" with values by "a", "b" and null gives own ["a"] and others ["b",
	 * null].
	 */
	private TranslationStringValue[] getOthersTranslations(TranslationString string)
	{
		String username = client.getUsername();
		TranslationStringValue[] values = string.getTranslations();

		List<TranslationStringValue> valueList = new ArrayList<TranslationStringValue>();
		for (TranslationStringValue value : values)
		{
			String valueUsername = value.getUsername();
			if ((username == null) || !username.equals(valueUsername))
			{
				valueList.add(value);
			}
		}

		return valueList.toArray(new TranslationStringValue[0]);
	}

	/**
	 * Copies the existing translations into a new array, appends the value at the end and stores
	 * that array on the string. The old array is only read, so two translations become a new array
	 * of three.
	 */
	static void addTranslationValue(TranslationString string, TranslationStringValue value)
	{
		List<TranslationStringValue> valueList = new ArrayList<TranslationStringValue>();
		for (TranslationStringValue translation : string.getTranslations())
		{
			valueList.add(translation);
		}

		valueList.add(value);
		string.setTranslations(valueList.toArray(new TranslationStringValue[0]));
	}

	/**
	 * Builds a new client on each call, so it reads whatever credentials storage holds at that
	 * moment. With no stored credentials the client has none set.
	 */
	private void createClient()
	{
		TransCommuClient client = new TransCommuClient(this.applicationCode);

		TransCommuStorage storage = new TransCommuStorage(this);
		UserCredentialsEntry credentials = storage.getUserCredentials();
		if (credentials != null)
		{
			client.setCredentials(credentials.getUsername(), credentials.getPassword());
		}

		this.client = client;
	}

	/**
	 * Expects values to be non-empty, since values[0] is bound at once. Ids 5, 7, 3 and 2 must
	 * match the views of ResultLayoutBuilder. With a single value both navigation buttons are
	 * disabled; otherwise one listener serves both buttons and tells them apart by id.
	 */
	private AlertDialog createDialog(TranslationStringValue[] values)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ResultLayoutBuilder layoutBuilder = new ResultLayoutBuilder(this);
		View layout = layoutBuilder.createView();

		builder.setView(layout);
		AlertDialog alertDialog = builder.create();

		TextView descriptionView = (TextView)layout.findViewById(5);
		TextView valueView = (TextView)layout.findViewById(7);

		Button nextButton = (Button)layout.findViewById(3);
		Button previousButton = (Button)layout.findViewById(2);

		boolean enabled = values.length > 1;
		nextButton.setEnabled(enabled);
		previousButton.setEnabled(enabled);

		View.OnClickListener listener = createNavigationListener(
				values,
				descriptionView,
				valueView);

		nextButton.setOnClickListener(listener);
		previousButton.setOnClickListener(listener);

		bindValue(descriptionView, valueView, values[0]);

		return alertDialog;
	}

	private View.OnClickListener createNavigationListener(
			final TranslationStringValue[] values,
			final TextView descriptionView,
			final TextView valueView)
	{
		return new TranslateActivity$2(this, values, descriptionView, valueView);
	}

	/**
	 * Applies the same description rule as showCurrentString: a null or empty description shows
	 * the grey placeholder, and any other shows in black. The navigation listener calls it on each
	 * step.
	 */
	static void bindValue(TextView descriptionView, TextView valueView, TranslationStringValue value)
	{
		String description = value.getDescription();
		if ((description == null) || description.equals(""))
		{
			descriptionView.setText(LocalizedStrings.current().noDescriptionMessage());
			descriptionView.setTextColor(Color.GRAY);
		}
		else
		{
			descriptionView.setText(description);
			descriptionView.setTextColor(Color.BLACK);
		}

		valueView.setText(value.getValue());
	}

	/**
	 * Captures the typed value, the detail, the current string id and the target language id on
	 * the calling thread before the worker starts. Later edits or navigation therefore do not
	 * change what is sent. The string object itself is also passed to the worker.
	 */
	final void sendTranslation()
	{
		final String value = this.translationInput.getText().toString();
		final String detail = this.detailInput.getText().toString();

		final TranslationString string = this.strings[this.index];
		final int stringId = string.getTranslationStringId();
		final int languageId = this.targetTranslationId;

		final Messages strings = LocalizedStrings.current();

		final ProgressDialog dialog = this.progressDialog = ProgressDialog.show(
				this,
				strings.sendingTranslationMessage(),
				strings.sendingTranslationDetailMessage());

		final Handler handler = new Handler();

		Thread thread = new Thread(new TranslateActivity$3(
				this,
				value,
				detail,
				stringId,
				languageId,
				handler,
				dialog,
				string,
				strings));

		thread.start();
	}

	@Override
	protected final void onDestroy()
	{
		this.destroyed = true;
		// Closes the most recently shown progress dialog so that it does not outlive the
		// activity's window.
		this.progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected final void onActivityResult(int requestCode,
			int resultCode,
			Intent data)
	{
		// After a successful login the client is rebuilt from what storage now holds and the
		// current input is sent again. Any other result code leaves the screen as it is, and
		// requestCode is ignored.
		if (resultCode == Activity.RESULT_OK)
		{
			createClient();

			sendTranslation();
		}
	}

	int sourceTranslationId = 0;
	int targetTranslationId = 0;

	/**
	 * Fields that are not private are read or written by the listener and runnable classes in this
	 * package.
	 */
	TransCommuClient client = null;
	/**
	 * Null when the current string has no translations of that kind.
	 */
	AlertDialog ownDialog = null;
	AlertDialog othersDialog = null;
	/**
	 * The progress shown while the strings load or a translation is sent; onDestroy closes it.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Set by onDestroy, as on a rotation, so that what a worker posts later shows nothing.
	 */
	boolean destroyed = false;

	/**
	 * Set only by the load runnable, and only to a non-empty array. index is the position shown
	 * and is kept within 0..length-1 by the wrap-around in nextString and previousString.
	 */
	TranslationString[] strings = null;
	int index = 0;

	private String applicationCode = null;

	private Button cancelButton = null;
	private Button nextButton = null;
	private Button previousButton = null;
	Button sendButton = null;
	private Button helpButton = null;
	EditText translationInput = null;
	private EditText detailInput = null;
	private TextView descriptionView = null;
	private TextView valueView = null;
	private View othersLayout = null;
	private View ownLayout = null;
	private Button ownTranslationsButton = null;
	private Button othersTranslationsButton = null;
}
