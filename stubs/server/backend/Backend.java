/*
 * Stand-in for the app's backend server (http/RetrofitManager BASE_URL and FILE_URL), which
 * cannot be had: a small HTTP server on a loopback port with in-memory state, seeded from
 * backend/seed.json. It answers in the envelopes http/data reads: {"code":"1000","msg","data"}
 * (BaseResp, SelfResp) and {"lst":[...],"pge_now","pge_all"} (ListResp). Each Api class adds the
 * endpoints of its jobs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class Backend {

    static final String API = "/fl2/svr/";
    static final String FILES = "/fl2/";

    private static Backend sInstance;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    public Db db;
    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** Files uploaded or served, by path below FILES. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private Backend() throws IOException {
        reset();
        // Port 0 lets the system pick a free port, so the address changes on each run, unlike the
        // app's fixed BASE_URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        for (Api api : Api.all()) {
            api.register(this);
        }
        server.start();
    }

    /**
     * Back to the seed state: seed.json plus each group's own seed file, if it has one (a table or
     * object that both name, such as "files", gets the entries of both).
     */
    public synchronized void reset() {
        JsonObject root = load("backend/seed.json");
        for (Api api : Api.all()) {
            String name = "backend/" + api.getClass().getSimpleName() + ".json";
            if (Backend.class.getClassLoader().getResource(name) != null) {
                for (Map.Entry<String, JsonElement> e : load(name).entrySet()) {
                    JsonElement old = root.get(e.getKey());
                    if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                        old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                        e.getValue().getAsJsonObject().entrySet().forEach(f -> old.getAsJsonObject().add(f.getKey(), f.getValue()));
                    } else {
                        root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        db = new Db(root);
        files.clear();
        if (root.has("files")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("files").entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Starts the server once per process and points the app at it (RetrofitManager reads these
     * properties when it is first used).
     */
    public static synchronized Backend start() {
        if (sInstance == null) {
            try {
                sInstance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lawyerdd.base_url", sInstance.baseUrl() + API.substring(1));
            System.setProperty("lawyerdd.file_url", sInstance.baseUrl() + FILES.substring(1));
        }
        return sInstance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String fileUrl(String path) {
        return baseUrl() + FILES.substring(1) + path;
    }

    /** Registers an endpoint, e.g. "user/003.php". */
    void on(String path, Function<Request, Object> handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    // ---- envelopes ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1000");
        o.addProperty("msg", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1000");
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1001");
        o.addProperty("msg", msg);
        return o;
    }

    /** One page of items as ListResp (lst, pge_now, pge_all, cnt_all); pages count from 1. */
    static JsonObject page(List<? extends JsonElement> items, int page, int count) {
        JsonObject data = new JsonObject();
        JsonArray lst = new JsonArray();
        int size = Math.max(count, 1);
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            lst.add(items.get(i));
        }
        data.add("lst", lst);
        data.addProperty("pge_now", String.valueOf(Math.max(page, 1)));
        data.addProperty("pge_all", String.valueOf((items.size() + size - 1) / size));
        data.addProperty("cnt_now", String.valueOf(lst.size()));
        data.addProperty("cnt_all", String.valueOf(items.size()));
        return data;
    }

    // ---- HTTP ----

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    /** True while a call is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (path.startsWith(API)) {
                Request request = new Request(exchange);
                Function<Request, Object> handler = routes.get(path.substring(API.length()));
                Object result = handler == null ? error("接口不存在：" + path) : handler.apply(request);
                // seed and stored file paths ("/fl2/...") go out as this server's addresses
                body = gson.toJson(result).replace("\"" + FILES, "\"" + baseUrl() + FILES.substring(1))
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith(FILES) && files.containsKey(path.substring(FILES.length()))) {
                body = files.get(path.substring(FILES.length()));
                type = "application/octet-stream";
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static JsonObject load(String resource) {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing " + resource);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A call: its query parameters and, for uploads, its multipart file parts. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final Map<String, String> partNames = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String name) {
            return params.get(name);
        }

        String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        boolean blank(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty();
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (name == null) {
                    continue;
                }
                if (filename != null) {
                    parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    partNames.put(name, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + key.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** For tests only: gives a member a balance (it starts at 0; payments by balance need one). */
    public synchronized void setMoney(String memId, String money) {
        db.user(memId).addProperty("money", money);
    }

    /** Ids for new records. */
    private int nextId = 1000;

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
