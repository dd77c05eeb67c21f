package com.talnevia.mobileoffice.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call as the handlers see it: the form fields (from a form-urlencoded body, the text parts
 * of a multipart body and the query string), the uploaded files, a JSON body, and the session of
 * the token the call carried. Retrofit leaves a field out when its value is null, so a missing
 * field reads as null here.
 */
public final class ApiRequest {

    /** A file part of a multipart body. */
    public record Upload(String name, String fileName, String contentType, byte[] bytes) {
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final String method;
    private final String path;
    private final String baseUrl;
    private final Map<String, String> fields = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();
    private JsonElement json;
    private Store.Session session;

    ApiRequest(String method, String path, String baseUrl, String query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
        if (query != null) {
            parseForm(query);
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            Matcher boundary = BOUNDARY.matcher(contentType);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1));
            }
        } else if (type.contains("json") && body.length > 0) {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** This server's address as the caller reached it, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A field's value, or null when the call left it out. */
    public String field(String name) {
        return fields.get(name);
    }

    /** A field's value, or the fallback when it is missing or blank. */
    public String field(String name, String fallback) {
        String value = fields.get(name);
        return value == null || value.isBlank() ? fallback : value;
    }

    /** A number field, or null when it is missing, blank or not a number. */
    public Integer intField(String name) {
        try {
            return Integer.valueOf(field(name, "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Map<String, String> fields() {
        return fields;
    }

    public List<Upload> files() {
        return files;
    }

    /** The JSON body of a @Body call, or null. */
    public JsonElement json() {
        return json;
    }

    /** The session of the call's token; null only on calls that need none. */
    public Store.Session session() {
        return session;
    }

    void session(Store.Session session) {
        this.session = session;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 2 > body.length || (body[pos] == '-' && body[pos + 1] == '-')) {
                return;
            }
            pos += 2;
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                return;
            }
            int end = indexOf(body, nextDelimiter, headersEnd + headerEnd.length);
            if (end < 0) {
                return;
            }
            addPart(new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(body, headersEnd + headerEnd.length, end));
            pos = end + 2;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (name.equals("content-disposition")) {
                disposition = line.substring(colon + 1);
            } else if (name.equals("content-type")) {
                type = line.substring(colon + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher name = NAME.matcher(disposition);
        String partName = name.find() ? name.group(1) : "";
        Matcher fileName = FILE_NAME.matcher(disposition);
        if (fileName.find()) {
            files.add(new Upload(partName, fileName.group(1), type, content));
        } else {
            fields.put(partName, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
