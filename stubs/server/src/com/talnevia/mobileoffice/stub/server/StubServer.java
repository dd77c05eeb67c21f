package com.talnevia.mobileoffice.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the server behind ApiClient's base URL), for tests and for
 * trying the app here. It answers the endpoints of http/ApiService on 127.0.0.1 with the JSON
 * envelope the app reads, keeps its data in memory and seeds it from one JSON data file
 * (stubs/server/data.json): every write is kept and shown by the matching reads until the server
 * stops.
 *
 * Log-in (app/operator/login) answers with the token in the Authorization response header; every
 * other call, except the password calls made before log-in and file downloads, must send that token
 * in its Authorization header, or gets HTTP 401. A later log-in of the same account makes the
 * earlier token stale.
 *
 * Run alone, from the project's root, after compiling stubs/server/src with Gson on the class path:
 *
 *   java -cp <classes>:<gson.jar> com.talnevia.mobileoffice.stub.server.StubServer [port] [data file]
 *
 * The port defaults to the system property stub.server.port, else 0 (a free port); the data file
 * to stub.server.data, else stubs/server/data.json. It prints the base URL to point the app at
 * (ApiClient reads it from the system property api.baseUrl). In a test:
 *
 *   StubServer server = new StubServer(Paths.get("stubs/server/data.json"), 0).start();
 *   System.setProperty("api.baseUrl", server.baseUrl());
 *   ... server.verificationCode(phone) ... server.stop();
 *
 * Each of ApiService's nested interfaces gets its own handler class, listed in handlers().
 */
public final class StubServer {

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public StubServer(Path dataFile, int port) throws IOException {
        store = new Store(dataFile);
        Routes routes = new Routes();
        for (ApiHandler handler : handlers(store)) {
            handler.register(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> serve(routes, exchange));
        http.setExecutor(executor);
    }

    private static List<ApiHandler> handlers(Store store) {
        return List.of(
                new UserHandler(store),
                new WorkbenchHandler(store),
                new MessageBoardHandler(store),
                new ApprovalHandler(store),
                new TaskHandler(store),
                new BulletinHandler(store),
                new AttendanceHandler(store),
                new BusinessCardHandler(store),
                new ClientHandler(store),
                new MeetingRoomHandler(store),
                new CustomerCluesHandler(store));
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The SMS code last "sent" to the phone and not yet used, or null. */
    public String verificationCode(String phone) {
        synchronized (store) {
            return store.verificationCode(phone);
        }
    }

    private void serve(Routes routes, HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Reply reply;
            Routes.Route route = routes.find(method, path);
            if (route == null) {
                reply = Reply.error(404, "No such endpoint: " + method + " /" + path);
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String baseUrl = host == null ? baseUrl() : "http://" + host + "/";
                ApiRequest request = new ApiRequest(method, path, baseUrl, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                reply = handle(route, request, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private Reply handle(Routes.Route route, ApiRequest request, String token) {
        synchronized (store) {
            try {
                if (route.needsToken()) {
                    Store.Session session = store.session(token);
                    if (session == null) {
                        return Reply.error(401, token == null || token.isEmpty()
                                ? "Not logged in" : "The account has logged in elsewhere");
                    }
                    request.session(session);
                }
                return route.action().apply(request);
            } catch (RuntimeException e) {
                return Reply.error(500, "Server error: " + e);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 0);
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("stub.server.data", "stubs/server/data.json"));
        StubServer server = new StubServer(data, port).start();
        System.out.println("Stub server for the app's backend at " + server.baseUrl());
    }
}
