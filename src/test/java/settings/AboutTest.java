/*
 * Robolectric tests of the About screen: its texts and version, the analytics events it logs, and
 * its store and privacy links. They also cover a repeated-tap action on the version row that
 * copies device details to the clipboard, and a developer-options row shown only while a
 * preference is set. Events are read back from ShadowLog under AnalyticsLogger.TAG, and link
 * targets are made resolvable through the shadow package manager before the screen opens them.
 */
package settings;

import java.util.ArrayList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.bralerix.ui.settings.AboutActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import analytics.AnalyticsLogger;
import utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Returns the newest analytics message; throws IndexOutOfBoundsException if nothing has been
     * logged yet.
     */
    private static String lastEvent() {
        List<String> events = loggedEvents();
        return events.get(events.size() - 1);
    }

    /**
     * Registers a viewer activity for an ACTION_VIEW intent carrying exactly this uri, so
     * launching it is allowed while activity checking is on.
     */
    private void resolvable(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void showsTextsLogsShowAndCloses() {
        AboutActivity about = open();
        // Opening the screen logs an about/show event.
        assertTrue(lastEvent().startsWith("about/show"));
        assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.about_version_txt),
                ((TextView) about.findViewById(R.id.version_text_tv)).getText().toString());
        // The version number text is expected to read 8.7.1_0619(0).
        assertEquals("8.7.1_0619(0)", ((TextView) about.findViewById(R.id.version_num_tv)).getText().toString());
        // Four rows without developer options; the last test shows a fifth appearing when the
        // preference is on.
        assertEquals(4, about.containerLayout.getChildCount());
        ViewGroup toolbar = about.findViewById(R.id.toolBar);
        // The toolbar's navigation button is an ImageButton child, and clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void storeLinksWithAndWithoutStoreAppAndPrivacyWithNothingToOpenIt() {
        AboutActivity about = open();
        // With checking on, Robolectric rejects launches that no activity resolves, so each link
        // below needs a matching resolve entry.
        shadowOf(app).checkActivities(true);
        String id = "details?id=" + app.getPackageName();
        resolvable("https://play.google.com/store/apps/" + id);
        about.findViewById(R.id.about_rating_btn).performClick();
        // Rating opens the Play web page for this package.
        assertEquals("https://play.google.com/store/apps/" + id, shadowOf(about).getNextStartedActivity().getDataString());
        assertTrue(lastEvent().startsWith("about/mark_comment"));
        resolvable("market://" + id);
        about.findViewById(R.id.about_update_btn).performClick();
        assertEquals("market://" + id, shadowOf(about).getNextStartedActivity().getDataString());
        assertTrue(lastEvent().startsWith("about/update"));
        // Nothing resolves the privacy link, so the click must start nothing and must not throw.
        about.findViewById(R.id.ll_privacy).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void tenthQuickTapCopiesDeviceInfoAndPauseResetsCount() {
        ShadowLog.setLoggable("KikaTech", Log.ERROR);
        AboutActivity about = open();
        View version = about.findViewById(R.id.about_version_btn);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Nine taps, each followed by 400 ms of idle time. With the extra 200 ms below, the ninth
        // tap is 600 ms behind the tenth, and that tenth tap is expected not to copy anything.
        for (int i = 0; i < 9; i++) {
            version.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        version.performClick();
        assertFalse(clipboard.hasPrimaryClip());
        // Nine more taps with no time between them, together with the previous tap, make a run of
        // ten that copies the dump.
        for (int i = 0; i < 9; i++) version.performClick();
        String dump = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The dump begins with the package name line followed by DeviceUID, and also holds FCM
        // Token and Model lines.
        assertTrue(dump.startsWith("PackageName = " + app.getPackageName() + "\nDeviceUID = "));
        assertTrue(dump.contains("FCM Token = ") && dump.contains("Model = "));
    }

    @Test
    public void developerOptionsRowOnlyWhileEnabled() {
        PrefUtils.putBoolean("pref_developer_options", true);
        AboutActivity about = open();
        // The enabled preference adds a fifth row, at index 4, that opens
        // DeveloperOptionsActivity.
        assertEquals(5, about.containerLayout.getChildCount());
        about.containerLayout.getChildAt(4).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(DeveloperOptionsActivity.class.getName(), intent.getComponent().getClassName());
        DeveloperOptionsActivity options = Robolectric.buildActivity(DeveloperOptionsActivity.class, intent).setup().get();
        ((ViewGroup) options.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the first view in the options screen turned the preference off: reading it with
        // default true still gives false.
        assertFalse(PrefUtils.getBoolean("pref_developer_options", true));
        // A freshly opened About screen drops back to four rows.
        assertEquals(4, open().containerLayout.getChildCount());
    }

    /**
     * Collects the message of each log entry under the analytics tag, in the order ShadowLog
     * returns them, which lastEvent treats as oldest first.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
