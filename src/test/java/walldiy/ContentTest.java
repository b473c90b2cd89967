/*
 * Robolectric tests for the sound pack screen and the theme content screen. Sound tests open
 * SoundContentActivity with a name and a pack URL, drive its progress value, and run a download
 * against the stub server or an unreachable port, waiting with WallpaperTest.await. Theme tests
 * check that ThemeContentActivity passes a theme to KeyboardTryActivity, with a locked flag set by
 * the category, and from there to TryoutKeyboardActivity.
 */
package walldiy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bindings.SoundContentBinding;
import sound.SoundRepository;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the sound screen for a pack named pop at url.
     */
    private SoundContentActivity sound(String url) {
        Intent intent = new Intent(app, SoundContentActivity.class).putExtra("sound_name", "pop").putExtra("sound_url", url);
        return Robolectric.buildActivity(SoundContentActivity.class, intent).setup().get();
    }

    @Test
    public void soundProgressAndDownload() throws Exception {
        SoundContentActivity activity = sound(StubServer.start() + "packs/t1.json");
        SoundContentBinding binding = activity.getBinding();
        // After 42, the values 101 and -1 are expected to leave the bar and its text at 42.
        activity.progress.setValue(42);
        activity.progress.setValue(101);
        activity.progress.setValue(-1);
        assertEquals(42, binding.progressBar.getProgress());
        assertEquals("42%", binding.progressTV.getText().toString());
        // The done view stays hidden until a download finishes.
        assertEquals(View.GONE, binding.doneView.getVisibility());

        binding.downloadTV.performClick();
        // The download fetches packs/t1.json from the stub server, shows the done view, and stores
        // the sound under the name pop.
        WallpaperTest.await(() -> binding.doneView.getVisibility() == View.VISIBLE);
        assertEquals("pop", SoundRepository.getSound("pop").name);
    }

    @Test
    public void soundDownloadFailureToast() throws Exception {
        SoundContentActivity activity = sound("http://127.0.0.1:9/packs/t1.json");
        activity.getBinding().downloadTV.performClick();
        // A download from port 9 on loopback fails and shows the connection_error_network toast.
        WallpaperTest.await(() -> app.getString(R.string.connection_error_network).equals(ShadowToast.getTextOfLatestToast()));
    }

    private ThemeContentActivity content(String name, String category) {
        Intent intent = new Intent(app, ThemeContentActivity.class).putExtra("key_theme_name", name).putExtra("key_category_name", category);
        return Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
    }

    @Test
    public void themeContentOpensTryScreen() {
        // A theme in the for-you category: the screen finishes at once and opens
        // KeyboardTryActivity with key_locked true.
        ThemeContentActivity activity = content("com.ikeyboard.theme.t1", app.getString(R.string.title_category_foryou));
        assertTrue(activity.isFinishing());
        Intent tryIntent = shadowOf(activity).getNextStartedActivity();
        assertTrue(tryIntent.getBooleanExtra("key_locked", false) && tryIntent.getComponent().getClassName().equals(KeyboardTryActivity.class.getName()));

        KeyboardTryActivity tryActivity = Robolectric.buildActivity(KeyboardTryActivity.class, tryIntent).setup().get();
        // The try screen immediately starts TryoutKeyboardActivity for the same package.
        Intent tryout = shadowOf(tryActivity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals("com.ikeyboard.theme.t1", tryout.getStringExtra("key_package_name"));

        Intent other = shadowOf(content("com.ikeyboard.theme.t2", "Hot")).getNextStartedActivity();
        // Another category, here Hot, sends key_locked false; reading with default true proves the
        // extra is present and false.
        assertFalse(other.getBooleanExtra("key_locked", true));

        // A blank name starts nothing and leaves the screen open.
        ThemeContentActivity blank = content("  ", "Hot");
        assertFalse(blank.isFinishing());
        assertNull(shadowOf(blank).getNextStartedActivity());
    }
}
