package com.lorralix.java.transcommusdk.models;

/**
 * Stand-in for the client library's model (see stubs/ in the README): an application and the
 * languages it offers to translate from and into.
 */
public class Application {
    private final String code;
    private final boolean allowingAnonymousTranslations;
    private final Translation[] sourceTranslations;
    private final Translation[] targetTranslations;

    public Application(String code, boolean allowingAnonymousTranslations,
            Translation[] sourceTranslations, Translation[] targetTranslations) {
        this.code = code;
        this.allowingAnonymousTranslations = allowingAnonymousTranslations;
        this.sourceTranslations = sourceTranslations;
        this.targetTranslations = targetTranslations;
    }

    public String getCode() {
        return code;
    }

    public boolean isAllowingAnonymousTranslations() {
        return allowingAnonymousTranslations;
    }

    public Translation[] getSourceTranslations() {
        return sourceTranslations;
    }

    public Translation[] getTargetTranslations() {
        return targetTranslations;
    }
}
