package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the back end's push server: a real WebSocket server (Java-WebSocket) on this
 * machine, started with {@link BackendServer#start(int)} ({@link #DEFAULT_PORT} 18766 beside the
 * back end's default port, where AppConfig.WS of every api_config_* array points; a free port
 * otherwise, see {@link #port()}).
 *
 * <p>Frames are JSON {messageType, messageId, data, clientId, serviceUniqueKey, version}:
 * <ul>
 *   <li>the client opens with header "token" and sends LOGIN (data: its login body, with the
 *   token): the server answers LOGIN_ACK, or closes a connection whose token no driver holds; a
 *   second login of the same driver gets the earlier connection KICK_OUT;</li>
 *   <li>PUSH frames go to the driver (clientId = driver uuid); the client answers ACK with the
 *   messageId as data, and an acknowledged message is done;</li>
 *   <li>a message not acknowledged (the driver was not connected) is kept: a client's OFFLINE_MSG
 *   request (data {"size": n}) gets up to n of them as OFFLINE_MSG frames;</li>
 *   <li>a CUSTOM frame is the track report's position of the car (data {latitude, longitude,
 *   timestamp}): kept as the driver's "lastLocation", which the self-check's getVehicleTimestamp
 *   answers.</li>
 * </ul>
 *
 * <p>Other endpoint classes push from their state with
 * <pre>
 *   PushServer.push(driverUuid, 2002, orderData);          // data: a Map or object, opCode added
 *   PushServer.push(driverUuid, 2008, data, "route:" + id, 3); // with serviceUniqueKey and version
 *   PushServer.kickOut(driverUuid);
 * </pre>
 * An outside actor does the same by POSTing to "/stub/push" {driverUuid (default: the driver who
 * logged in last), opCode, data} or "/stub/push/kickout" {driverUuid}.
 *
 * <p>It also carries the IM cloud on path "/im" (announced to the IM stand-in as the system
 * property "t3.im.url"): a user connects with header "user", gets {@link #imSend} frames (kept
 * until connected), and the text it sends ({"type":"text", to, text}) is kept in the table
 * "imMessages" (id -> {from, to, text, time}).
 */
public final class PushServer extends WebSocketServer {

    public static final int DEFAULT_PORT = 18766;
    static final String STUB_PUSH = "/stub/push";
    static final String STUB_KICK_OUT = "/stub/push/kickout";

    private static final Gson GSON = new Gson();
    private static PushServer running;

