/*
 * Retrofit converter factory that maps JSON response bodies to the requested type and serializes
 * request objects into JSON bodies, using one shared Gson in both directions. Each response body
 * is parsed into a tree once. If the tree is an object, its code field is checked first, and codes
 * 401, 402 and 204 each throw a different runtime exception in place of a value. Any other code, a
 * missing code or a non-object body goes straight to normal Gson mapping.
 */
package com.talnevia.mobileoffice.http.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnevia.mobileoffice.http.exception.ApiException;
import com.talnevia.mobileoffice.http.exception.HttpException2;
import com.talnevia.mobileoffice.http.exception.TokenInvalidException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 概述：Gson 解析服务器的返回，并把服务器的状态码转成 ProgressSubscriber / LoadingSubscriber 处理的异常：
 * 401 账号已在其他设备登录，402 Token 丢失，204 没有数据；其余的返回（包括 success 为 false 的）交给页面自己处理
 */
public class ResponseConverterFactory extends Converter.Factory {

    private static final int CODE_NO_DATA = 204;
    private static final int CODE_TOKEN_INVALID = 401;
    private static final int CODE_TOKEN_LOST = 402;
    /**
     * Content type set on every request body this factory builds.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Serves every request and response; Gson instances are thread-safe, so one is enough.
     */
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns the same converter for every response type; the annotations and the Retrofit
        // instance are ignored.
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Reads the body into a string once; the parsed tree then serves both the code
                // check and the final mapping, because the body stream cannot be read a second
                // time.
                JsonElement json = new JsonParser().parse(body.string());
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    // A missing code counts as 200, which passes all three checks. Example:
                    // {"data":[]} maps normally, while {"code":204,"message":"x"} throws
                    // ApiException("x").
                    int code = object.has("code") ? object.get("code").getAsInt() : 200;
                    // A missing or JSON-null message becomes an empty string, so none of the
                    // thrown exceptions carries null.
                    String message = object.has("message") && !object.get("message").isJsonNull()
                            ? object.get("message").getAsString() : "";
                    if (code == CODE_TOKEN_INVALID) {
                        throw new TokenInvalidException(message);
                    } else if (code == CODE_TOKEN_LOST) {
                        throw new HttpException2(message);
                    } else if (code == CODE_NO_DATA) {
                        throw new ApiException(message);
                    }
                }
                // Reached only when no code branch threw; maps the already-parsed tree to the
                // requested type.
                return gson.fromJson(json, type);
            } finally {
                // Closes the body whether mapping succeeds or throws, including the exceptions
                // thrown above for the special codes.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializes with the declared type, so generic parameter information is kept in the JSON.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
