// Stand-in for the community forum API server (the real one can't be had here).
// Written for this project on the JDK's com.sun.net.httpserver and Gson. Serves answers
// computed from stubs/forums.json and stubs/forum.png, read relative to the working directory.
// Run: java -cp <gson jar> stubs/ApiServer.java [port]   (default 8765)
// From tests: ApiServer s = ApiServer.start(0); ... s.port() ... s.stop();
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final JsonArray forums;
    private final JsonObject members;
    private final byte[] png;

    private ApiServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(
                Files.readString(Path.of("stubs/forums.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        forums = data.getAsJsonArray("forums");
        members = data.getAsJsonObject("members");
        png = Files.readAllBytes(Path.of("stubs/forum.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ApiServer on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            JsonElement json;
            switch (path) {
                case "/bbs_index_forum":
                    json = array(forums, host);
                    break;
                case "/bbs_care_careForum": {
                    String token = q.get("access_token");
                    if (token == null || token.isEmpty()) {
                        json = error("no_login", "未登录");
                        break;
                    }
                    JsonArray out = new JsonArray();
                    if (members.has(token)) {
                        for (JsonElement id : members.getAsJsonArray(token)) {
                            JsonObject f = find(id.getAsString());
                            if (f != null) {
                                out.add(f);
                            }
                        }
                    }
                    json = array(out, host);
                    break;
                }
                case "/bbs_forum_detail": {
                    JsonObject f = find(q.get("id"));
                    json = f == null ? error("no_forum", "版块不存在") : forum(f, host);
                    break;
                }
                case "/bbs_search": {
                    String key = q.getOrDefault("key", "");
                    JsonArray out = new JsonArray();
                    if (!key.isEmpty()) {
                        for (JsonElement f : forums) {
                            if (f.getAsJsonObject().get("title").getAsString().contains(key)) {
                                out.add(f);
                            }
                        }
                    }
                    json = array(out, host);
                    break;
                }
                default:
                    if (path.startsWith("/pics/") && path.endsWith(".png")
                            && find(path.substring(6, path.length() - 4)) != null) {
                        send(ex, 200, "image/png", png);
                    } else {
                        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    }
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private JsonObject find(String id) {
        if (id != null) {
            for (JsonElement f : forums) {
                if (id.equals(f.getAsJsonObject().get("id").getAsString())) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject forum(JsonObject f, String host) {
        JsonObject out = f.deepCopy();
        JsonObject pic = new JsonObject();
        pic.addProperty("url", "http://" + host + "/pics/" + f.get("id").getAsString() + ".png");
        pic.addProperty("width", 48);
        pic.addProperty("height", 48);
        out.add("picUrl", pic);
        return out;
    }

    private static JsonArray array(JsonArray list, String host) {
        JsonArray out = new JsonArray();
        for (JsonElement f : list) {
            out.add(forum(f.getAsJsonObject(), host));
        }
        return out;
    }

    private static JsonObject error(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("ErrorCode", code);
        out.addProperty("ErrorText", text);
        return out;
    }
}
