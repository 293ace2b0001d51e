// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Not the real service: a small JDK HTTP server that answers from school_data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the school's servers (API, workflow/attachments, bus tracking, web pages,
 * files), used by the tests and by the app's start under Robolectric.
 *
 * <p>{@link #start()} binds 127.0.0.1 on a free port and makes it the JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort), so OkHttp and HttpURLConnection send every plain-http
 * request of the app (http://api.vle.example/..., http://www.vle.example/..., ...) here with the
 * full URL in the request line. Requests are routed by path only, case-insensitively.
 *
 * <p>Adding an area: write a class with {@code static void register(Map<String, Route> r)}
 * that puts its paths ("api/Home/GetDining"; a key ending in "/*" matches a path prefix), and
 * add one line to {@link #registerAll}. Its data goes into top-level sections of
 * school_data.json.
 */
public final class SchoolServer {

    /** Classpath resource with the data. */
    public static final String DATA_RESOURCE = "/school_data.json";

    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static JsonObject data;
    private static final Map<String, Route> ROUTES = new RouteMap();
    private static final Map<String, Route> OVERRIDES = new RouteMap();
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    private SchoolServer() {
    }

    /** Every area's routes: add one line per area. */
    private static void registerAll(Map<String, Route> r) {
        AuthRoutes.register(r);
        DashboardRoutes.register(r);
        DeviceRoutes.register(r);
        FileRoutes.register(r);
        QuizRoutes.register(r);
        EShopRoutes.register(r);
        PlanningRoutes.register(r);
        TransportRoutes.register(r);
        AttendanceRoutes.register(r);
        MessageRoutes.register(r);
        ProfileRoutes.register(r);
        FeesRoutes.register(r);
        NewsRoutes.register(r);
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Starts the server once (later calls do nothing) and points the JVM's HTTP proxy at it.
     * Returns the port.
     */
    public static synchronized int start() {
        if (server != null) {
            setProxyProperties();
            return port;
        }
        synchronized (LOCK) {
            if (data == null) data = load();
            if (ROUTES.isEmpty()) registerAll(ROUTES);
        }
        try {
            HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "school-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", SchoolServer::handle);
            s.start();
            server = s;
            port = s.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the school server stand-in", e);
        }
        setProxyProperties();
        return port;
    }

    /** Stops the server and clears the proxy properties it set. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        if (String.valueOf(port).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        port = 0;
    }

    /** The port, or 0 when not started. */
    public static synchronized int port() {
        return port;
    }

    /**
     * Back to clean data: reloads the JSON files, forgets issued tokens, registrations and
     * everything the app saved, and drops routes added with {@link #override}.
     */
    public static void reset() {
        synchronized (LOCK) {
            data = load();
            Sessions.clear();
            OVERRIDES.clear();
            LOG.clear();
        }
    }

    private static void setProxyProperties() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.clearProperty("http.nonProxyHosts");
    }

    // ------------------------------------------------------------------ API for areas and tests

    /** The live data (loaded on first use). Lock on {@link #lock()} when changing it from a test. */
    public static JsonObject data() {
        synchronized (LOCK) {
            if (data == null) data = load();
            return data;
        }
    }

    /** The lock every route runs under. */
    public static Object lock() {
        return LOCK;
    }

    /** The Gson used for answers. */
    public static Gson gson() {
        return GSON;
    }

    /** Replaces or adds one route until the next {@link #reset()} (for a test's special case). */
    public static void override(String path, Route route) {
        synchronized (LOCK) {
            OVERRIDES.put(path, route);
        }
    }

    /** "METHOD full-url" of the requests served since the last reset, oldest first. */
    public static List<String> requestLog() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** The app's error object: {"error":{"error_code":code,"error_message":message}}. */
    public static JsonObject errorObject(String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("error_code", code);
        err.addProperty("error_message", message);
        err.addProperty("exception_message", "");
        JsonObject o = new JsonObject();
        o.add("error", err);
        return o;
    }

    /** Route key of a path: no leading/trailing '/', lower case. */
    public static String normalise(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ request handling

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), body);
            LOG.add(req.toString());
            reply = dispatch(req);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.json(500, errorObject("500", "Server error: " + t));
        }
        write(ex, reply);
    }

    private static Reply dispatch(Req req) {
        synchronized (LOCK) {
            try {
                String key = req.key();
                Route route = lookup(OVERRIDES, key);
                if (route == null) route = lookup(ROUTES, key);
                if (route == null) route = FileRoutes.pageRoute(req);
                if (route == null) throw ApiException.notFound(req.path());
                Object result = route.handle(req);
                if (result instanceof Reply) return (Reply) result;
                JsonElement json = result == null ? new JsonObject() : GSON.toJsonTree(result);
                if (!json.isJsonObject()) {
                    throw new IllegalStateException("Route for " + key + " returned a non-object: " + json);
                }
                return Reply.json(200, json);
            } catch (ApiException e) {
                return Reply.json(e.status, errorObject(e.code, e.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.json(500, errorObject("500", "Server error: " + e));
            }
        }
    }

    /** Exact key first, then the longest "prefix/*" key. */
    private static Route lookup(Map<String, Route> routes, String key) {
        Route r = routes.get(key);
        if (r != null) return r;
        String best = null;
        for (String k : routes.keySet()) {
            if (!k.endsWith("*")) continue;
            String prefix = k.substring(0, k.length() - 1);
            if (key.startsWith(prefix) && (best == null || k.length() > best.length())) best = k;
        }
        return best == null ? null : routes.get(best);
    }

    private static void write(HttpExchange ex, Reply reply) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ data loading

    /** Loads /school_data.json. */
    private static JsonObject load() {
        return readResource(DATA_RESOURCE);
    }

    @SuppressWarnings("deprecation") // JsonParser instance API works on every Gson 2.8.x
    private static JsonObject readResource(String name) {
        InputStream in = SchoolServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("Missing classpath resource " + name);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + name + ": " + e.getMessage(), e);
        }
    }

    /** A route map whose keys are normalised (no leading/trailing '/', lower case). */
    private static final class RouteMap extends LinkedHashMap<String, Route> {
        private static final long serialVersionUID = 1L;

        @Override
        public Route put(String key, Route value) {
            return super.put(normalise(key), value);
        }

        @Override
        public void putAll(Map<? extends String, ? extends Route> m) {
            for (Map.Entry<? extends String, ? extends Route> e : m.entrySet()) put(e.getKey(), e.getValue());
        }

        @Override
        public Route get(Object key) {
            return super.get(key instanceof String ? normalise((String) key) : key);
        }
    }

}
