/*
 * Performs a blocking fetch of the texts for the chosen source and target languages through the
 * activity's client and never touches views itself. It posts exactly one of five follow-up
 * runnables to the handler, which runs them on the handler's thread. Each follow-up gets the
 * progress dialog so it can close it.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;
import android.os.Handler;

import com.lorralix.java.transcommusdk.exceptions.AppNotFoundException;
import com.lorralix.java.transcommusdk.exceptions.SourceTranslationNotAvailableException;
import com.lorralix.java.transcommusdk.exceptions.TargetTranslationNotAvailableException;
import com.lorralix.java.transcommusdk.models.TranslationString;

import java.io.IOException;

/**
 * Loads the strings for the chosen languages off the UI thread and posts the outcome through the
 * handler.
 */
final class TranslateActivity$1 implements Runnable
{
	@Override
	public final void run()
	{
		try
		{
			// This is a blocking network call. Inside this block, the local array shadows the
			// Messages field of the same name.
			TranslationString[] strings = activity.client.getTranslationStrings(
					activity.sourceTranslationId,
					activity.targetTranslationId);

			handler.post(new TranslateActivity$1$1(this, dialog, strings));
		}
		catch (IOException exception)
		{
			// Each caught failure posts its own runnable with the Messages field, so the follow-up
			// can show the matching text. Exceptions other than these four propagate out of run.
			handler.post(new TranslateActivity$1$2(this, dialog, this.strings));
		}
		catch (AppNotFoundException exception)
		{
			handler.post(new TranslateActivity$1$3(this, dialog, this.strings));
		}
		catch (SourceTranslationNotAvailableException exception)
		{
			handler.post(new TranslateActivity$1$4(this, dialog, this.strings));
		}
		catch (TargetTranslationNotAvailableException exception)
		{
			handler.post(new TranslateActivity$1$5(this, dialog, this.strings));
		}
	}

	final TranslateActivity activity;
	private final Handler handler;
	private final ProgressDialog dialog;
	private final Messages strings;

	TranslateActivity$1(
			TranslateActivity activity,
			Handler handler,
			ProgressDialog dialog,
			Messages strings)
	{
		this.activity = activity;
		this.handler = handler;
		this.dialog = dialog;
		this.strings = strings;
	}
}
