/*
 * Dialog callback that finishes the activity held by its TranslateActivity$1$3 parent when the
 * message dialog completes.
 */
package com.lorralix.android.transcommusdk;

final class TranslateActivity$1$3$1 implements Dialogs.Callback
{
	private TranslateActivity$1$3 parent = null;
	
	TranslateActivity$1$3$1(TranslateActivity$1$3 parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onComplete() {
		parent.parent.activity.finish();
	}
}
