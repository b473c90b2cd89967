/*
 * Builds and tracks requests to the content server. Each Api method calls get, which joins the
 * base URL and the path. It also attaches a parser that turns the JSON envelope into a ResultData,
 * filling its data through the row, theme, wallpaper or font helpers. The returned Call is not
 * started. track keeps calls in a list that execute prunes, and Callback.deliver sorts a finished
 * response into a network, HTTP, parse, server-code or success outcome.
 */
package com.bralerix.request;

import com.bralerix.data.model.Category;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AdManager;
import appcontext.AppContextHolder;
import http.Call;
import http.NetworkRequest;

/** Talks to the content server: one Call per endpoint, JSON parsed with org.json. */
public final class RequestManager {
    private static RequestManager instance;
    /**
     * A cached pool reuses idle threads and creates new ones as needed, with no upper bound.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Only touched inside the synchronized track and execute, which guard it with this object's
     * lock.
     */
    private final List<Call<?>> calls = new ArrayList<>();
    private final Api api = new Api();

    /**
     * Created lazily on first use; synchronized so that two threads cannot each create one.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public static String baseUrl() {
        // A system property, when set and not empty, overrides the server_base_url string
        // resource.
        String url = System.getProperty("server.base.url");
        if (url == null || url.isEmpty()) {
            url = AppContextHolder.getInstance().getContext().getString(R.string.server_base_url);
        }
        // Ensures a trailing slash so that paths such as "categories" join cleanly; a value ending
        // in "v1" becomes "v1/".
        return url.endsWith("/") ? url : url + "/";
    }

    public Api getApi() {
        return api;
    }

    public synchronized void track(Call<?> call) {
        // Prunes finished calls before adding, so the list does not grow with every request.
        execute();
        calls.add(call);
    }

    /** Drops finished and cancelled calls; returns how many still run. */
    public synchronized int execute() {
        Iterator<Call<?>> it = calls.iterator();
        while (it.hasNext()) {
            Call<?> call = it.next();
            if (call.isDone() || call.isCanceled()) {
                it.remove();
            }
        }
        // The count covers only calls that are neither done nor cancelled at this moment.
        return calls.size();
    }

    public enum Error { PARSE }

    /** Outcome of a request, on the main thread. */
    public abstract static class Callback {
        public void onSuccess(NetworkRequest response, Object result) {
            success(response, result);
        }

        public void onFailure() {
        }

        public void success(NetworkRequest response, Object result) {
        }

        /**
         * error, serverError and networkError all default to onFailure, so a subclass that
         * overrides only onFailure sees every failure.
         */
        public void error(Error error, String message) {
            onFailure();
        }

        public void serverError(NetworkRequest response, String message) {
            onFailure();
        }

        public void networkError(IOException e) {
            onFailure();
        }

        /**
         * The checks run in order and the first match wins: a transport exception, then an HTTP
         * code outside 200 to 299, then a parse failure, then a ResultData with a non-zero
         * errorCode. For example, HTTP 200 with errorCode 5 goes to serverError with the server's
         * errorMsg. Only a response that passes all four reaches onSuccess, which forwards to
         * success.
         */
        public final void deliver(NetworkRequest response) {
            if (response.exception != null) {
                networkError(response.exception);
            } else if (response.code < 200 || response.code >= 300) {
                serverError(response, response.message);
            } else if (response.parseError) {
                error(Error.PARSE, response.message);
            } else if (response.body instanceof ResultData && ((ResultData) response.body).errorCode != 0) {
                serverError(response, ((ResultData) response.body).errorMsg);
            } else {
                onSuccess(response, response.body);
            }
        }
    }

    interface DataParser {
        Object parse(JSONObject json) throws JSONException;
    }

