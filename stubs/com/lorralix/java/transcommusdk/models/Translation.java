package com.lorralix.java.transcommusdk.models;

/**
 * Stand-in for the client library's model (see stubs/ in the README): one language of an
 * application.
 */
public class Translation {
    private final int translationId;
    private final String localLanguageName;

    public Translation(int translationId, String localLanguageName) {
        this.translationId = translationId;
        this.localLanguageName = localLanguageName;
    }

    public int getTranslationId() {
        return translationId;
    }

    /** The language's name in that language, such as "Español". */
    public String getLocalLanguageName() {
        return localLanguageName;
    }
}
