/*
 * Runnable for a failed send that does nothing if the activity was destroyed. Otherwise it closes
 * the progress dialog and shows the target-language-unavailable message, and that message's
 * callback finishes the activity.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;

final class TranslateActivity$3$4 implements Runnable
{
	@Override
	public final void run()
	{
		if (parent.activity.destroyed)
		{
			return;
		}
		dialog.dismiss();

		Dialogs.showMessageWithCallback(
				parent.activity,
				strings.targetLanguageUnavailableMessage(),
				new TranslateActivity$3$4$1(this));
	}

	private final ProgressDialog dialog;
	TranslateActivity$3 parent;
	private final Messages strings;

	TranslateActivity$3$4(TranslateActivity$3 parent, ProgressDialog dialog, Messages strings)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.strings = strings;
	}
}
