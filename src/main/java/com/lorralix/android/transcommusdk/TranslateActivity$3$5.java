/*
 * Runnable for a failed send that does nothing if the activity was destroyed. Otherwise it closes
 * the progress dialog and shows the source-text-unavailable message with a TranslateActivity$3$5$1
 * callback.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;

final class TranslateActivity$3$5 implements Runnable
{
	TranslateActivity$3 parent;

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
				strings.sourceTextUnavailableMessage(),
				new TranslateActivity$3$5$1(this));
	}

	private final ProgressDialog dialog;
	private final Messages strings;

	TranslateActivity$3$5(TranslateActivity$3 parent, ProgressDialog dialog, Messages strings)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.strings = strings;
	}
}
