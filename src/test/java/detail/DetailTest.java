/*
 * Robolectric tests for the theme detail flow against a local StubServer: opening details,
 * downloading a theme pack through PackThemeDownloadService with progress broadcasts, the download
 * progress sheet, install mode leading through keyboard setup, the setup screen's enable and
 * select steps, and the tryout screen applying themes, logging and offering a rating. Background
 * work is waited on with await, started services are run by hand in runDownloadService, and
 * analytics are read back from log lines under AnalyticsLogger.TAG and sliced with since.
 */
package detail;

import com.bralerix.model.app.Item;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowLog;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsLogger;
import app.download.dialog.DownloadProgressDialogFragment;
import bindings.DownloadProgressDialogBinding;
import databinding.ThemeDetailBinding;
import databinding.TryoutKeyboardBinding;
import home.HomeTest;
import stubserver.StubServer;
import theme.ThemeManager;
import themedetail.DownloadState;
import themedetail.ThemeDetailViewModel;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Application shared by the intents, broadcasts and shadows of every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Started before each test so theme data and pack requests are answered locally.
        StubServer.start();
    }

    /**
     * Polls done for up to 10 seconds, idling the main looper and sleeping 20 ms between checks so
     * work on other threads can finish and post its results; fails on timeout, and idles once more
     * at the end so callbacks posted just before done turned true still run.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private ThemeDetailActivity openDetail(String key, int type) {
        // Drops any earlier download of this key's pack, so a theme downloaded by another test
        // does not open the screen in its apply state; key t1 removes the package named by the
        // theme prefix followed by t1.
        ThemeManager.Holder.INSTANCE.downloadedThemes.removeIf(t -> ("com.ikeyboard.theme." + key).equals(t.pkgName));
        Intent intent = ThemeDetailActivity.currentValue.buildWithSource(app, "home").putExtra("key", key).putExtra("theme_details_type", type);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        ThemeDetailViewModel vm = activity.getThemeViewModel();
        // Only type 0 with a non-empty key fetches data, so only then does it wait until loading
        // is over with either theme data or an error event.
        if (type == 0 && !key.isEmpty()) {
            await(() -> !Boolean.TRUE.equals(vm.loading.getValue()) && (vm.themeData.getValue() != null || vm.errorEvent.getValue() != null));
        }
        return activity;
    }

    private static ThemeDetailBinding b(ThemeDetailActivity a) {
        return (ThemeDetailBinding) a.getBinding();
    }

    private void runDownloadService(ThemeDetailActivity activity) {
        // Robolectric records started services without running them, so the intent queued by the
        // download click is taken and the service is driven by hand with start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        // Returns once the download has left the downloading state, whether it succeeded or
        // failed.
        await(() -> activity.getThemeViewModel().downloadState.getValue() != DownloadState.DOWNLOADING);
    }

    /**
     * Returns the events logged after the snapshot's last message, located with lastIndexOf; an
     * empty snapshot returns everything. Example: snapshot [a, b] and log [a, b, c, d] give [c,
     * d].
     */
    private static List<String> since(List<String> snapshot) {
        List<String> now = loggedEvents();
        return now.subList(snapshot.isEmpty() ? 0 : now.lastIndexOf(snapshot.get(snapshot.size() - 1)) + 1, now.size());
    }

    /**
     * Null when no event starts with prefix.
     */
    private static String find(List<String> events, String prefix) {
        return events.stream().filter(e -> e.startsWith(prefix)).findFirst().orElse(null);
    }


    /**
     * Pops the next activity start recorded on this activity, or null if there is none.
     */
    private Intent nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailLoadsDownloadsPackAndOpensTryout() {
        // Theme t1 is served with this name, and a theme not yet downloaded offers download as its
        // action.
        ThemeDetailActivity activity = openDetail("t1", 0);
        ThemeDetailViewModel vm = activity.getThemeViewModel();
        assertEquals("Purple Night", b(activity).nameTV.getText().toString());
        assertEquals(app.getString(R.string.theme_action_download), b(activity).tvAction.getText().toString());

        List<String> before = loggedEvents();
        b(activity).tvAction.performClick();
        // Clicking download logs a theme_detail_page download event.
        assertNotNull(find(since(before), "theme_detail_page/download"));
        shadowOf(getMainLooper()).idle();
        assertEquals(DownloadState.DOWNLOADING, vm.downloadState.getValue());
        assertEquals("0%", b(activity).tvDownloadPercent.getText().toString());
        // Progress for another pack's URL must be ignored, leaving progress at 0.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS)
                .putExtra("url", "http://127.0.0.1:9/packs/other.json").putExtra("progress", 50));
        shadowOf(getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), vm.progress.getValue());
        // The same amount for this screen's own download URL updates the label to 50%.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS)
                .putExtra("url", vm.downloadUrl).putExtra("progress", 50));
        shadowOf(getMainLooper()).idle();
        assertEquals("50%", b(activity).tvDownloadPercent.getText().toString());
        // A tryout screen opened for the package before it exists starts unapplied and must apply
        // the theme by itself once the download completes.
        TryoutKeyboardActivity waiting = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.factory.createPackageIntent(app, vm.packageName, "detail")).setup().get();
        assertEquals(Boolean.FALSE, waiting.getViewModel().themeApplied.getValue());

        runDownloadService(activity);
        // A finished download reports 100, registers the pack theme with ThemeManager and switches
        // the action to apply.
        assertEquals(Integer.valueOf(100), vm.progress.getValue());
        assertEquals(Boolean.TRUE, waiting.getViewModel().themeApplied.getValue());
        ThemeManager m = ThemeManager.Holder.INSTANCE;
        assertTrue(m.getPackThemes().contains(m.findTheme(vm.packageName)));
        assertEquals(app.getString(R.string.theme_action_apply), b(activity).tvAction.getText().toString());

        b(activity).tvAction.performClick();
        // Applying opens tryout with type 3 and closes the detail screen.
        Intent tryout = nextActivity(activity);
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankKeyAndFailedLoadAreShown() {
        ThemeDetailActivity blank = openDetail("", 0);
        // A blank key is flagged as invalid and explained in the description.
        assertEquals(Boolean.TRUE, blank.getThemeViewModel().invalidKey.getValue());
        assertEquals(app.getString(R.string.theme_invalid_key), b(blank).descTV.getText().toString());

        // Opening from a list item uses the item's key, here t4, and loads its data as a key extra
        // would.
        Intent byItem = ThemeDetailActivity.currentValue.buildForItem(app, new Item("t4", "com.ikeyboard.theme.t4", "", ""), "home", "Hot", 0, "");
        ThemeDetailActivity item = Robolectric.buildActivity(ThemeDetailActivity.class, byItem).setup().get();
        await(() -> item.getThemeViewModel().themeData.getValue() != null);
        assertEquals("Neon Wave", b(item).nameTV.getText().toString());

        // An unknown key ends loading with an error: loading bar and action hidden, a failure
        // toast, and close still finishes.
        ThemeDetailActivity missing = openDetail("no_such_theme", 0);
        assertEquals(View.GONE, b(missing).loadingBar.getVisibility());
        assertEquals(View.GONE, b(missing).tvAction.getVisibility());
        assertEquals(app.getString(R.string.theme_load_failed), ShadowToast.getTextOfLatestToast());
        b(missing).closeIV.performClick();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void failedDownloadShowsErrorAndCanStartAgain() {
        // The stub server answers this pack with HTTP 500 so the download fails.
        StubServer.override("packs/t3.json", 500, "broken");
        ThemeDetailActivity activity = openDetail("t3", 0);
        b(activity).tvDownload.performClick();
        runDownloadService(activity);
        assertEquals(DownloadState.FAILED, activity.getThemeViewModel().downloadState.getValue());
        assertEquals(app.getString(R.string.theme_download_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ThemeManager.Holder.INSTANCE.hasTheme(activity.getThemeViewModel().packageName));
        // After the failure the download icon is shown again so the download can be retried.
        assertEquals(View.VISIBLE, b(activity).tvDownload.getVisibility());

        // With the override gone, the main action restarts the download and it ends in the apply
        // state.
        StubServer.clearOverrides();
        b(activity).tvAction.performClick();
        runDownloadService(activity);
        assertEquals(DownloadState.APPLY, activity.getThemeViewModel().downloadState.getValue());
    }

    @Test
    public void progressSheetFollowsDownloadAndAppliesTheme() {
        ThemeDetailActivity activity = openDetail("t2", 0);
        b(activity).tvAction.performClick();
        shadowOf(getMainLooper()).idle();
        // The progress sheet is found under the fragment tag "download"; while downloading it
        // shows 0%, a loading bar and no action.
        DownloadProgressDialogFragment sheet = (DownloadProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download");
        DownloadProgressDialogBinding sb = (DownloadProgressDialogBinding) sheet.binding;
        assertEquals("0%", sb.tvDownloadPercent.getText().toString());
        assertEquals(View.VISIBLE, sb.loadingBar.getVisibility());
        assertEquals(View.GONE, sb.tvAction.getVisibility());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS)
                .putExtra("url", "http://127.0.0.1:9/packs/other.json").putExtra("progress", 50));
        shadowOf(getMainLooper()).idle();
        // Another pack's progress leaves the sheet at 0%.
        assertEquals("0%", sb.tvDownloadPercent.getText().toString());
        runDownloadService(activity);
        // On completion the sheet shows 100%, the done mark and its action, which leads to tryout
        // type 3.
        assertEquals("100%", sb.tvDownloadPercent.getText().toString());
        assertEquals(View.VISIBLE, sb.ivDownloadComplete.getVisibility());
        assertEquals(View.VISIBLE, sb.tvAction.getVisibility());

        sb.tvAction.performClick();
        shadowOf(getMainLooper()).idle();
        Intent tryout = nextActivity(activity);
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installModeSendsToSetupThenTryout() {
        // Type 1 with a blank key opens install mode: the app's own name, no action button, and
        // the download icon starts keyboard setup.
        ThemeDetailActivity activity = openDetail("", 1);
        assertEquals(app.getString(R.string.app_name), b(activity).nameTV.getText().toString());
        assertEquals(View.GONE, b(activity).tvAction.getVisibility());
        b(activity).tvDownload.performClick();
        // Setup is started for a result and carries a bundle extra; RESULT_OK then opens tryout
        // type 1 for this app's package.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertNotNull(setup.getBundleExtra("extra_bundle"));
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, new Intent());
        Intent tryout = nextActivity(activity);
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));

        ThemeDetailActivity back = openDetail("", 1);
        // Back in install mode also goes to tryout type 1 and finishes.
        back.onBackPressed();
        assertEquals(1, nextActivity(back).getIntExtra("key_tryout_type", 0));
        assertTrue(back.isFinishing());
    }

    @Test
    public void setupScreenLeadsThroughEnableAndSelect() {
        Intent intent = SetupKeyboardActivity.factory.createIntent(app, new android.os.Bundle());
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(SetupKeyboardActivity.class, intent).setup();
        SetupKeyboardActivity activity = controller.get();
        // Before the keyboard is enabled the status asks for the enable step.
        assertEquals(app.getString(R.string.setup_step_enable), activity.tvStatus.getText().toString());
        shadowOf(getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vpSetupPreview);
        // The first preview page's title matches the expected string resource.
        assertEquals(app.getString(R.string.whatsapp), ((TextView) pager.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        activity.tvEnable.performClick();
        // Enable opens the system input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextActivity(activity).getAction());

        String ime = "com.android.inputmethod.latin.LatinIME";
        // Listing this app's IME as enabled and then pausing and resuming makes the screen check
        // again and move to the select step.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(app.getPackageName(), ime, "Keyboard", null)));
        controller.pause().resume();
        assertEquals(app.getString(R.string.setup_step_select), activity.tvStatus.getText().toString());

        // Making that IME the default completes setup: on the next resume the screen finishes with
        // RESULT_OK.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + ime);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void tryoutAppliesThemeLogsAndRates() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        // Applying the default first makes the later switch to builtin.wind an actual change.
        manager.applyTheme(manager.findTheme("builtin.default"));
        Intent intent = TryoutKeyboardActivity.factory.createPackageIntent(app, "builtin.wind", "home");
        List<String> before = loggedEvents();
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        TryoutKeyboardBinding tb = (TryoutKeyboardBinding) activity.getBinding();
        assertEquals(Boolean.TRUE, activity.getViewModel().themeApplied.getValue());
        assertEquals("Wind", tb.toolBar.getThemeName());
        // The tryout list holds one item, and preview and activate stay hidden until 200 ms of
        // main-looper time have passed.
        assertEquals(1, tb.recyclerList.getAdapter().getItemCount());
        assertEquals(View.GONE, tb.flPreview.getVisibility());
        assertEquals(View.GONE, tb.tvActivate.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, tb.flPreview.getVisibility());
        assertEquals(View.VISIBLE, tb.tvActivate.getVisibility());
        // The show event must carry name, key, source and an n field.
        String last = find(since(before), "theme_apply_page/show");
        assertTrue(last, last.contains("name=Wind") && last.contains("key=builtin.wind")
                && last.contains("source=home") && last.contains("n="));

        tb.tvActivate.performClick();
        // Activate starts keyboard setup for a result.
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The first keyboard-shown callback shows no dialog, the second shows the rate dialog and
        // a third shows no new one.
        activity.setupListener.onKeyboardShown();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.setupListener.onKeyboardShown();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        activity.setupListener.onKeyboardShown();
        assertTrue(rate == ShadowAlertDialog.getLatestAlertDialog());

        // another pack finishing leaves the current theme alone
        manager.applyTheme(manager.findTheme("builtin.default"));
        // A completion broadcast for a different package must not change the applied theme.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS)
                .putExtra("package_name", "com.ikeyboard.theme.t1").putExtra("progress", 100));
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.isCurrentTheme("builtin.default"));

        // The toolbar's back button finishes the screen.
        tb.toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());

        TryoutKeyboardActivity unknown = Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.factory.createPackageIntent(app, "no.such.theme", "home")).setup().get();
        // An unknown package name leaves the theme unapplied.
        assertEquals(Boolean.FALSE, unknown.getViewModel().themeApplied.getValue());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ikeyboard.theme.installed";
        // A theme package known to the package manager is applied by opening tryout for it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.factory.createPackageIntent(app, installed.packageName, "home")).setup();
        assertTrue(manager.isCurrentTheme(installed.packageName));
        // After HomeTest.setUpKeyboard, reopening tryout for builtin.wind applies it again.
        HomeTest.setUpKeyboard(app);
        Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
        assertTrue(manager.isCurrentTheme("builtin.wind"));

        before = loggedEvents();
        // Tryout opened without a package logs no show event but does log the keyboard-open event.
        Robolectric.buildActivity(TryoutKeyboardActivity.class, TryoutKeyboardActivity.createIntent(app)).setup();
        assertNull(find(since(before), "theme_apply_page/show"));
        assertNotNull(find(since(before), "check_out_activity_layout/check_out_activity_layout_kb_open"));
    }

    /**
     * Messages logged under the analytics tag, in log order, one entry per logged event.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
