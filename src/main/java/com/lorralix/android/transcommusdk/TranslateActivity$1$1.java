/*
 * Runnable that hands loaded strings to the activity and does nothing if the activity was already
 * destroyed. Otherwise it closes the progress dialog. An empty result shows a message whose
 * callback finishes the activity. Any other result stores the strings and shows the first one.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;

import com.lorralix.java.transcommusdk.models.TranslationString;

final class TranslateActivity$1$1 implements Runnable
{
	@Override
	public final void run()
	{
		if (parent.activity.destroyed)
		{
			return;
		}
		dialog.dismiss();

		if (strings.length == 0)
		{
			Dialogs.showMessageWithCallback(
					parent.activity,
					LocalizedStrings.current().noTextToTranslateMessage(),
					new TranslateActivity$1$1$1(this));
		}
		else
		{
			// Resetting index to 0 keeps it inside the bounds of the new array before
			// showCurrentString reads strings[index].
			parent.activity.strings = strings;
			parent.activity.index = 0;
			parent.activity.showCurrentString();
		}
	}

	private final ProgressDialog dialog;
	private final TranslationString[] strings;
	TranslateActivity$1 parent;

	TranslateActivity$1$1(
			TranslateActivity$1 parent,
			ProgressDialog dialog,
			TranslationString[] strings)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.strings = strings;
	}
}
