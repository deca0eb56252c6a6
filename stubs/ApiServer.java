// Stand-in for the community forum API server (the real one can't be had here).
// Written for this project; JDK only (com.sun.net.httpserver). Serves answers computed
// from stubs/forums.json and stubs/forum.png, read relative to the working directory.
// Run: java stubs/ApiServer.java [port]   (default 8765)
// From tests: ApiServer s = ApiServer.start(0); ... s.port() ... s.stop();
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private static final String[] FIELDS = {"id", "title", "brief", "cares_num", "all_post_num"};

    private final HttpServer server;
    private final List<Map<String, Object>> forums;
    private final Map<String, Object> members;
    private final byte[] png;

    @SuppressWarnings("unchecked")
    private ApiServer(int port) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new JsonReader(
                Files.readString(Path.of("stubs/forums.json"), StandardCharsets.UTF_8)).read();
        forums = (List<Map<String, Object>>) (List<?>) data.get("forums");
        members = (Map<String, Object>) data.get("members");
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
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + port();
            String json;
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
                    List<Map<String, Object>> out = new ArrayList<>();
                    Object ids = members.get(token);
                    if (ids != null) for (Object id : (List<?>) ids) {
                        Map<String, Object> f = find((String) id);
                        if (f != null) out.add(f);
                    }
                    json = array(out, host);
                    break;
                }
                case "/bbs_forum_detail": {
                    Map<String, Object> f = find(q.get("id"));
                    json = f == null ? error("no_forum", "版块不存在") : forum(f, host);
                    break;
                }
                case "/bbs_search": {
                    String key = q.getOrDefault("key", "");
                    List<Map<String, Object>> out = new ArrayList<>();
                    if (!key.isEmpty()) for (Map<String, Object> f : forums)
                        if (((String) f.get("title")).contains(key)) out.add(f);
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
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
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
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private Map<String, Object> find(String id) {
        if (id != null) for (Map<String, Object> f : forums) if (id.equals(f.get("id"))) return f;
        return null;
    }

    private static String forum(Map<String, Object> f, String host) {
        StringBuilder sb = new StringBuilder("{");
        for (String k : FIELDS) sb.append(str(k)).append(':').append(str(String.valueOf(f.get(k)))).append(',');
        String url = "http://" + host + "/pics/" + f.get("id") + ".png";
        return sb.append("\"picUrl\":{\"url\":").append(str(url)).append(",\"width\":48,\"height\":48}}").toString();
    }

    private static String array(List<Map<String, Object>> list, String host) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, Object> f : list) sb.append(sb.length() > 1 ? "," : "").append(forum(f, host));
        return sb.append(']').toString();
    }

    private static String error(String code, String text) {
        return "{\"ErrorCode\":" + str(code) + ",\"ErrorText\":" + str(text) + "}";
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Minimal JSON reader: objects, arrays, strings, numbers, true/false/null. */
    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object read() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, read());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(read());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') return string();
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default: return Double.valueOf(word);
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("expected '" + c + "' at " + (i - 1));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
