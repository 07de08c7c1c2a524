/*
 * Sends one translation value through the activity's client and reports the result back through
 * the handler. The constructor fixes every input, and the posted runnables read those same fields.
 * On success the posted code closes the progress dialog, adds the new value, tagged with the
 * client's username, to the held translation string, and shows the current string again. A network
 * error shows a message, invalid credentials lead to a login request, and three other failures are
 * passed to their own runnable classes.
 */
package com.lorralix.android.transcommusdk;

import android.app.ProgressDialog;
import android.os.Handler;

import com.lorralix.java.transcommusdk.exceptions.AppNotFoundException;
import com.lorralix.java.transcommusdk.exceptions.InvalidCredentialsException;
import com.lorralix.java.transcommusdk.exceptions.SourceTranslationStringNotAvailableException;
import com.lorralix.java.transcommusdk.exceptions.TargetTranslationNotAvailableException;
import com.lorralix.java.transcommusdk.models.TranslationString;
import com.lorralix.java.transcommusdk.models.TranslationStringValue;

import java.io.IOException;

/**
 * The fields are final, so the worker and the posted runnables all see the same value,
 * description, ids, dialog and strings.
 */
final class TranslateActivity$3 implements Runnable {
    // Submits the translation off the UI thread and reports the outcome through the handler.
    @Override
    public final void run() {
        try {
            // Any of the caught exceptions ends the try here, so nothing is posted for success.
            // Each catch posts its own runnable, so the dialog and activity are changed on the
            // handler's thread, not on the thread running this method.
            this.activity.client.addTranslationStringValue(this.value, this.description, stringId, languageId);
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    TranslateActivity$3.this.dialog.dismiss();
                    TranslationStringValue translationStringValue = new TranslationStringValue(TranslateActivity$3.this.value, TranslateActivity$3.this.description, TranslateActivity$3.this.activity.client.getUsername());
                    // The value is added before showCurrentString runs, so the string is redrawn
                    // with it already in place.
                    TranslateActivity.addTranslationValue(translationString, translationStringValue);
                    TranslateActivity$3.this.activity.showCurrentString();
                }
            });
        } catch (IOException exception) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    // The posted code may run after the activity is gone, so it stops here without
                    // touching the dialog.
                    if (TranslateActivity$3.this.activity.destroyed) {
                        return;
                    }
                    TranslateActivity$3.this.dialog.dismiss();
                    Dialogs.showMessage(TranslateActivity$3.this.activity, strings.networkErrorMessage());
                }
            });
        } catch (AppNotFoundException exception) {
            // These three failures each go to a separate runnable class that gets this object, the
            // dialog and the messages.
            this.handler.post(new TranslateActivity$3$3(this, this.dialog, strings));
        } catch (TargetTranslationNotAvailableException exception) {
            this.handler.post(new TranslateActivity$3$4(this, this.dialog, strings));
        } catch (SourceTranslationStringNotAvailableException exception) {
            this.handler.post(new TranslateActivity$3$5(this, this.dialog, strings));
        } catch (InvalidCredentialsException exception) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (TranslateActivity$3.this.activity.destroyed) {
                        return;
                    }
                    TranslateActivity$3.this.dialog.dismiss();
                    // The translation is not sent again here after the login request.
                    TranslateActivity$3.this.activity.requestLogin();
                }
            });
        }
    };
    private final String value;
    private final String description;
    /**
     * Both ids go unchanged to addTranslationStringValue, after the value and the description.
     */
    private final int stringId;
    private final int languageId;
    private final Handler handler;
    private final ProgressDialog dialog;
    private final TranslationString translationString;
    private final Messages strings;

    final TranslateActivity activity;

    TranslateActivity$3(TranslateActivity activity, String value, String description, int stringId, int languageId, Handler handler, ProgressDialog dialog, TranslationString translationString, Messages strings) {
        this.activity = activity;
        this.value = value;
        this.description = description;
        this.stringId = stringId;
        this.languageId = languageId;
        this.handler = handler;
        this.dialog = dialog;
        this.translationString = translationString;
        this.strings = strings;
    }
}
