package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the TransCommu translation server (see stubs/ in the README), on the JDK alone. It
 * listens on localhost, loads applications, languages, strings, users and values from a data file
 * (stubs/sample-data.txt shows the format), keeps new accounts and sent values while it runs, and
 * answers the calls of the stand-in TransCommuClient.
 * Start: java standin.TranslationServer PORT DATA_FILE
 */
public final class TranslationServer {
    private static final class App {
        boolean anonymous;
        final Map<Integer, String> languageNames = new LinkedHashMap<Integer, String>();
        final Set<Integer> sources = new HashSet<Integer>();
        final Set<Integer> targets = new HashSet<Integer>();
        /** String id to language id to {text, description}. */
        final Map<Integer, Map<Integer, String[]>> texts = new LinkedHashMap<Integer, Map<Integer, String[]>>();
        /** {string id, language id, value, description, username}. */
        final List<String[]> values = new ArrayList<String[]>();
    }

    private final Map<String, App> apps = new HashMap<String, App>();
    /** Username to {password, e-mail, first name, last name}. */
    private final Map<String, String[]> users = new HashMap<String, String[]>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        TranslationServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Stand-in translation server on http://localhost:" + server.port());
    }

    /**
     * Starts a server on the port (0 for any free one) with the data text: one record a line, its
     * fields split by '|', '#' starting a comment line.
     */
    public static TranslationServer start(int port, String data) throws IOException {
        TranslationServer server = new TranslationServer();
        for (String line : data.split("\n")) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                server.load(line.split("\\|", -1));
            }
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void load(String[] fields) {
        for (int i = 0; i < fields.length; i++) {
            fields[i] = fields[i].trim().isEmpty() ? null : fields[i].trim();
        }
        String[] row = Arrays.copyOf(fields, 8);
        if (row[0].equals("app")) {
            App app = new App();
            app.anonymous = "anonymous".equals(row[2]);
            apps.put(row[1], app);
        } else if (row[0].equals("language")) {
            App app = apps.get(row[1]);
            int id = Integer.parseInt(row[2]);
            app.languageNames.put(id, row[3]);
            if (row[4].contains("source")) {
                app.sources.add(id);
            }
            if (row[4].contains("target")) {
                app.targets.add(id);
            }
        } else if (row[0].equals("text")) {
            Map<Integer, String[]> texts = apps.get(row[1]).texts.computeIfAbsent(
                    Integer.parseInt(row[2]), k -> new HashMap<Integer, String[]>());
            texts.put(Integer.parseInt(row[3]), new String[] {row[4], row[5]});
        } else if (row[0].equals("user")) {
            users.put(row[1], new String[] {row[2], row[3], row[4], row[5]});
        } else if (row[0].equals("value")) {
            apps.get(row[1]).values.add(new String[] {row[2], row[3], row[4], row[5], row[6]});
        } else {
            throw new IllegalArgumentException("Unknown record: " + row[0]);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        List<String[]> rows = answer(exchange.getRequestURI().getPath().substring(1), form);
        StringBuilder text = new StringBuilder();
        if (rows != null) {
            for (String[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    text.append(i == 0 ? "" : "\t").append(row[i] == null ? "" : URLEncoder.encode(row[i], "UTF-8"));
                }
                text.append('\n');
            }
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(rows == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The rows of the answer, the first one "OK" or the name of the client's exception. */
    private synchronized List<String[]> answer(String call, Map<String, String> form) {
        List<String[]> rows = new ArrayList<String[]>();
        String username = form.get("username");
        boolean knownUser = username != null && users.containsKey(username)
                && users.get(username)[0].equals(form.get("password"));
        App app = form.get("code") == null ? null : apps.get(form.get("code"));
        if (call.equals("verify")) {
            rows.add(new String[] {knownUser ? "OK" : "InvalidCredentialsException"});
            if (knownUser) {
                rows.add(new String[] {"user", username});
            }
        } else if (call.equals("account")) {
            boolean emailUsed = false;
            for (String[] user : users.values()) {
                emailUsed |= user[1].equalsIgnoreCase(form.get("email"));
            }
            if (users.containsKey(username)) {
                rows.add(new String[] {"UsernameTakenException"});
            } else if (emailUsed) {
                rows.add(new String[] {"EmailTakenException"});
            } else {
                users.put(username, new String[] {form.get("password"), form.get("email"), form.get("firstName"),
                        form.get("lastName")});
                rows.add(new String[] {"OK"});
            }
        } else if (!Arrays.asList("application", "strings", "value").contains(call)) {
            return null;
        } else if (app == null) {
            rows.add(new String[] {"AppNotFoundException"});
        } else if (call.equals("application")) {
            rows.add(new String[] {"OK"});
            rows.add(new String[] {"anonymous", String.valueOf(app.anonymous)});
            for (Map.Entry<Integer, String> language : app.languageNames.entrySet()) {
                if (app.sources.contains(language.getKey())) {
                    rows.add(new String[] {"source", String.valueOf(language.getKey()), language.getValue()});
                }
                if (app.targets.contains(language.getKey())) {
                    rows.add(new String[] {"target", String.valueOf(language.getKey()), language.getValue()});
                }
            }
        } else if (call.equals("strings")) {
            int source = Integer.parseInt(form.get("source"));
            String target = form.get("target");
            if (!app.sources.contains(source)) {
                rows.add(new String[] {"SourceTranslationNotAvailableException"});
            } else if (!app.targets.contains(Integer.parseInt(target))) {
                rows.add(new String[] {"TargetTranslationNotAvailableException"});
            } else {
                rows.add(new String[] {"OK"});
                for (Map.Entry<Integer, Map<Integer, String[]>> string : app.texts.entrySet()) {
                    String[] text = string.getValue().get(source);
                    if (text != null) {
                        String id = String.valueOf(string.getKey());
                        rows.add(new String[] {"string", id, text[0], text[1]});
                        for (String[] value : app.values) {
                            if (value[0].equals(id) && value[1].equals(target)) {
                                rows.add(new String[] {"value", value[2], value[3], value[4]});
                            }
                        }
                    }
                }
            }
        } else {
            int string = Integer.parseInt(form.get("string"));
            int target = Integer.parseInt(form.get("target"));
            if (username == null ? !app.anonymous : !knownUser) {
                rows.add(new String[] {"InvalidCredentialsException"});
            } else if (!app.targets.contains(target)) {
                rows.add(new String[] {"TargetTranslationNotAvailableException"});
            } else if (!app.texts.containsKey(string)) {
                rows.add(new String[] {"SourceTranslationStringNotAvailableException"});
            } else {
                app.values.add(new String[] {String.valueOf(string), String.valueOf(target), form.get("value"),
                        form.get("description"), username});
                rows.add(new String[] {"OK"});
            }
        }
        return rows;
    }
}
