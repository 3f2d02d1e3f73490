/*
 * Stand-in for the app's backend. The app (okhttputils posts, Retrofit calls from the Kotlin view
 * models) talks to this small HTTP server instead of the real service: every answer is computed from
 * in-memory state seeded from seed.json and from the request. API.md lists the paths.
 *
 * Start: java -cp <gson.jar>:<classes> server.BackendServer [port]   (default 8866, binds 127.0.0.1)
 * Tests: BackendServer s = BackendServer.start(0); ... s.port() ... s.stop();
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** A 1x1 PNG served for every image path (img/...), so no image is fetched from another host. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final Api api;

    private BackendServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts a server with fresh state on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer s = new BackendServer(http, new Api(Api.loadSeed()));
            http.createContext("/", s::serve);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Moves the server's clock forward (e.g. a day, to sign in again); for tests. */
    public void shiftTime(long millis) {
        synchronized (api) {
            api.clockShift += millis;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            Api.Req r = new Api.Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.startsWith("{")) {
                if (!body.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                    }
                }
            } else {
                parseForm(body, r.p);
            }
            for (String h : new String[]{"token", "Token", "Authorization"}) {
                String t = ex.getRequestHeaders().getFirst(h);
                if (t != null && !t.isEmpty() && !r.p.containsKey("token")) {
                    r.p.put("token", t.replaceFirst("^Bearer ", ""));
                }
            }
            Object answer;
            synchronized (api) {
                answer = api.handle(path, r);
            }
            JsonElement json = GSON.toJsonTree(answer instanceof Api.Raw ? ((Api.Raw) answer).body : answer);
            send(ex, answer == Api.NOT_FOUND ? 404 : 200, "application/json;charset=utf-8",
                    GSON.toJson(withBase(json, r.base)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resultCode", 0);
            m.put("resultMsg", "服务器错误：" + e);
            m.put("resultBody", null);
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Turns the seed's relative image paths ("img/x.png") into URLs of this server. */
    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                en.setValue(withBase(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, withBase(e.getAsJsonArray().get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new com.google.gson.JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
