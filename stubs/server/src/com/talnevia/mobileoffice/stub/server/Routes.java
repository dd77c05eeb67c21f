package com.talnevia.mobileoffice.stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The paths the server answers, each with its HTTP method. Paths are written as ApiService writes
 * them, without the leading slash. A call to a path added with post or put must carry a current
 * token in its Authorization header; one added with open needs none.
 */
public final class Routes {

    record Route(boolean needsToken, Function<ApiRequest, Reply> action) {
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void post(String path, Function<ApiRequest, Reply> action) {
        add("POST", path, true, action);
    }

    public void put(String path, Function<ApiRequest, Reply> action) {
        add("PUT", path, true, action);
    }

    /** A path that needs no token (log-in, the password calls before log-in, downloads). */
    public void open(String method, String path, Function<ApiRequest, Reply> action) {
        add(method, path, false, action);
    }

    Route find(String method, String path) {
        return routes.get(method + " " + path);
    }

    private void add(String method, String path, boolean needsToken, Function<ApiRequest, Reply> action) {
        if (routes.put(method + " " + path, new Route(needsToken, action)) != null) {
            throw new IllegalStateException("Path added twice: " + method + " " + path);
        }
    }
}
