/*
 * Dialog callback that finishes the activity held by its TranslateActivity$1$4 parent when the
 * message dialog completes.
 */
package com.lorralix.android.transcommusdk;

final class TranslateActivity$1$4$1 implements Dialogs.Callback
{
	private TranslateActivity$1$4 parent = null;
	
	TranslateActivity$1$4$1(TranslateActivity$1$4 parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onComplete()
	{
		parent.parent.activity.finish();
	}
}
