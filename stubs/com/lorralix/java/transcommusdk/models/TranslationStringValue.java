package com.lorralix.java.transcommusdk.models;

/**
 * Stand-in for the client library's model (see stubs/ in the README): a text with its description
 * and the user who sent it (null for the application's own text and for anonymous values).
 */
public class TranslationStringValue {
    private final String value;
    private final String description;
    private final String username;

    public TranslationStringValue(String value, String description, String username) {
        this.value = value;
        this.description = description;
        this.username = username;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getUsername() {
        return username;
    }
}
