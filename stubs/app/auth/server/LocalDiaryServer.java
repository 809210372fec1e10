// Stand-in for the diary's own HTTP backend (the service behind app/auth/DiaryApi.kt): a small
// server on 127.0.0.1 that keeps, in memory and per signed-in user (the Bearer token), the marks,
// recurrences and files it is sent, and answers the API's ten endpoints under "/app/".
package app.auth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs an HTTP server on a free loopback port and sends each request under "/app/" to handle,
 * which answers 401 when the Bearer token is missing or empty, uses the token text as the user
 * key, and dispatches on "METHOD path" in answer while holding this object's lock. Each user's
 * Account keeps entries by folder and id, files by name, and purchase tokens by product. Both
 * entry/put and entry/delete store an Entry stamped by one shared counter, clock; a delete stores
 * null JSON as a marker of removal. entry/list returns only entries whose stamp is above the
 * "seconds" cursor, puts deleted ids under "deleted", returns the highest stamp seen as the next
 * cursor, and always sets "more" to false. The public putEntry, putFile and getter methods read
 * and write the same per-user state as the endpoints, and any RuntimeException raised while
 * answering becomes a 400 reply that carries the exception text.
 */
public class LocalDiaryServer {

    /** One stored entry: its JSON (null once deleted) and the server time of its last change. */
    private static final class Entry {
        final JsonElement json;
        final long stamp;

        Entry(JsonElement json, long stamp) {
            this.json = json;
            this.stamp = stamp;
        }
    }

    /** What one user has sent: entries by folder and id, files by name, validated products. */
    private static final class Account {
        final Map<String, Map<String, Entry>> folders = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> licenses = new HashMap<>();

        Map<String, Entry> folder(String name) {
            return folders.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private long clock;
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1; the answer is the base URL for the app. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Stores an entry as another device of the user would send it (entry/put). */
    public synchronized void putEntry(String user, String folder, String json) {
        JsonElement element = JsonParser.parseString(json);
        String id = element.getAsJsonObject().get("id").getAsString();
        account(user).folder(folder).put(id, new Entry(element, ++clock));
    }

    /** Stores a file as another device of the user would upload it (res/upload). */
    public synchronized void putFile(String user, String name, byte[] data) {
        account(user).files.put(name, data);
    }

    /** The stored JSON of an entry, or null when the server does not hold it. */
    public synchronized String getEntry(String user, String folder, String id) {
        Entry entry = account(user).folder(folder).get(id);
        return entry == null || entry.json == null ? null : entry.json.toString();
    }

    public synchronized byte[] getFile(String user, String name) {
        return account(user).files.get(name);
    }

    /** The purchase token validated for a product, or null when none was sent. */
    public synchronized String getLicense(String user, String product) {
        return account(user).licenses.get(product);
    }

    private Account account(String user) {
        return accounts.computeIfAbsent(user, k -> new Account());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
                send(exchange, 401, "text/plain", new byte[0]);
                return;
            }
            String user = authorization.substring(7);
            String path = exchange.getRequestURI().getPath().substring("/app/".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            synchronized (this) {
                answer(exchange, exchange.getRequestMethod() + " " + path, user, query, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String call, String user, Map<String, String> query,
                        byte[] body) throws IOException {
        Account account = account(user);
        switch (call) {
            case "GET info": {
                long size = 0;
                for (byte[] file : account.files.values()) {
                    size += file.length;
                }
                JsonObject info = new JsonObject();
                info.addProperty("resources", size);
                sendJson(exchange, info);
                break;
            }
            case "GET res/download": {
                byte[] file = account.files.get(query.get("id"));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                break;
            }
            case "POST res/upload":
                uploadPart(account, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                sendJson(exchange, new JsonObject());
                break;
            case "POST res/delete":
                account.files.remove(query.get("id"));
                sendJson(exchange, new JsonObject());
                break;
            case "GET entry/list":
                sendJson(exchange, list(account.folder(query.get("folder")), Long.parseLong(query.get("seconds"))));
                break;
            case "POST entry/put":
            case "POST entry/delete": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, Entry> folder = account.folder(request.get("folder").getAsString());
                JsonArray answers = new JsonArray();
                for (JsonElement element : request.getAsJsonArray("list")) {
                    boolean put = call.endsWith("put");
                    String id = put ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                    folder.put(id, new Entry(put ? element : null, ++clock));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", id);
                    answers.add(answer);
                }
                sendJson(exchange, answers);
                break;
            }
            case "POST validateFullVersion":
            case "POST validateCloudStorage": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                account.licenses.put(request.get("product").getAsString(), request.get("token").getAsString());
                sendJson(exchange, new JsonObject());
                break;
            }
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Everything changed after the client's cursor (the server time in "seconds"), in one bundle. */
    private JsonObject list(Map<String, Entry> folder, long since) {
        JsonArray list = new JsonArray();
        JsonArray deleted = new JsonArray();
        long last = since;
        for (Map.Entry<String, Entry> item : folder.entrySet()) {
            Entry entry = item.getValue();
            if (entry.stamp <= since) {
                continue;
            }
            if (entry.json == null) {
                deleted.add(item.getKey());
            } else {
                list.add(entry.json);
            }
            last = Math.max(last, entry.stamp);
        }
        JsonObject timestamp = new JsonObject();
        timestamp.addProperty("seconds", last);
        timestamp.addProperty("nanoseconds", 0);
        JsonObject bundle = new JsonObject();
        bundle.add("list", list);
        bundle.add("deleted", deleted);
        bundle.add("timestamp", timestamp);
        bundle.addProperty("more", false);
        return bundle;
    }

    /** Keeps the "file" part of a multipart body under its file name. */
    private static void uploadPart(Account account, String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String name = text.substring(nameAt, text.indexOf('"', nameAt));
        int dataAt = text.indexOf("\r\n\r\n", nameAt) + 4;
        int dataEnd = text.indexOf("\r\n" + boundary, dataAt);
        byte[] data = new byte[dataEnd - dataAt];
        System.arraycopy(body, dataAt, data, 0, data.length);
        account.files.put(name, data);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
