package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The server's data, kept in memory. The data file is one JSON object: each member whose value is
 * an array becomes a table of rows (JSON objects), any other member a setting. The files of the
 * folder "data" beside it (one per feature area, read in name order) are read the same way, their
 * rows added to the tables of the same name. Rows are read and
 * changed in place; nothing is written back to the file. Besides the tables the store holds the
 * log-in sessions (one current token per account) and the verification codes it has "sent".
 * Callers lock the store (synchronized on it) around each request.
 */
public final class Store {

    private static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;

    /** A logged-in account, with the user record (one per dealer) it chose. */
    public record Session(String token, String phone, JsonObject user) {
        public String userId() {
            return str(user, "id");
        }

        public String dealerId() {
            return str(user, "dealerId");
        }
    }

    private record Code(String code, long expires) {
    }

    private final Path dataFile;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject settings = new JsonObject();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        load(dataFile);
        Path more = folder().resolve("data");
        if (Files.isDirectory(more)) {
            try (Stream<Path> files = Files.list(more)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    load(file);
                }
            }
        }
    }

    private void load(Path file) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else {
                settings.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The folder of the data file; files the server hands out lie under it. */
    public Path folder() {
        return dataFile.toAbsolutePath().getParent();
    }

    /** The rows of a table; a table the data file lacks starts empty. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** A setting (a non-array member of the data file), or null. */
    public JsonObject setting(String name) {
        JsonElement value = settings.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** The first row whose field has the given value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field has the given value (compared as text). */
    public List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The name of the row with the given id, or "" when there is none. */
    public String nameOf(String table, String id) {
        JsonObject row = find(table, "id", id);
        String name = row == null ? null : str(row, "name");
        return name == null ? "" : name;
    }

    /** Adds a row; one without an id gets the next free number. */
    public JsonObject insert(String table, JsonObject row) {
        if (str(row, "id") == null) {
            long max = 0;
            for (JsonObject other : table(table)) {
                JsonElement id = other.get("id");
                if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, id.getAsLong());
                }
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Starts a session for the account and drops its earlier ones, whose tokens become stale. */
    public Session openSession(String phone, JsonObject user) {
        closeSessions(phone);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), phone, user);
        sessions.put(session.token(), session);
        return session;
    }

    /** The session of a current token, or null for a missing, unknown or stale one. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void closeSessions(String phone) {
        sessions.values().removeIf(session -> session.phone().equals(phone));
    }

    /** Makes and keeps a new six-digit code for the phone, replacing any earlier one. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        return code;
    }

    /** The code last sent to the phone and not yet used or expired, or null. */
    public String verificationCode(String phone) {
        Code code = codes.get(phone);
        return code == null || code.expires() < System.currentTimeMillis() ? null : code.code();
    }

    /** Uses up the phone's code if it matches. */
    public boolean takeCode(String phone, String code) {
        String current = verificationCode(phone);
        if (current == null || !current.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** A field as text, or null when it is missing or null. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Whether an array field holds the value (compared as text). */
    public static boolean contains(JsonObject row, String field, String value) {
        JsonElement array = row.get(field);
        if (array == null || !array.isJsonArray() || value == null) {
            return false;
        }
        for (JsonElement item : (JsonArray) array) {
            if (value.equals(item.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
