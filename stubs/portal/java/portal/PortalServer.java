// Stand-in for the app's backend (the real one can't be had): serves the app's endpoints on 127.0.0.1.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The server. A request for {@code scheme://HOST/PATH?Q} arrives as {@code /HOST/PATH?Q}; it is routed by
 * "METHOD [host/]path" patterns ({@code *} = one segment, a trailing {@code **} = the rest). Data comes from
 * data/*.json, where "{base}" stands for this server's url. Posted things are kept in memory.
 */
public class PortalServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler returns a JsonElement/bean (sent as JSON), a String (text), a Raw (bytes) or null (404). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Bytes with their content type. */
    static final class Raw {
        private final String type;
        private final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        String type() {
            return type;
        }

        byte[] bytes() {
            return bytes;
        }
    }

    /** One request: host, decoded path and its segments, query and form parameters merged. */
    static class Req {
        String method, host, path;
        String[] seg;
        final Map<String, String> p = new LinkedHashMap<>();
        Map<String, List<String>> headers;
        byte[] body;

        String p(String k) {
            return p.getOrDefault(k, "");
        }

        int i(int n) {
            return toInt(seg[n], 0);
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    JsonObject app, cars, filters;
    JsonArray articles, ads;

    public static PortalServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        PortalServer s = new PortalServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.load();
        StartRoutes.register(s);
        NewsRoutes.register(s);
        ArticleRoutes.register(s);
        VideoRoutes.register(s);
        CarRoutes.register(s);
        SeriesRoutes.register(s);
        CompareRoutes.register(s);
        QaRoutes.register(s);
        AccountRoutes.register(s);
        MyRoutes.register(s);
        // Last: its "GET **" (H5 pages) would hide the areas' GET routes.
        Routes.register(s);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        PortalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("portal stand-in at " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login code sent to this phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Every request seen so far, as "METHOD host/path?query". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        return code;
    }

    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user whose token the request carries (loginToken/token parameter, or the loginToken of the JSON "header" header), or null. */
    JsonObject user(Req r) {
        for (String k : new String[]{"loginToken", "token"}) {
            String id = tokens.get(r.p(k));
            if (id != null) return users.get(id);
        }
        List<String> h = r.headers.get("Header");
        String header = h == null || h.isEmpty() ? "" : h.get(0);
        if (!header.startsWith("{")) return null;
        JsonElement token = JsonParser.parseString(header).getAsJsonObject().get("loginToken");
        String id = token == null ? null : tokens.get(token.getAsString());
        return id == null ? null : users.get(id);
    }

    void on(String spec, Handler h) {
        String[] mp = spec.split(" ", 2);
        String pattern = mp[1];
        String host = null;
        int slash = pattern.indexOf('/');
        if (slash > 0 && pattern.substring(0, slash).contains(".")) {
            host = pattern.substring(0, slash);
            pattern = pattern.substring(slash + 1);
        }
        routes.add(new Object[]{mp[0], host, pattern.split("/", -1), h});
    }

    /** Handlers of the matching routes in order, bare "**" routes last; the first that answers (not null) serves. */
    private List<Handler> find(Req r) {
        List<Handler> out = new ArrayList<>(), rest = new ArrayList<>(); // a bare "**" route answers only what no other route takes
        for (Object[] route : routes) {
            String m = (String) route[0], host = (String) route[1];
            if ((m.equals("*") || m.equals(r.method)) && (host == null || host.equals(r.host))
                    && matches((String[]) route[2], r.seg)) {
                (((String[]) route[2])[0].equals("**") ? rest : out).add((Handler) route[3]);
            }
        }
        out.addAll(rest);
        return out;
    }

    private static boolean matches(String[] pat, String[] seg) {
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].equals("**")) return true;
            if (i >= seg.length || !(pat[i].equals("*") || pat[i].equals(seg[i]))) return false;
        }
        return pat.length == seg.length;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            log.add(r.method + " " + r.host + "/" + r.path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
            Object out = null;
            int status = 200;
            try {
                for (Handler h : find(r)) if ((out = h.handle(r)) != null) break;
            } catch (Exception e) {
                e.printStackTrace();
                out = fail(500, String.valueOf(e));
                status = 500;
            }
            if (out == null) {
                out = fail(404, "no such path: " + r.host + "/" + r.path);
                status = 404;
            }
            Raw raw;
            if (out instanceof Raw) raw = (Raw) out;
            else if (out instanceof String) raw = new Raw("text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else raw = new Raw("application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(status, raw.bytes().length == 0 ? -1 : raw.bytes().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes());
            }
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        // Paths given as one @Path("url") value arrive with "/" and "?" percent-encoded.
        String path = decode(ex.getRequestURI().getRawPath().replace("+", "%2B"));
        int q = path.indexOf('?');
        if (q >= 0) {
            params(path.substring(q + 1), r.p);
            path = path.substring(0, q);
        }
        params(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = r.body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            params(new String(body, StandardCharsets.UTF_8), r.p);
        path = path.replaceAll("^/+", "");
        // A URL that already pointed at this server may have been rewritten once more.
        String self = ":" + port() + "/";
        while (path.startsWith("127.0.0.1" + self) || path.startsWith("localhost" + self))
            path = path.substring(path.indexOf('/') + 1);
        int slash = path.indexOf('/');
        String first = slash < 0 ? path : path.substring(0, slash);
        if (first.contains(".") && slash > 0 || first.contains(":")) {
            r.host = first.replaceAll(":\\d+$", "");
            path = slash < 0 ? "" : path.substring(slash + 1);
        } else {
            r.host = "";
        }
        r.path = path;
        r.seg = path.split("/", -1);
        return r;
    }

    private static void params(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) into.put(decode(kv), "");
            else into.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static int toInt(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- data ----

    private void load() throws IOException {
        File dir = dataDir();
        app = read(dir, "app");
        cars = read(dir, "cars");
        filters = read(dir, "filters");
        articles = read(dir, "articles").getAsJsonArray("articles");
        ads = read(dir, "ads").getAsJsonArray("ads");
        for (JsonElement u : read(dir, "users").getAsJsonArray("users"))
            users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject());
    }

    private final Map<String, JsonObject> extra = new ConcurrentHashMap<>();

    /** data/NAME.json of an area, read once. */
    JsonObject data(String name) {
        return extra.computeIfAbsent(name, n -> {
            try {
                return read(dataDir(), n);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** data/NAME.json without its "_about" note, "{base}" made this server's url. */
    private JsonObject read(File dir, String name) throws IOException {
        String text = Files.readString(new File(dir, name + ".json").toPath()).replace("{base}", url());
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        o.remove("_about");
        return o;
    }

    /** -Dportal.data, else stubs/portal/data under the working folder, else beside the compiled classes. */
    private static File dataDir() {
        String prop = System.getProperty("portal.data");
        if (prop != null) return new File(prop);
        File local = new File("stubs/portal/data");
        if (local.isDirectory()) return local;
        try {
            File classes = new File(PortalServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes, "../../stubs/portal/data");
        } catch (Exception e) {
            return local;
        }
    }

    /** Address of a placeholder picture served by this server. */
    String img(String name) {
        return url() + "img.portal.example/img/" + name + ".png";
    }

    // ---- answers ----

    static JsonObject ok(Object data) {
        JsonObject o = fail(200, "success");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- generated files ----

    /** A plain coloured PNG, its colour taken from the name. */
    Raw png(String name) {
        return new Raw("image/png", cache.computeIfAbsent("png:" + name, k -> {
            BufferedImage im = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 240, 160);
            g.setColor(Color.WHITE);
            g.fillOval(90, 50, 60, 60);
            g.dispose();
            return image(im, "png");
        }));
    }

    Raw gif() {
        return new Raw("image/gif", cache.computeIfAbsent("gif", k -> image(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif")));
    }

    private static byte[] image(BufferedImage im, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zip of the given name → text entries. */
    Raw zip(String key, Map<String, String> entries) {
        return new Raw("application/zip", cache.computeIfAbsent(key, k -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(out)) {
                    for (Map.Entry<String, String> e : entries.entrySet()) {
                        z.putNextEntry(new ZipEntry(e.getKey()));
                        z.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                        z.closeEntry();
                    }
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
