/*
 * Robolectric tests for the home screen: the keyboard home fragment with tabs loaded from the
 * server, a single theme tab that pages to its end, the exit sheet shown on back, and the redeem
 * sheet that lists apps. Every test talks to the local StubServer, which resetServer clears and
 * restarts both before and after each test, so overrides and a repointed base URL don't leak
 * between tests. Background loads are awaited by stepping the main looper and sleeping in real
 * time (step, waitUntil). Analytics are checked by reading ShadowLog entries under
 * AnalyticsLogger.TAG, and started screens by popping intents from the activity shadow.
 */
package home;

import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import android.graphics.Typeface;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowLog;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.ui.MainActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsLogger;
import app.home.KeyboardHomeFragment;
import app.home.ThemeHomeFragment;
import databinding.ExitAppDialogFragmentBinding;
import databinding.FragmentKeyboardHomeBinding;
import databinding.FragmentThemeHomeBinding;
import databinding.RedeemDialogFragmentBinding;
import dialog.ExitAppDialogFragment;
import dialog.RedeemDialogFragment;
import loadstate.LoadState;
import stubserver.StubServer;
import theme.ThemeManager;
import theme.list.ThemeListFragment;
import themes.ThemePageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Fully qualified class names, compared with the component of the intents the tests pop.
     */
    static final String TRY = "com.bralerix.ui.tryout.TryoutKeyboardActivity";
    static final String DETAIL = "com.bralerix.ui.themes.detail.ThemeDetailActivity";

    /**
     * Runs both before and after each test. The failure tests set server.base.url, call
     * StubServer.start(), and then expect loads to succeed, so they rely on start() making the
     * server reachable again.
     */
    @Before
    @After
    public void resetServer() {
        StubServer.clearOverrides();
        StubServer.start();
    }

    /**
     * Advances the looper clock by 20 ms, then parks the thread for 10 ms (10_000_000 ns) so
     * background threads can finish and post their results.
     */
    static void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        LockSupport.parkNanos(10_000_000);
    }

    /**
     * Stops as soon as the condition holds, or after 400 steps: 8 s of looper time and at least 4
     * s of real sleep. The final assert fails the test if the condition never became true.
     */
    static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs only the main-looper tasks that are already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Checks only the last 12 analytics messages. With 20 logged it checks indices 8 to 19; with
     * fewer than 12 it checks all of them. The match is by prefix, so any suffix after the event
     * name is ignored.
     */
    static boolean logged(String prefix) {
        List<String> events = loggedEvents();
        for (String e : events.subList(Math.max(0, events.size() - 12), events.size())) {
            if (e.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops one intent per call, so consecutive calls see consecutive starts; a start must have
     * happened, or getComponent is called on null. Returns the target class for explicit intents
     * and the action otherwise.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * The cast assumes MainActivity placed the keyboard home fragment directly in
     * android.R.id.content.
     */
    static KeyboardHomeFragment home(MainActivity activity) {
        return (KeyboardHomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Registers this package's LatinIME as the only enabled input method and writes it as the
     * secure default, so the app sees its keyboard as both enabled and selected.
     */
    public static void setUpKeyboard(Context context) {
        String pkg = context.getPackageName();
        InputMethodInfo info = new InputMethodInfo(pkg, "com.android.inputmethod.latin.LatinIME", "kb", null);
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/com.android.inputmethod.latin.LatinIME");
    }

    @Test
    public void homeShowsServerCategoriesAsTabsAndRoutesClicks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyboardHomeFragment home = home(activity);
        FragmentKeyboardHomeBinding b = (FragmentKeyboardHomeBinding) home.binding;
        // The stub server supplies three categories; tabs appear only after the asynchronous load,
        // so the test polls.
        waitUntil(() -> b.tabLayout.getTabCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[] {"Hot", "New", "All"}[i], b.tabLayout.getTabAt(i).getText().toString());
        }
        // createFragment builds a new fragment for the given position; tab 1 carries the same
        // argument keys that showTab sets by hand.
        Bundle args = home.pagerAdapter.createFragment(1).getArguments();
        assertEquals("new", args.getString("request_api_key"));
        assertEquals("New", args.getString("tab_name"));
        // The third tab, "All", is backed by a ThemeListFragment rather than a ThemeHomeFragment.
        assertTrue(home.pagerAdapter.createFragment(2) instanceof ThemeListFragment);
        b.tabLayout.getTabAt(1).select();
        // Selecting a tab makes its label bold and leaves the others normal.
        assertEquals(Typeface.BOLD, tabTypeface(b.tabLayout.getTabAt(1)));
        assertEquals(Typeface.NORMAL, tabTypeface(b.tabLayout.getTabAt(0)));

        // Not set up: apply opens setup, whose OK leads to try-out.
        b.applyV.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", setup.getComponent().getClassName());
        assertTrue(logged("keyboard_page/apply_click"));
        // Hands RESULT_OK back as if the setup screen had finished; idle() lets the result
        // callback run and start the try-out screen.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, new Intent());
        idle();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TRY, tryout.getComponent().getClassName());
        assertEquals(activity.getPackageName(), tryout.getStringExtra("key_package_name"));

        setUpKeyboard(activity);
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        // Applies a different built-in theme first, so the later check can only pass if apply
        // switches to this package's theme.
        themes.applyTheme(themes.findTheme("builtin.default"));
        b.applyV.performClick();
        // Running the try-out activity's setup from the popped intent is what the test needs
        // before the current theme matches the package name.
        Robolectric.buildActivity(TryoutKeyboardActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertTrue(themes.isCurrentTheme(activity.getPackageName()));
        b.KeyboardContainer.performClick();
        assertEquals(TRY, started(activity));
        assertTrue(logged("keyboard_page/preview_click"));

        b.appMore.performClick();
        assertEquals("com.bralerix.ui.settings.AppSettingsActivity", started(activity));
        b.diyFloatAction.performClick();
        assertEquals("com.bralerix.themecreator.DiyThemeSaveActivity", started(activity));

        // Collapses the app bar without animation; the tab strip's background then becomes a plain
        // ColorDrawable in the fragment's neon colour.
        b.appActionBar.setExpanded(false, false);
        waitUntil(() -> b.tabLayout.getBackground() instanceof ColorDrawable);
        assertEquals(home.neonBgColor, ((ColorDrawable) b.tabLayout.getBackground()).getColor());
    }

    @Test
    public void unreachableServerShowsErrorAndRetryFillsTabs() {
        // Points the client at a local address that the test expects to refuse connections, so the
        // category load ends in ERROR.
        System.setProperty("server.base.url", "http://127.0.0.1:9/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyboardHomeFragment home = home(activity);
        FragmentKeyboardHomeBinding b = (FragmentKeyboardHomeBinding) home.binding;
        waitUntil(() -> home.getViewModel().pageStatus.getValue() == LoadState.ERROR);
        View error = b.categoryStatusView.findViewById(R.id.status_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, b.tabLayout.getTabCount());

        // Restarts the stub before tapping the error view, so the retry reaches a working server
        // and fills three tabs.
        StubServer.start();
        error.performClick();
        waitUntil(() -> b.tabLayout.getTabCount() == 3);
        assertEquals(View.GONE, b.categoryStatusView.getVisibility());
    }

    /**
     * Hosts a theme tab on its own in a plain AppCompatActivity, using the argument keys the pager
     * uses. commitNow makes the view and binding exist by the time this returns.
     */
    static ThemeHomeFragment showTab(String key, String name) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeHomeFragment tab = new ThemeHomeFragment();
        Bundle args = new Bundle();
        args.putString("request_api_key", key);
        args.putString("tab_name", name);
        tab.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Counts instances, so subclasses of kind are counted too.
     */
    static int count(List<Item> items, Class<?> kind) {
        int n = 0;
        for (Item item : items) {
            n += kind.isInstance(item) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void themeTabPagesToTheEndAndOpensDetail() {
        ThemeHomeFragment tab = showTab("hot", "Hot");
        RecyclerView list = ((FragmentThemeHomeBinding) tab.binding).recyclerList;
        // An array so the lambda can set the flag; it records whether, at any LOADING emission,
        // the last list item was a LoadingItem placeholder.
        boolean[] sawLoadingRow = {false};
        List<Item> items = tab.themeAdapter.items;
        tab.getViewModel().loadMoreStatus.observeForever(state -> sawLoadingRow[0] |=
                state == LoadState.LOADING && items.get(items.size() - 1) instanceof LoadingItem);
        // Scrolls to the last item on each step to trigger load-more, until the view model reports
        // the end and a successful last load. The loop is capped at 400 steps and asserts nothing
        // itself; the checks below catch a loop that ran out.
        for (int i = 0; i < 400 && !(Boolean.TRUE.equals(tab.getViewModel().loadMoreEnd.getValue())
                && tab.getViewModel().loadMoreStatus.getValue() == LoadState.SUCCESS); i++) {
            if (!items.isEmpty()) {
                list.scrollToPosition(items.size() - 1);
            }
            step();
        }
        assertTrue(sawLoadingRow[0]);
        // After all pages: six theme cards, one native ad, and a title row first that holds the
        // tab name.
        assertEquals(6, count(items, ThemePageItem.class));
        assertEquals(1, count(items, NativeAdItem.class));
        assertEquals("Hot", ((TitleItem) items.get(0)).getTitle());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // The title row spans both grid columns; a card takes one.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertTrue(logged("keyboard_page/tab_show"));

        // Scrolls so position 1 is bound and laid out before its view holder is looked up.
        list.scrollToPosition(1);
        idle();
        ThemePageViewHolder card = (ThemePageViewHolder) list.findViewHolderForAdapterPosition(1);
        card.binding.previewImage.performClick();
        Intent detail = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(DETAIL, detail.getComponent().getClassName());
        // The detail screen receives the tab name as its source, together with the item itself.
        assertEquals("Hot", detail.getStringExtra("key_source"));
        assertTrue(detail.hasExtra("key_item"));
        assertTrue(logged("keyboard_page/card_click"));
    }

    @Test
    public void failedThemePageShowsErrorAndRetryLoads() {
        System.setProperty("server.base.url", "http://127.0.0.1:9/");
        ThemeHomeFragment tab = showTab("new", "New");
        FragmentThemeHomeBinding b = (FragmentThemeHomeBinding) tab.binding;
        waitUntil(() -> tab.getViewModel().status.getValue() == LoadState.ERROR);
        View error = b.statusPage.findViewById(R.id.status_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        StubServer.start();
        // Set to TRUE before the retry, so the assert that follows shows the retry resets it to
        // FALSE.
        tab.getViewModel().loadMoreEnd.setValue(Boolean.TRUE);
        error.performClick();
        assertEquals(Boolean.FALSE, tab.getViewModel().loadMoreEnd.getValue());
        waitUntil(() -> tab.getViewModel().status.getValue() == LoadState.SUCCESS);
        assertTrue(count(tab.themeAdapter.items, ThemePageItem.class) >= 4);
        assertEquals(View.GONE, b.statusPage.getVisibility());
    }

    @Test
    public void exitSheetOnBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        idle();
        ExitAppDialogFragment sheet = (ExitAppDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_app");
        assertTrue(logged("exit_pop/show"));
        ((ExitAppDialogFragmentBinding) sheet.binding).noTV.performClick();
        idle();
        assertFalse(sheet.isAdded());

        activity.onBackPressed();
        idle();
        sheet = (ExitAppDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_app");
        Dialog dialog = sheet.getDialog();
        // Sends both halves of the back key, as a real key press would.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(sheet.isAdded());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        sheet = (ExitAppDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_app");
        ((ExitAppDialogFragmentBinding) sheet.binding).okTV.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * show() only queues the fragment transaction; idle() runs it so the dialog and binding exist
     * on return.
     */
    static RedeemDialogFragment showRedeem(AppCompatActivity activity) {
        RedeemDialogFragment sheet = new RedeemDialogFragment();
        sheet.show(activity.getSupportFragmentManager(), "redeem");
        idle();
        return sheet;
    }

    @Test
    public void redeemSheetListsServerApps() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RedeemDialogFragment sheet = showRedeem(activity);
        assertTrue(logged("redeem_pop/show"));
        RedeemDialogFragmentBinding b = (RedeemDialogFragmentBinding) sheet.binding;
        // Waits until the adapter is set and row 0 has been bound, which also means loading has
        // finished.
        waitUntil(() -> b.appsRV.getAdapter() != null && b.appsRV.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, b.loadingPB.getVisibility());
        RecyclerView.Adapter<?> adapter = b.appsRV.getAdapter();
        // The stub's apps plus one ad make five rows. View types are layout resource ids, with the
        // ad at position 2.
        assertEquals(5, adapter.getItemCount());
        assertEquals(R.layout.exit_app_apps_item, adapter.getItemViewType(0));
        assertEquals(R.layout.native_ad_item, adapter.getItemViewType(2));

        b.appsRV.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAIL, detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("key_item"));
        b.moreAppsTV.performClick();
        // "More apps" fires an implicit ACTION_VIEW intent rather than an explicit screen.
        assertEquals(Intent.ACTION_VIEW, started(activity));
        b.closeIV.performClick();
        idle();
        assertFalse(sheet.isAdded());

        RedeemDialogFragment again = showRedeem(activity);
        // Only an ACTION_UP back event is sent here, which is enough to dismiss the redeem sheet.
        again.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(again.isAdded());
    }

    @Test
    public void redeemSheetShowsErrorWhenServerFails() {
        // Makes the "apps" endpoint answer HTTP 500 with an error body; resetServer clears this
        // after the test.
        StubServer.override("apps", 500, "{\"errorCode\":500}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RedeemDialogFragmentBinding b = (RedeemDialogFragmentBinding) showRedeem(activity).binding;
        waitUntil(() -> b.loadingPB.getVisibility() == View.GONE);
        // On failure the list never gets an adapter, the spinner hides, and a failure toast is
        // shown.
        assertNull(b.appsRV.getAdapter());
        assertEquals(activity.getString(R.string.redeem_load_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the message text of every ShadowLog entry under the analytics tag, in the order
     * logged.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Reads the style of the first TextView inside the tab view, treating a null typeface as
     * NORMAL. Returns -1 if there is no TextView, which matches neither BOLD nor NORMAL.
     */
    private static int tabTypeface(TabLayout.Tab tab) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            if (tab.view.getChildAt(i) instanceof TextView) {
                Typeface typeface = ((TextView) tab.view.getChildAt(i)).getTypeface();
                return typeface == null ? Typeface.NORMAL : typeface.getStyle();
            }
        }
        return -1;
    }
}
