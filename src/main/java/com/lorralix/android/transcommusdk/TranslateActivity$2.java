/*
 * Navigation listener shared by the next and previous buttons of one translation dialog. It keeps
 * its own position in the values array, steps that position with wrap-around on each click, and
 * binds the value at the new position into the dialog's description and value views.
 */
package com.lorralix.android.transcommusdk;

import android.view.View;
import android.widget.TextView;

import com.lorralix.java.transcommusdk.models.TranslationStringValue;

final class TranslateActivity$2 implements View.OnClickListener
{
	private TranslateActivity activity = null;
	private final TranslationStringValue[] values;
	private final TextView descriptionView;
	private final TextView valueView;

	TranslateActivity$2(
			TranslateActivity activity,
			TranslationStringValue[] values,
			TextView descriptionView,
			TextView valueView)
	{
		this.activity = activity;
		this.values = values;
		this.descriptionView = descriptionView;
		this.valueView = valueView;
	}

	/**
	 * Starts at 0 to match createDialog, which binds values[0] before any click.
	 */
	private int index = 0;

	@Override
	public final void onClick(View button)
	{
		int id = button.getId();
		// Id 3 is the result layout's next button, and any other id steps back. For example, with
		// 3 values, next from index 2 gives 0 and previous from index 0 gives 2.
		if (id == 3)
		{
			this.index++;
			if (index > (values.length - 1))
			{
				index = 0;
			}
		}
		else
		{
			index--;
			if (index < 0)
			{
				index = values.length - 1;
			}
		}

		TranslationStringValue value = values[index];
		TranslateActivity.bindValue(this.descriptionView, this.valueView, value);
	}
}