    /** driver uuid -> its open connection */
    private final Map<String, WebSocket> online = new LinkedHashMap<>();
    /** driver uuid -> messages not yet acknowledged (messageId -> frame) */
    private final Map<String, Map<String, Map<String, Object>>> outbox = new LinkedHashMap<>();
    /** IM user id -> its open cloud connection */
    private final Map<String, WebSocket> imOnline = new LinkedHashMap<>();
    /** IM user id -> frames waiting for its connection */
    private final Map<String, List<Map<String, Object>>> imOutbox = new LinkedHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private PushServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the push server (stopping one started before); port 0 takes a free port. */
    public static synchronized PushServer start(int port) {
        if (running != null) {
            stopRunning();
        }
        running = new PushServer(port);
        running.start();
        try {
            running.started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty("t3.im.url", "ws://127.0.0.1:" + running.getPort() + "/im");
        BackendServer.register(STUB_PUSH, request -> {
            return push(driverOf(request), request.integer("opCode", 0), request.params.get("data"));
        });
        BackendServer.register(STUB_KICK_OUT, request -> {
            return kickOut(driverOf(request));
        });
        return running;
    }

    /** The running server's port, or 0 when none runs. */
    public static synchronized int port() {
        return running == null ? 0 : running.getPort();
    }

    private static synchronized void stopRunning() {
        try {
            running.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = null;
    }

    /**
     * Pushes {opCode, ...data} to the driver: sent now when connected, else kept as an offline
     * message. Answers the message id.
     */
    public static String push(String driverUuid, int opCode, Object data) {
        return push(driverUuid, opCode, data, null, null);
    }

    /** As {@link #push(String, int, Object)}, with the service key and version of its payload. */
    public static String push(String driverUuid, int opCode, Object data, String serviceUniqueKey, Integer version) {
        PushServer server;
        synchronized (PushServer.class) {
            server = running;
        }
        if (server == null || driverUuid == null) {
            throw new BackendServer.ApiError(1001, "push server not running or no driver");
        }
        JsonObject payload = data == null ? new JsonObject() : GSON.toJsonTree(data).getAsJsonObject();
        payload.addProperty("opCode", opCode);
        Map<String, Object> frame = frame("PUSH", payload.toString(), driverUuid);
        frame.put("serviceUniqueKey", serviceUniqueKey);
        frame.put("version", version == null ? null : String.valueOf(version));
        WebSocket conn;
        synchronized (server) {
            server.outbox.computeIfAbsent(driverUuid, k -> new LinkedHashMap<>()).put((String) frame.get("messageId"), frame);
            conn = server.online.get(driverUuid);
        }
        if (conn != null && conn.isOpen()) {
            conn.send(GSON.toJson(frame));
        }
        return (String) frame.get("messageId");
    }

    /** Sends KICK_OUT to the driver's connection and closes it; answers whether one was open. */
    public static boolean kickOut(String driverUuid) {
        PushServer server;
        synchronized (PushServer.class) {
            server = running;
        }
        WebSocket conn;
        synchronized (server) {
            conn = server.online.remove(driverUuid);
        }
        if (conn == null || !conn.isOpen()) {
            return false;
        }
        conn.send(GSON.toJson(frame("KICK_OUT", "", driverUuid)));
        conn.close();
        return true;
    }

    /** Hands an IM cloud frame to the user: now when connected, else when it connects. */
    public static void imSend(String user, Map<String, Object> frame) {
        PushServer server;
        synchronized (PushServer.class) {
            server = running;
        }
        WebSocket conn;
        synchronized (server) {
            conn = server.imOnline.get(user);
            if (conn == null || !conn.isOpen()) {
                server.imOutbox.computeIfAbsent(user, k -> new ArrayList<>()).add(frame);
                return;
            }
        }
        conn.send(GSON.toJson(frame));
    }

    /** Whether the driver holds an open, logged-in connection. */
    public static boolean isOnline(String driverUuid) {
        PushServer server;
        synchronized (PushServer.class) {
            server = running;
        }
        synchronized (server) {
            WebSocket conn = server.online.get(driverUuid);
            return conn != null && conn.isOpen();
        }
    }

    /** The driver an outside actor's request names (driverUuid), else the one who logged in last. */
    static String driverOf(BackendServer.Request request) {
        return request.string("driverUuid") != null ? request.string("driverUuid") : lastDriver();
    }

    private static String lastDriver() {
        String last = null;
        for (String uuid : BackendServer.SESSIONS.values()) {
            last = uuid;
        }
        return last;
    }

    private static Map<String, Object> frame(String type, String data, String clientId) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("messageType", type);
        frame.put("messageId", UUID.randomUUID().toString());
        frame.put("data", data);
        frame.put("clientId", clientId);
        return frame;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(handshake.getFieldValue("token"));
        if (handshake.getResourceDescriptor().startsWith("/im")) {
            String user = handshake.getFieldValue("user");
            List<Map<String, Object>> kept;
            synchronized (this) {
                imOnline.put(user, conn);
                kept = imOutbox.remove(user);
            }
            for (Map<String, Object> frame : kept == null ? new ArrayList<Map<String, Object>>() : kept) {
                conn.send(GSON.toJson(frame));
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        String from = keyOf(imOnline, conn);
        if (from != null) {
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("from", from);
            sent.put("to", m.get("to").getAsString());
            sent.put("text", m.get("text").getAsString());
            sent.put("time", System.currentTimeMillis());
            synchronized (BackendServer.class) {
                BackendServer.table("imMessages").put(UUID.randomUUID().toString(), sent);
            }
            return;
        }
        String type = m.has("messageType") ? m.get("messageType").getAsString() : "";
        String data = m.has("data") && !m.get("data").isJsonNull() ? m.get("data").getAsString() : "";
        switch (type) {
            case "LOGIN":
                login(conn, data);
                break;
            case "ACK":
                synchronized (this) {
                    Map<String, Map<String, Object>> box = outbox.get(keyOf(online, conn));
                    if (box != null) {
                        box.remove(data);
                    }
                }
                break;
            case "OFFLINE_MSG": {
                JsonObject request = JsonParser.parseString(data).getAsJsonObject();
                int size = request.has("size") ? request.get("size").getAsInt() : 5;
                List<Map<String, Object>> kept = new ArrayList<>();
                synchronized (this) {
                    Map<String, Map<String, Object>> box = outbox.get(keyOf(online, conn));
                    if (box != null) {
                        for (Map<String, Object> frame : box.values()) {
                            if (kept.size() < size) {
                                Map<String, Object> offline = new LinkedHashMap<>(frame);
                                offline.put("messageType", "OFFLINE_MSG");
                                kept.add(offline);
                            }
                        }
                    }
                }
                for (Map<String, Object> frame : kept) {
                    conn.send(GSON.toJson(frame));
                }
                break;
            }
            case "CUSTOM": {
                JsonObject point = JsonParser.parseString(data).getAsJsonObject();
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("latitude", point.get("latitude").getAsDouble());
                location.put("longitude", point.get("longitude").getAsDouble());
                location.put("timestamp", point.get("timestamp").getAsLong());
                String uuid = keyOf(online, conn);
                synchronized (BackendServer.class) {
                    Map<String, Object> driver = uuid == null ? null : BackendServer.table("drivers").get(uuid);
                    if (driver != null) {
                        driver.put("lastLocation", location);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void login(WebSocket conn, String body) {
        String token = conn.getAttachment();
        if (token == null || token.isEmpty()) {
            JsonObject login = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            token = login.has("token") ? login.get("token").getAsString() : null;
        }
        String uuid;
        synchronized (BackendServer.class) {
            uuid = token == null ? null : BackendServer.SESSIONS.get(token);
        }
        if (uuid == null) {
            conn.close(1008, "unknown token");
            return;
        }
        WebSocket earlier;
        synchronized (this) {
            earlier = online.put(uuid, conn);
        }
        if (earlier != null && earlier != conn && earlier.isOpen()) {
            earlier.send(GSON.toJson(frame("KICK_OUT", "", uuid)));
            earlier.close();
        }
        conn.send(GSON.toJson(frame("LOGIN_ACK", "", uuid)));
    }

    /** The driver (or IM user) whose connection this is, in the given map of connections. */
    private synchronized String keyOf(Map<String, WebSocket> connections, WebSocket conn) {
        for (Map.Entry<String, WebSocket> entry : connections.entrySet()) {
            if (entry.getValue() == conn) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        online.values().remove(conn);
        imOnline.values().remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("push stand-in: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
