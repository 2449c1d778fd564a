package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end (the API hosts of R.array.api_config_*): a small HTTP server on
 * this machine, built on the JDK's com.sun.net.httpserver, that keeps real state in memory and
 * answers in the app's envelope {"code": 200, "msg": "...", "data": ...}. Every api_config_* array
 * points the app at http://127.0.0.1:18765 ({@link #DEFAULT_PORT}).
 *
 * <p>Start it (before the app, in-process, from a test or the README command):
 * <pre>
 *   BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT); // 0: a free port
 *   ...
 *   server.stop();
 * </pre>
 * or from the command line: {@code java -cp <classes and gson> backend.BackendServer [port]}.
 *
 * <p>Add an endpoint: one registration call per path, in a class of your part's own under
 * stubs/backend (e.g. {@code OrderEndpoints}) whose static {@code register()} is listed once in
 * {@link #registerParts()}:
 * <pre>
 *   BackendServer.register("/driver-app-api/api/driver/v1/route/baseinfo", request -> {
 *       Map&lt;String, Object&gt; order = BackendServer.table("orders").get(request.string("routePlanUuid"));
 *       if (order == null) {
 *           throw new BackendServer.ApiError(1001, "订单不存在");
 *       }
 *       return order;                       // becomes "data" of a code-200 reply
 *   });
 * </pre>
 * The path is the request path on the host, as the app resolves it: relative paths hang off
 * /driver-app-api/ (the client's base), the others name their own service
 * (/driver-core-app-api/..., /resource-driver-app-api/..., /solution-carriage-api/...).
 * A handler gets the JSON body (or the query) as {@link Request#params}, the caller's driver as
 * {@link Request#driver()} (from the token header; ApiError 10010 when it is unknown), and keeps
 * its state in plain maps: {@link #table(String)} gives a named map of records (created on first
 * use), shared by all endpoints. Return the data (a Map, List, String, number or null); throw
 * {@link ApiError} for a business error code. A path with no endpoint answers HTTP 404.
 * A file's contents: return a {@code byte[]}, sent as they are (application/octet-stream, no
 * envelope); a path registered with a trailing "/" answers every path one segment below it
 * (e.g. "/file/download/" for "/file/download/{uuid}": the handler reads {@link Request#path}).
 * Requests are handled one at a time, so handlers need no locking.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18765;

    /** Answers one request with the envelope's data. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A business error: the reply carries this code and message, and no data. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, parameters (JSON body and query) and headers. */
    public static final class Request {
        public final String path;
        public final Map<String, Object> params;
        public final Map<String, String> headers;
        /** The reply's msg: what the app shows of a success, where it shows one. */
        public String msg = "success";
        /** The body as sent (an upload's multipart form). */
        public byte[] body = new byte[0];

        Request(String path, Map<String, Object> params, Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String string(String key) {
            Object value = params.get(key);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? null : String.valueOf(value);
        }

        public int integer(String key, int def) {
            Object value = params.get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            try {
                return value == null ? def : Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String token() {
            return headers.get("token");
        }

        /** The logged-in driver this request's token belongs to. */
        public Map<String, Object> driver() {
            String uuid = SESSIONS.get(token());
            Map<String, Object> driver = uuid == null ? null : table("drivers").get(uuid);
            if (driver == null) {
                throw new ApiError(10010, "登录已失效，请重新登录");
            }
            return driver;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> HANDLERS = new LinkedHashMap<>();
    private static final Map<String, Map<String, Map<String, Object>>> TABLES = new LinkedHashMap<>();
    /** token -> driver uuid */
    static final Map<String, String> SESSIONS = new LinkedHashMap<>();

    /** How far the stand-in's clock runs ahead of the machine's ("/stub/clock/advance"). */
    private static long clockOffsetMillis;

    private static boolean partsRegistered;

    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Registers (or replaces) the endpoint of one path. */
    public static synchronized void register(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    /** A named map of records (key -> record), shared by all endpoints. */
    public static synchronized Map<String, Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The stand-in's time: the machine's, moved on by "/stub/clock/advance" {seconds}. */
    public static synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Each part's endpoints: one line per part. */
    private static void registerParts() {
        register("/stub/clock/advance", request -> {
            clockOffsetMillis += request.integer("seconds", 0) * 1000L;
            return now();
        });
        AccountEndpoints.register();
        FileEndpoints.register();
        GisEndpoints.register();
        SctxEndpoints.register();
        MessageEndpoints.register();
        AttendanceEndpoints.register();
        MaintenanceEndpoints.register();
        OrderEndpoints.register();
        CarpoolEndpoints.register();
        TripEndpoints.register();
        ShellEndpoints.register();
        HomeEndpoints.register();
        CruiseEndpoints.register();
        WebEndpoints.register();
        VoiceEndpoints.register();
    }

    public static synchronized BackendServer start(int port) throws IOException {
        if (!partsRegistered) {
            registerParts();
            partsRegistered = true;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", BackendServer::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        PushServer.start(port == DEFAULT_PORT ? PushServer.DEFAULT_PORT : 0); // the push socket (msg part)
        return new BackendServer(http);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops all state (records and sessions); endpoints stay registered. */
    public static synchronized void reset() {
        TABLES.clear();
        SESSIONS.clear();
        clockOffsetMillis = 0;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        byte[] raw = null;
        synchronized (BackendServer.class) {
            Handler handler = HANDLERS.get(path);
            if (handler == null) {
                handler = HANDLERS.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (handler == null) {
                status = 404;
                reply.put("code", 404);
                reply.put("msg", "no stand-in endpoint: " + path);
                reply.put("data", null);
            } else {
                try {
                    byte[] body = read(exchange.getRequestBody());
                    Request request = new Request(path, params(exchange, body), headers(exchange));
                    request.body = body;
                    Object data = handler.handle(request);
                    if (data instanceof byte[]) {
                        raw = (byte[]) data;
                    }
                    reply.put("code", 200);
                    reply.put("msg", request.msg);
                    reply.put("data", data);
                } catch (ApiError e) {
                    reply.put("code", e.code);
                    reply.put("msg", e.getMessage());
                    reply.put("data", null);
                }
            }
        }
        byte[] body = raw != null ? raw : GSON.newBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> params(HttpExchange exchange, byte[] raw) throws IOException {
        Map<String, Object> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(raw, StandardCharsets.UTF_8);
        if (contentType != null && contentType.contains("json") && !body.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                params.putAll(GSON.<Map<String, Object>>fromJson(object, new TypeToken<Map<String, Object>>() {
                }.getType()));
            }
        }
        return params;
    }

    private static Map<String, String> headers(HttpExchange exchange) {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.isEmpty() ? "" : values.get(0)));
        return headers;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
