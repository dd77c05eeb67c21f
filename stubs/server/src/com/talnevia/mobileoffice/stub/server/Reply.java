package com.talnevia.mobileoffice.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One answer. API answers carry the envelope the app reads:
 * {"code":200,"success":true,"message":"...","msg":"...","data":...}. The message goes out under
 * both keys, since some beans read message and others msg. Body code 401 means an invalid token,
 * 402 a lost token, 204 no data; any other code reaches the screen, which checks success.
 */
public final class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(JsonElement data) {
        return envelope(200, 200, true, "success", data);
    }

    public static Reply ok(JsonElement data, String message) {
        return envelope(200, 200, true, message, data);
    }

    /** An ok answer with more members beside data in the envelope, for beans that read them there. */
    public static Reply ok(JsonElement data, JsonObject extra) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("success", true);
        json.addProperty("message", "success");
        json.addProperty("msg", "success");
        json.add("data", data);
        extra.entrySet().forEach(member -> json.add(member.getKey(), member.getValue()));
        return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer the screen shows: HTTP 200 with success false (or true for code 300). */
    public static Reply code(int code, String message, JsonElement data) {
        return envelope(200, code, code == 200 || code == 300, message, data);
    }

    public static Reply fail(String message) {
        return envelope(200, 500, false, message, null);
    }

    /** An HTTP error status with the same code in the envelope. */
    public static Reply error(int status, String message) {
        return envelope(status, status, false, message, null);
    }

    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, contentType, bytes);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    private static Reply envelope(int status, int code, boolean success, String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("success", success);
        json.addProperty("message", message);
        json.addProperty("msg", message);
        json.add("data", data);
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
