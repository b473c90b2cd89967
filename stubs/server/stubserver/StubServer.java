// A small working replacement for the content server that RequestManager talks to, which can't be
// had: it serves the catalogue from the data files in stubs/data on a loopback port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * GET categories, themes/page?key&page, themes/detail?key, themes/list, fonts, apps, wallpapers?page,
 * img/* (one PNG), packs/KEY.json (the theme pack). Answers are {"errorCode":0,"errorMsg":"ok",
 * "hasMore":..,"data":..}; tests may replace any path's answer with override().
 */
public final class StubServer {
    public static final int PAGE_SIZE = 4;
    private static HttpServer server;
    private static String base;
    private static final Map<String, Object[]> overrides = new HashMap<>();

    /** Starts the server once; sets "server.base.url" and returns it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("server.base.url", base);
        return base;
    }

    /** Answers the path (no leading slash, no query) with this status and body until clearOverrides(). */
    public static synchronized void override(String path, int status, String body) {
        overrides.put(path, new Object[] {status, body});
    }

    public static synchronized void clearOverrides() {
        overrides.clear();
    }

    private static File data(String name) {
        return new File(System.getProperty("stub.data.dir", "stubs/data"), name);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        int status = 200;
        byte[] body;
        String type = "application/json";
        Object[] override;
        synchronized (StubServer.class) {
            override = overrides.get(path);
        }
        try {
            if (override != null) {
                status = (Integer) override[0];
                body = ((String) override[1]).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("img/")) {
                type = "image/png";
                body = Files.readAllBytes(data("placeholder.png").toPath());
            } else {
                Object answer = answer(path, query);
                if (answer == null) {
                    status = 404;
                    body = "{\"errorCode\":404,\"errorMsg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = ("{\"errorCode\":500,\"errorMsg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(String path, Map<String, String> query) throws IOException, JSONException {
        JSONArray themes = new JSONArray(read("themes.json"));
        int page = Math.max(1, parseInt(query.get("page")));
        switch (path) {
            case "categories": {
                JSONArray cats = new JSONArray(read("categories.json"));
                for (int i = 0; i < cats.length(); i++) {
                    cats.getJSONObject(i).remove("themes");
                }
                return envelope(cats, false);
            }
            case "themes/page": {
                JSONObject cat = find(new JSONArray(read("categories.json")), query.get("key"));
                if (cat == null) {
                    return null;
                }
                JSONArray keys = cat.getJSONArray("themes");
                JSONArray rows = new JSONArray();
                if (page == 1) {
                    rows.put(new JSONObject().put("type", "title").put("title", cat.getString("name")));
                }
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(keys.length(), page * PAGE_SIZE); i++) {
                    rows.put(pageItem(find(themes, keys.getString(i))));
                    if (page == 1 && i == 1) {
                        rows.put(new JSONObject().put("type", "ad").put("slot", "native"));
                    }
                }
                return envelope(rows, keys.length() > page * PAGE_SIZE);
            }
            case "themes/detail": {
                JSONObject theme = find(themes, query.get("key"));
                return theme == null ? null : envelope(theme(theme), false);
            }
            case "themes/list": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < themes.length(); i++) {
                    list.put(theme(themes.getJSONObject(i)));
                }
                return envelope(new JSONObject().put("themeList", list), false);
            }
            case "fonts":
                return envelope(new JSONObject(read("fonts.json")), false);
            case "apps": {
                JSONArray apps = new JSONArray(read("apps.json"));
                JSONArray rows = new JSONArray();
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    rows.put(app.has("type") ? app : pageItem(find(themes, app.getString("key"))));
                }
                return envelope(rows, false);
            }
            case "wallpapers": {
                JSONArray all = new JSONArray(read("wallpapers.json"));
                JSONArray rows = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) {
                    JSONObject w = all.getJSONObject(i);
                    String key = w.getString("key");
                    rows.put(new JSONObject().put("key", key).put("title", w.getString("title")).put("lock", w.getInt("lock"))
                            .put("thumbUrl", base + "img/" + key + "_thumb.png").put("imageUrl", base + "img/" + key + ".png")
                            .put("author", new JSONObject().put("name", w.getString("author"))));
                }
                return envelope(rows, all.length() > page * PAGE_SIZE);
            }
            default:
                if (path.startsWith("packs/") && path.endsWith(".json")) {
                    JSONObject theme = find(themes, path.substring(6, path.length() - 5));
                    if (theme == null) {
                        return null;
                    }
                    JSONArray c = theme.getJSONArray("colors");
                    return new JSONObject().put("key", theme.getString("key")).put("name", theme.getString("name"))
                            .put("package", pkg(theme)).put("colors", new JSONObject().put("background", c.get(0))
                                    .put("key", c.get(1)).put("text", c.get(2)).put("colorSuggested", c.get(3)));
                }
                return null;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 1;
        }
    }

    private static JSONObject envelope(Object data, boolean hasMore) throws JSONException {
        return new JSONObject().put("errorCode", 0).put("errorMsg", "ok").put("hasMore", hasMore).put("data", data);
    }

    private static JSONObject find(JSONArray array, String key) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("key").equals(key)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static String pkg(JSONObject theme) throws JSONException {
        return "com.ikeyboard.theme." + theme.getString("key");
    }

    private static JSONObject pageItem(JSONObject theme) throws JSONException {
        String key = theme.getString("key");
        return new JSONObject().put("type", "theme").put("key", key).put("title", theme.getString("name"))
                .put("pkgName", pkg(theme)).put("thumbUrl", base + "img/" + key + ".png").put("thumbUrlGif", "");
    }

    private static JSONObject theme(JSONObject theme) throws JSONException {
        String key = theme.getString("key");
        return new JSONObject().put("key", key).put("name", theme.getString("name")).put("pkg_name", pkg(theme))
                .put("description", theme.getString("description")).put("icon", base + "img/" + key + "_icon.png")
                .put("preview", base + "img/" + key + ".png").put("previewCompress", base + "img/" + key + "_small.png")
                .put("download_url", base + "packs/" + key + ".json");
    }
}
