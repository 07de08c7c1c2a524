package com.lorralix.java.transcommusdk;

import com.lorralix.java.transcommusdk.exceptions.AppNotFoundException;
import com.lorralix.java.transcommusdk.exceptions.EmailTakenException;
import com.lorralix.java.transcommusdk.exceptions.InvalidCredentialsException;
import com.lorralix.java.transcommusdk.exceptions.SourceTranslationNotAvailableException;
import com.lorralix.java.transcommusdk.exceptions.SourceTranslationStringNotAvailableException;
import com.lorralix.java.transcommusdk.exceptions.TargetTranslationNotAvailableException;
import com.lorralix.java.transcommusdk.exceptions.UsernameTakenException;
import com.lorralix.java.transcommusdk.models.Application;
import com.lorralix.java.transcommusdk.models.Translation;
import com.lorralix.java.transcommusdk.models.TranslationString;
import com.lorralix.java.transcommusdk.models.TranslationStringValue;
import com.lorralix.java.transcommusdk.models.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TransCommu client library (see stubs/ in the README). It talks to the stand-in
 * server (standin.TranslationServer) at the address in the system property "transcommu.server",
 * http://localhost:8080 by default. A request is a form posted to /NAME; the answer is lines of
 * tab-separated, URL-encoded fields, the first line "OK" or the simple name of the exception to
 * throw. Every call throws IOException when nothing answers there.
 */
public class TransCommuClient {
    public static final String SERVER_PROPERTY = "transcommu.server";

    private final String applicationCode;
    private String username;
    private String password;

    /** A client for the calls that need no application: logging in and creating accounts. */
    public TransCommuClient() {
        this(null);
    }

    public TransCommuClient(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    /** Later calls are made as this user. */
    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** @return the username set with setCredentials, or null */
    public String getUsername() {
        return username;
    }

    public Application getApplication() throws IOException, AppNotFoundException {
        List<String[]> reply = call("application", "code", applicationCode);
        raise(reply, new AppNotFoundException());
        ok(reply);
        List<Translation> sources = new ArrayList<Translation>();
        List<Translation> targets = new ArrayList<Translation>();
        boolean anonymous = false;
        for (String[] row : reply) {
            if (row[0].equals("anonymous")) {
                anonymous = Boolean.parseBoolean(row[1]);
            } else if (row[0].equals("source") || row[0].equals("target")) {
                (row[0].equals("source") ? sources : targets).add(new Translation(Integer.parseInt(row[1]), row[2]));
            }
        }
        return new Application(applicationCode, anonymous,
                sources.toArray(new Translation[0]), targets.toArray(new Translation[0]));
    }

    public User verifyCredentials(String username, String password) throws IOException, InvalidCredentialsException {
        List<String[]> reply = call("verify", "username", username, "password", password);
        raise(reply, new InvalidCredentialsException());
        ok(reply);
        return new User(reply.get(1)[1]);
    }

    public void createAccount(String username, String password, String email, String firstName, String lastName)
            throws IOException, UsernameTakenException, EmailTakenException {
        List<String[]> reply = call("account", "username", username, "password", password, "email", email,
                "firstName", firstName, "lastName", lastName);
        raise(reply, new UsernameTakenException());
        raise(reply, new EmailTakenException());
        ok(reply);
    }

    /**
     * The application's strings that have a text in the source language, each with the values
     * sent for it in the target language.
     */
    public TranslationString[] getTranslationStrings(int sourceTranslationId, int targetTranslationId)
            throws IOException, AppNotFoundException, SourceTranslationNotAvailableException,
            TargetTranslationNotAvailableException {
        List<String[]> reply = call("strings", "code", applicationCode,
                "source", String.valueOf(sourceTranslationId), "target", String.valueOf(targetTranslationId));
        raise(reply, new AppNotFoundException());
        raise(reply, new SourceTranslationNotAvailableException());
        raise(reply, new TargetTranslationNotAvailableException());
        ok(reply);
        List<TranslationString> strings = new ArrayList<TranslationString>();
        List<TranslationStringValue> values = null;
        for (String[] row : reply) {
            if (row[0].equals("string")) {
                values = new ArrayList<TranslationStringValue>();
                strings.add(new TranslationString(Integer.parseInt(row[1]),
                        new TranslationStringValue(row[2], row[3], null), new TranslationStringValue[0]));
            } else if (row[0].equals("value")) {
                values.add(new TranslationStringValue(row[1], row[2], row[3]));
                strings.get(strings.size() - 1).setTranslations(values.toArray(new TranslationStringValue[0]));
            }
        }
        return strings.toArray(new TranslationString[0]);
    }

    /** Sends a value for a string in the target language, as the user set with setCredentials. */
    public void addTranslationStringValue(String value, String description, int translationStringId, int translationId)
            throws IOException, AppNotFoundException, TargetTranslationNotAvailableException,
            SourceTranslationStringNotAvailableException, InvalidCredentialsException {
        List<String[]> reply = call("value", "code", applicationCode, "username", username, "password", password,
                "value", value, "description", description,
                "string", String.valueOf(translationStringId), "target", String.valueOf(translationId));
        raise(reply, new AppNotFoundException());
        raise(reply, new TargetTranslationNotAvailableException());
        raise(reply, new SourceTranslationStringNotAvailableException());
        raise(reply, new InvalidCredentialsException());
        ok(reply);
    }

    private static <E extends Exception> void raise(List<String[]> reply, E exception) throws E {
        if (reply.get(0)[0].equals(exception.getClass().getSimpleName())) {
            throw exception;
        }
    }

    private static void ok(List<String[]> reply) throws IOException {
        if (!reply.get(0)[0].equals("OK")) {
            throw new IOException("Unexpected answer from the server: " + reply.get(0)[0]);
        }
    }

    /** Posts the named pairs (null values left out) and splits the answer into rows of fields. */
    private static List<String[]> call(String name, String... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=').append(encode(pairs[i + 1]));
            }
        }
        String server = System.getProperty(SERVER_PROPERTY, "http://localhost:8080");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + name).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("The server answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            List<String[]> rows = new ArrayList<String[]>();
            for (String line : body.toString("UTF-8").split("\n")) {
                String[] fields = line.split("\t", -1);
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i].isEmpty() ? null : URLDecoder.decode(fields[i], "UTF-8");
                }
                rows.add(fields);
            }
            return rows;
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
