package com.lorralix.java.transcommusdk.models;

/**
 * Stand-in for the client library's model (see stubs/ in the README): one text of an application,
 * in the source language, with the values sent for it in the target language.
 */
public class TranslationString {
    private final int translationStringId;
    private final TranslationStringValue acceptedTranslationStringValue;
    private TranslationStringValue[] translations;

    public TranslationString(int translationStringId, TranslationStringValue acceptedTranslationStringValue,
            TranslationStringValue[] translations) {
        this.translationStringId = translationStringId;
        this.acceptedTranslationStringValue = acceptedTranslationStringValue;
        this.translations = translations;
    }

    public int getTranslationStringId() {
        return translationStringId;
    }

    public TranslationStringValue getAcceptedTranslationStringValue() {
        return acceptedTranslationStringValue;
    }

    public TranslationStringValue[] getTranslations() {
        return translations;
    }

    public void setTranslations(TranslationStringValue[] translations) {
        this.translations = translations;
    }
}
