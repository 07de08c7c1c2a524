/*
 * Runnable for a failed load that does nothing if the activity was destroyed. Otherwise it closes
 * the progress dialog and shows the languages-unavailable message, and that message's callback
 * finishes the activity.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;

final class TranslateActivity$1$4 implements Runnable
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
				strings.languagesUnavailableMessage(),
				new TranslateActivity$1$4$1(this));
	}

	private final ProgressDialog dialog;
	TranslateActivity$1 parent;
	private final Messages strings;

	TranslateActivity$1$4(TranslateActivity$1 parent, ProgressDialog dialog, Messages strings)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.strings = strings;
	}
}
