/*
 * Text watcher that keeps the send button enabled only while the translation input holds text;
 * only onTextChanged does anything.
 */
package com.lorralix.android.transcommusdk;

import android.text.Editable;
import android.text.TextWatcher;

final class TranslateActivity$11 implements TextWatcher
{
	private TranslateActivity activity = null;

	TranslateActivity$11(TranslateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start,
			int count,
			int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start,
			int before,
			int count)
	{
		// This reads the whole field rather than the change counts, so clearing the input with
		// setText("") in showCurrentString also disables sending.
		boolean hasText = activity.translationInput.getText().length() > 0;
		activity.sendButton.setEnabled(hasText);
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
	}
}
