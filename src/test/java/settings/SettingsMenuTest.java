/*
 * Robolectric tests of the app menu screen, AppSettingsActivity, whose rows come from a
 * SettingsViewModel list of typed items. setUp opens the screen and notes how many analytics
 * events already exist, so logged() returns only events from the test itself. click(type) taps the
 * rows of a given item type and returns the activity started, or null. keyboardReady makes this
 * app's LatinIME enabled and the default input method. The rows need that before they open their
 * own targets instead of the keyboard setup screen.
 */
package settings;

import java.util.ArrayList;
import org.robolectric.shadows.ShadowLog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import analytics.AnalyticsLogger;
import menu.SettingsItem;
import menu.SettingsViewModel;
import service.ServiceManager;
import service.ServiceType;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppSettingsActivity activity;
    /**
     * Count of analytics events when setup finished; logged() slices from here.
     */
    private int mark;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Drains posted work so rows are bound and any opening events are logged before the mark
        // is taken.
        idle();
        mark = loggedEvents().size();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the keyboard service as an enabled input method and writes it, in package/class form,
     * as the secure default input method.
     */
    private void keyboardReady() {
        String ime = LatinIME.class.getName();
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), ime, "k", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + ime);
    }

    /**
     * Clicks each row whose item type matches, using the list child at the same index as the item,
     * so every row must already be laid out as a child. It then idles the looper and returns the
     * next started intent, which is null when the tap opened nothing.
     */
    private Intent click(int type) {
        RecyclerView list = activity.findViewById(R.id.recycler_list1);
        List<SettingsItem> items = ((SettingsViewModel) activity.viewModel.getValue()).items.getValue();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) list.getChildAt(i).performClick();
        }
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> logged() {
        List<String> events = loggedEvents();
        return events.subList(mark, events.size());
    }

    @Test
    public void itemsFillListAndToolbarCloses() {
        RecyclerView list = activity.findViewById(R.id.recycler_list1);
        // Seven rows are bound, and the first is titled with menu_settings.
        assertEquals(7, list.getChildCount());
        assertEquals(app.getString(R.string.menu_settings),
                ((TextView) list.getChildAt(0).findViewById(R.id.settings_item_title)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // The navigation button is an ImageButton inside the toolbar, and clicking it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupFirstWhileKeyboardNotReady() {
        // The settings, language and dictionary rows (types 5, 3 and 1) all send the user to
        // keyboard setup, with source settings in the bundle extra.
        for (int type : new int[]{5, 3, 1}) {
            Intent intent = click(type);
            assertEquals(SetupKeyboardActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("settings", intent.getBundleExtra("extra_bundle").getString("source"));
        }
        // These redirects log no analytics events.
        assertTrue(logged().isEmpty());
    }

    @Test
    public void settingsRowOpensSoundSettings() {
        keyboardReady();
        Intent intent = click(5);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The first event since setup is app_menu/settings.
        assertTrue(logged().get(0).startsWith("app_menu/settings"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingService service = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Flipping the switch away from the stored value changes the service's sound setting to
        // match the switch.
        settings.soundSwitch.setChecked(!service.isSoundEnabled());
        boolean on = service.isSoundEnabled();
        assertEquals(settings.soundSwitch.isChecked(), on);
        SeekBar volume = settings.volumeBar;
        // Picks 20 or 30, whichever differs from the current value, so the bar always changes and
        // the service records the new volume.
        volume.setProgress(volume.getProgress() == 20 ? 30 : 20);
        assertEquals(volume.getProgress(), service.getSoundVolume());
    }

    @Test
    public void settingsLoadFailedShowsMessage() {
        keyboardReady();
        // With SettingsActivity disabled its launch fails; the row then starts nothing and shows
        // the setting_load_failed toast.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, SettingsActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertNull(click(5));
        assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirTargetsAndLog() {
        keyboardReady();
        // Without a running LatinIME service the language row opens nothing; once the service is
        // created it opens LanguageChooserActivity.
        assertNull(click(3));
        ServiceController<LatinIME> ime = Robolectric.buildService(LatinIME.class).create();
        assertEquals(LanguageChooserActivity.class.getName(), click(3).getComponent().getClassName());
        ime.destroy();
        // The dictionary row opens the system user dictionary settings.
        assertEquals(Settings.ACTION_USER_DICTIONARY_SETTINGS, click(1).getAction());
        // a device without a user dictionary screen: the tap opens nothing and the menu stays
        shadowOf(app).checkActivities(true);
        assertNull(click(1));
        // Checking is switched off again, so the remaining intents need no resolve entries.
        shadowOf(app).checkActivities(false);
        Intent mail = click(6);
        // Feedback composes a mailto to the address in R.string.email.
        assertEquals("mailto:" + app.getString(R.string.email), mail.getDataString());
        Intent web = click(7);
        String url = web.getStringExtra("url");
        // The help URL carries package, locale en and US, version 0 and a phone value, and ends
        // with type=faq.
        assertTrue(url.contains("packageName=" + app.getPackageName() + "&lang=en&country=US&version=0&phone=") && url.endsWith("&type=faq"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // WebViewActivity loads the url extra unchanged.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(AboutActivity.class.getName(), click(9).getComponent().getClassName());
        Intent share = click(11);
        // Share wraps its text intent in a chooser, and the text ends with the Play link for this
        // package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("try it: https://play.google.com/store/apps/details?id=com.ikeyboard.theme.purple.lux.butterfly"));
        String events = logged().toString();
        // The trailing space makes each action match only as a whole word before a space, so a
        // shorter name cannot match inside a longer one.
        for (String action : new String[]{"language", "personal_dictionary", "feedback", "help", "about", "share"}) {
            assertTrue(action, events.contains("app_menu/" + action + " "));
        }
    }

    /**
     * Returns every message logged under the analytics tag.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
