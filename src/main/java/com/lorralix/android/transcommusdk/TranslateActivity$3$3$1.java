/*
 * Dialog callback that finishes the activity held by its TranslateActivity$3$3 parent when the
 * message dialog completes.
 */
package com.lorralix.android.transcommusdk;

final class TranslateActivity$3$3$1 implements Dialogs.Callback
{
	private TranslateActivity$3$3 parent = null;
	
	TranslateActivity$3$3$1(TranslateActivity$3$3 parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onComplete()
	{
		parent.parent.activity.finish();
	}
}
