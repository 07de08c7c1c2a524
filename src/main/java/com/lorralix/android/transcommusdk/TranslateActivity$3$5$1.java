package com.lorralix.android.transcommusdk;

/**
 * Closes the activity once the source text message is dismissed.
 */
final class TranslateActivity$3$5$1 implements Dialogs.Callback
{
	private TranslateActivity$3$5 parent = null;
	
	TranslateActivity$3$5$1(TranslateActivity$3$5 parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onComplete()
	{
		parent.parent.activity.finish();
	}
}
