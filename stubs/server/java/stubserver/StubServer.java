// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (its own server can't be had). Answers the app's calls on
 * 127.0.0.1 in the envelope the app parses: {code, msg, body}, with an object payload's fields also
 * copied to the top level for the Retrofit responses that read them there. Data comes from the
 * JSON files in the directory named by the system property stubserver.data (default
 * stubs/server/data). Start in-process with start(port) (0 = a free port), or from main.
 */
public class StubServer {

    public static final int AUTH_ANY = 0, AUTH_TOKEN = 1, AUTH_USER = 2;

    public interface Handler {
        Object handle(Req r);
    }

    /** A failed call: answered as {code, msg}; CodeMessagePool reacts to the code. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path without leading slash, query and form parameters, and its token owner. */
    public static class Req {
        public final String path;
        public final Map<String, String> p = new HashMap<>();
        public String token;
        public JSONObject user;
        public byte[] body;
        public String contentType;

        Req(String path) {
            this.path = path;
        }

        public String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long l(String k, long def) {
            try {
                return Long.parseLong(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Watchlist and history owner: the user's phone, else the tourist token. */
        public String owner() {
            return user != null ? user.getString("phone") : token;
        }

        public String need(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + k);
            }
            return v;
        }
    }

    private static class Route {
        final int auth;
        final Handler h;

        Route(int auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() {
        this(new Store(Paths.get(System.getProperty("stubserver.data", "stubs/server/data"))));
    }

    public StubServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        ContentApi.register(this);
        StockApi.register(this);
        IndustryApi.register(this);
        ProductApi.register(this);
        CourseApi.register(this);
    }

    public Store getStore() {
        return store;
    }

    void on(String path, int auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        store.base = "http://127.0.0.1:" + getPort() + "/";
        Store.log("listening on " + store.base);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req r = new Req(path);
            parse(r, ex.getRequestURI().getRawQuery());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = readAll(ex.getRequestBody());
            if (r.contentType == null || r.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(r, new String(r.body, StandardCharsets.UTF_8));
            }
            String t = ex.getRequestHeaders().getFirst("token");
            r.token = t != null && !t.isEmpty() ? t : r.p.get("token");
            Route route = routes.get(path);
            if (route == null) {
                byte[] page = WebPages.serve(store, r);
                if (page != null) {
                    send(ex, 200, path.startsWith("static/") ? "image/png" : "text/html; charset=utf-8", page);
                } else {
                    Store.log("no route for " + ex.getRequestMethod() + " " + path);
                    send(ex, 404, "application/json; charset=utf-8", json(error(404, "no such path: " + path)));
                }
                return;
            }
            Object out;
            try {
                store.auth(r, route.auth);
                out = ok(route.h.handle(r));
            } catch (ApiError e) {
                out = error(e.code, e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", json(out));
        } catch (ApiError e) {
            send(ex, 404, "application/json; charset=utf-8", json(error(e.code, e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(error(500, String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    /** {code:200, msg, body}; an object payload's fields are also copied to the top level. */
    static JSONObject ok(Object payload) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", "ok");
        if (payload instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) payload).entrySet()) {
                String k = String.valueOf(e.getKey());
                if (!k.equals("code") && !k.equals("msg") && !k.equals("body")) {
                    o.put(k, e.getValue());
                }
            }
        }
        o.put("body", payload == null ? new JSONObject() : payload);
        return o;
    }

    static JSONObject error(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private byte[] json(Object o) {
        String s = JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
        return s.replace("{base}", store.base).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                r.p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
