/*
 * Drives the theme list screen and the request callback against a local stub server under
 * Robolectric. setUp starts the server and keeps its base URL. Tests then change the server's
 * answers per path with override, or point the system property server.base.url at a local port
 * they expect to fail, and tearDown undoes both so later tests see the default responses. waitFor
 * polls a condition while idling the main looper, because work queued there runs only when the
 * test drains it.
 */
package net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import http.NetworkRequest;
import stubserver.StubServer;
import theme.list.ThemeListFragment;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Base URL returned by StubServer.start; tearDown writes it back into server.base.url, since
     * some tests redirect requests elsewhere.
     */
    private String base;

    @Before
    public void setUp() {
        base = StubServer.start();
        // Overrides are cleared on start as well, so one left by an earlier test cannot change
        // this test's responses.
        StubServer.clearOverrides();
    }

    @After
    public void tearDown() {
        StubServer.clearOverrides();
        System.setProperty("server.base.url", base);
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, so about five seconds plus looper time. Each
     * pass idles the main looper so queued callbacks and view updates run. The final assertTrue
     * fails the test if the condition is still false after the last try.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Attaches the fragment to the activity's content view with commitNow, so its views exist when
     * this returns.
     */
    private ThemeListFragment show(AppCompatActivity activity) {
        ThemeListFragment fragment = new ThemeListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Marks a package as installed in the shadow package manager, which is how the list test makes
     * themes count as known to the device.
     */
    private static void install(AppCompatActivity activity, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void themeListShowsServerThemesAndOpensDetail() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Three known themes of ten: two are left out, then eight remain and the third stays.
        install(activity, "com.ikeyboard.theme.t1");
        install(activity, "com.ikeyboard.theme.t2");
        install(activity, "com.ikeyboard.theme.t3");
        ThemeListFragment fragment = show(activity);
        // Before the first response arrives, the third child of the empty layout is shown; once
        // items load it turns gone.
        assertEquals(View.VISIBLE, fragment.emptyLayout.getChildAt(2).getVisibility());
        waitFor(() -> fragment.adapter.getItemCount() > 0);

        assertEquals(8, fragment.adapter.items.size());
        assertEquals("t3", fragment.adapter.items.get(0).key);
        // Items alternate between columns: index 0 is marked left, index 1 is not.
        assertTrue(fragment.adapter.items.get(0).leftColumn);
        assertFalse(fragment.adapter.items.get(1).leftColumn);
        // The preview URL is the stub server base joined with the item's image path, so it follows
        // the address chosen in setUp.
        assertEquals(base + "img/t3_small.png", fragment.adapter.items.get(0).preview);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertEquals(View.GONE, fragment.emptyLayout.getChildAt(2).getVisibility());

        // RecyclerView creates no child views until it is measured and laid out; a 1080x1920 pass
        // lets getChildAt(1) return the second row.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        // The second row is item index 1 with key t4, so the detail screen must receive that key.
        fragment.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t4", intent.getStringExtra("key"));
    }

    @Test
    public void themeListErrorsShowTheirTextAndRetryLoadsAgain() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A 200 response whose body is the JSON literal null counts as no data: the empty_data
        // text shows and the list is hidden.
        StubServer.override("themes/list", 200, "null");
        ThemeListFragment fragment = show(activity);
        String empty = activity.getString(R.string.empty_data);
        waitFor(() -> empty.contentEquals(fragment.emptyTitle.getText()));
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());

        // An errorCode of 0 with an empty data object also ends as empty data.
        StubServer.override("themes/list", 200, "{\"errorCode\":0,\"data\":{}}");
        // Clearing the title first makes the next wait see a fresh result, since the text would
        // otherwise already equal empty_data.
        fragment.emptyTitle.setText("");
        fragment.emptyButton.performClick();
        waitFor(() -> empty.contentEquals(fragment.emptyTitle.getText()));

        // A 500 status shows the literal text Server Error! rather than a string resource.
        StubServer.override("themes/list", 500, "{}");
        fragment.emptyButton.performClick();
        waitFor(() -> "Server Error!".contentEquals(fragment.emptyTitle.getText()));

        // Redirects requests to port 9 on the loopback address, where the test expects the
        // connection to fail and the server_error_text string to appear.
        System.setProperty("server.base.url", "http://127.0.0.1:9/");
        fragment.emptyButton.performClick();
        String network = activity.getString(R.string.server_error_text);
        waitFor(() -> network.contentEquals(fragment.emptyTitle.getText()));

        // With the real base URL and no overrides, the retry loads the list again and shows it.
        System.setProperty("server.base.url", base);
        StubServer.clearOverrides();
        fragment.emptyButton.performClick();
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    /** Records each hook it passes through, then goes on as the base class does. */
    static final class Recorder extends RequestManager.Callback {
        /**
         * Hook names in call order; serverError entries carry the HTTP status, for example
         * serverError 500.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by success, to the parsed result object.
         */
        Object result;

        @Override
        public void onSuccess(NetworkRequest response, Object result) {
            calls.add("onSuccess");
            super.onSuccess(response, result);
        }

        @Override
        public void success(NetworkRequest response, Object result) {
            calls.add("success");
            // Keeps the result instead of calling super.
            this.result = result;
        }

        @Override
        public void error(RequestManager.Error error, String message) {
            calls.add("error");
            super.error(error, message);
        }

        @Override
        public void serverError(NetworkRequest response, String message) {
            calls.add("serverError " + response.code);
            super.serverError(response, message);
        }

        @Override
        public void networkError(IOException e) {
            calls.add("networkError");
            super.networkError(e);
        }

        @Override
        public void onFailure() {
            // Ends the chain without calling super; every failure case expects this as its last
            // entry.
            calls.add("onFailure");
        }
    }

    /**
     * Runs one theme-list request: clears overrides, optionally sets one for path, enqueues it
     * with a fresh Recorder, then waits for the first hook. A null path keeps the server's default
     * response, and status and body are then ignored.
     */
    private Recorder run(String path, int status, String body) throws InterruptedException {
        StubServer.clearOverrides();
        if (path != null) {
            StubServer.override(path, status, body);
        }
        Recorder recorder = new Recorder();
        RequestManager.getInstance().getApi().getThemeList("").enqueue(recorder);
        // Waits only for the first entry; the assertions expect the whole chain to be recorded by
        // the time it appears.
        waitFor(() -> !recorder.calls.isEmpty());
        return recorder;
    }

    @Test
    public void callbackRoutesEachOutcome() throws Exception {
        // Default stub response: onSuccess then success, with a ResultData whose data is a
        // ThemeList of 10 themes.
        Recorder ok = run(null, 0, null);
        assertEquals(List.of("onSuccess", "success"), ok.calls);
        assertEquals(10, ((ThemeList) ((ResultData) ok.result).data).themeList.size());

        // Status 500 and a 200 with nonzero errorCode both go to serverError with their status. An
        // unparsable body goes to error and an unreachable host to networkError. Each then reaches
        // onFailure.
        assertEquals(List.of("serverError 500", "onFailure"), run("themes/list", 500, "{}").calls);
        assertEquals(List.of("serverError 200", "onFailure"), run("themes/list", 200, "{\"errorCode\":3}").calls);
        assertEquals(List.of("error", "onFailure"), run("themes/list", 200, "not json").calls);
        System.setProperty("server.base.url", "http://127.0.0.1:9/");
        assertEquals(List.of("networkError", "onFailure"), run(null, 0, null).calls);

        // A cancelled call never calls back.
        System.setProperty("server.base.url", base);
        Recorder cancelled = new Recorder();
        http.Call<?> call = RequestManager.getInstance().getApi().getThemeList("");
        call.enqueue(cancelled);
        call.cancel();
        // isDone turns true once the cancelled call is finished. Idling the looper afterwards runs
        // anything it may have posted, so the empty list shows that no hook was called.
        waitFor(call::isDone);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, RequestManager.getInstance().execute());
        assertTrue(cancelled.calls.isEmpty());
    }
}