    private static <T> Call<ResultData<T>> get(String path, final DataParser item, final boolean list) {
        return new Call<>(baseUrl() + path, root -> {
            ResultData<Object> result = new ResultData<>();
            // optInt gives 0 when errorCode is missing, so deliver treats a reply without it as
            // success.
            result.errorCode = root.optInt("errorCode");
            result.errorMsg = root.optString("errorMsg");
            result.hasMore = root.optBoolean("hasMore");
            if (list) {
                JSONArray array = root.optJSONArray("data");
                if (array != null) {
                    // A missing or non-array data field leaves data null rather than an empty
                    // list.
                    result.data = parseList(array, item);
                }
            } else {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    result.data = item.parse(data);
                }
            }
            return result;
        });
    }

    static <T> ArrayList<T> parseList(JSONArray array, DataParser item) throws JSONException {
        ArrayList<T> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An element that is not a JSON object throws and abandons the whole list.
            out.add((T) item.parse(array.getJSONObject(i)));
        }
        return out;
    }

    static String str(JSONObject json, String name) {
        // Returns null both for a missing key and for an explicit JSON null, where optString alone
        // would give the text "null".
        return json.isNull(name) ? null : json.optString(name, null);
    }

    static Theme theme(JSONObject j) {
        Theme t = new Theme();
        t.key = str(j, "key");
        t.name = str(j, "name");
        t.pkg_name = str(j, "pkg_name");
        t.description = str(j, "description");
        t.icon = str(j, "icon");
        t.preview = str(j, "preview");
        t.previewCompress = str(j, "previewCompress");
        t.download_url = str(j, "download_url");
        return t;
    }

    /** A list row by its "type": title, ad (an ad row of "slot") or a theme card. */
    static Item row(JSONObject j) {
        // A missing type reads as "", which falls through to a theme card.
        String type = j.optString("type");
        if ("title".equals(type)) {
            return new TitleItem(str(j, "title"));
        } else if ("ad".equals(type)) {
            return new NativeAdItem(AdManager.INSTANCE.getAd(j.optString("slot")));
        }
        // Theme rows use camelCase fields such as pkgName and thumbUrl, unlike the snake_case keys
        // that theme reads.
        return new ThemePageItem(new PageItem(str(j, "key"), str(j, "title"), str(j, "pkgName"), str(j, "thumbUrl"), str(j, "thumbUrlGif")));
    }

    static Wallpaper wallpaper(JSONObject j) {
        JSONObject author = j.optJSONObject("author");
        // A missing author object gives a null author name; a missing lock reads as 0, which
        // isLocked treats as unlocked.
        return new Wallpaper(str(j, "key"), str(j, "title"), str(j, "thumbUrl"), str(j, "imageUrl"),
                author == null ? null : str(author, "name"), j.optInt("lock"));
    }

    static ZalleRioResouce font(JSONObject j) {
        // letters is read with optString, so a missing value becomes "" rather than the null that
        // str would give.
        return new ZalleRioResouce(str(j, "name"), str(j, "preview"), j.optString("letters"));
    }

    /** One method per server endpoint; each returns a call that is not started yet. */
    public static final class Api {
        public Call<ResultData<List<Category>>> getCategories() {
            // themeList defaults to false when absent.
            return get("categories", j -> new Category(str(j, "key"), str(j, "name"), j.optBoolean("themeList")), true);
        }

        public Call<ResultData<List<Item>>> getThemePage(String key, int page) {
            // key and page are appended to the query as given.
            return get("themes/page?key=" + key + "&page=" + page, RequestManager::row, true);
        }

        public Call<ResultData<Theme>> getThemeDetail(String key) {
            return get("themes/detail?key=" + key, RequestManager::theme, false);
        }

        public Call<ResultData<ThemeList>> getThemeList(String page) {
            return get("themes/list?page=" + page, j -> {
                ThemeList list = new ThemeList();
                JSONArray array = j.optJSONArray("themeList");
                // A missing themeList array leaves the list null, not empty.
                list.themeList = array == null ? null : parseList(array, RequestManager::theme);
                return list;
            }, false);
        }

        public Call<ResultData<ZalleRioEntity>> getCoolFonts(String page) {
            return get("fonts?page=" + page, j -> {
                JSONArray array = j.optJSONArray("list");
                // Font entries come from the "list" array inside the data object.
                return new ZalleRioEntity(array == null ? null : parseList(array, RequestManager::font));
            }, false);
        }

        public Call<ResultData<List<Item>>> getRedeemApps() {
            // Uses the theme-page row parser, so title and ad rows can appear here too.
            return get("apps", RequestManager::row, true);
        }

        public Call<ResultData<List<Wallpaper>>> getWallpapers(int page) {
            return get("wallpapers?page=" + page, RequestManager::wallpaper, true);
        }
    }
}
