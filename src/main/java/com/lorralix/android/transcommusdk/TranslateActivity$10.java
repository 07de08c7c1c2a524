/*
 * Click listener for the others' translations button. It shows the dialog that showCurrentString
 * built for the current string, and does nothing when that string has no such translations.
 */
package com.lorralix.android.transcommusdk;

import android.view.View;

final class TranslateActivity$10 implements View.OnClickListener
{
	private TranslateActivity activity = null;

	TranslateActivity$10(TranslateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.othersDialog != null)
		{
			activity.othersDialog.show();
		}
	}
}
