/*
 * Robolectric tests of the DIY theme save screen. Each test starts DiyThemeSaveActivity through
 * open, putting its extras on the intent, and drives it through its binding, view model and ad
 * listener. The main test follows the reward path: preview layout, an unlock tap that leaves the
 * status at PURCHASE, a simulated reward that saves the theme and sets the chosen sound, then
 * apply. Apply routes to keyboard setup until the app's input method is enabled and default.
 * Analytics are checked by reading back, through ShadowLog, the messages logged under
 * AnalyticsLogger.TAG.
 */
package walldiy;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowLog;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import analytics.AnalyticsLogger;
import databinding.DiyThemeSaveBinding;
import diy.DiyThemeStatus;
import player.SoundPlayer;
import sound.SoundRepository;
import theme.ThemeInfo;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class DiyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Prefix match, so a message with extra text after the event name still counts; true if any
     * captured analytics message starts with the event.
     */
    private static boolean logged(String event) {
        return loggedEvents().stream().anyMatch(e -> e.startsWith(event));
    }

    /**
     * setClass changes and returns the caller's intent, so its extras reach the activity; setup()
     * runs create, start, resume and visible, so views are attached before the test reads them.
     */
    private DiyThemeSaveActivity open(Intent intent) {
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, intent.setClass(app, DiyThemeSaveActivity.class)).setup().get();
    }

    @Test
    public void rewardSavesThemeThenApply() throws Exception {
        // SoundRepository.file only gives the path. Creating an empty file there makes the "pop"
        // sound exist for the activity, and the folders come first because createNewFile fails
        // without them.
        File pop = SoundRepository.file(app, "pop");
        pop.getParentFile().mkdirs();
        pop.createNewFile();
        DiyThemeSaveActivity activity = open(new Intent().putExtra("sound", "pop"));
        DiyThemeSaveBinding binding = activity.getBinding();
        // The second left-hand key's left margin must be twice the key margin dimension, e.g. 6 px
        // for a 3 px dimension.
        assertEquals(2 * app.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin), ((ViewGroup.MarginLayoutParams) activity.getMPreviewHolder().leftKeys.get(1).getLayoutParams()).leftMargin);
        assertTrue(binding.tvAdUnlock.isShown() && !binding.tvDiyThemeSaveApply.isShown());
        ImageView background = activity.getMPreviewHolder().background;
        // The keyboard preview is looked up beside the background, in the background's parent, so
        // both heights can be compared.
        View keys = ((View) background.getParent()).findViewById(R.id.preview_keyboard_1);
        assertTrue(keys.getHeight() > 0 && background.getHeight() == keys.getHeight());
        // With no bg_image extra the background must be a ColorDrawable of this opaque colour; any
        // other drawable makes the cast throw.
        assertEquals(0xFF6A3FB5, ((ColorDrawable) background.getDrawable()).getColor());

        // the rewarded ad is never ready: unlocking only asks for a load
        binding.tvAdUnlock.performClick();
        // Runs the work the click posted to the main looper before the status is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(DiyThemeStatus.PURCHASE, activity.getViewModel().status.getValue());
        assertTrue(logged("diy_finish_page/unlock_click"));

        // Calls the reward callback directly with the rewarded unit name. The save is checked
        // right after with no looper idle, so it must happen within this call.
        activity.getAdListener().onApplySuccess("general_rewarded");
        ThemeInfo saved = activity.getViewModel().savedTheme;
        assertTrue(binding.tvDiyThemeSaveApply.isShown() && !binding.bgAdView.isShown());
        assertEquals("pop", SoundPlayer.getInstance().getSound().name);
        // A freshly built ThemeManager must list the saved package among its custom themes.
        assertTrue(new ThemeManager().customThemes.stream().anyMatch(t -> t.pkgName.equals(saved.pkgName)));
        assertTrue(logged("theme_customized_save/success"));

        // The input method is not enabled yet, so apply opens SetupKeyboardActivity and leaves the
        // theme unapplied.
        binding.tvDiyThemeSaveApply.performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ThemeManager.Holder.INSTANCE.isCurrentTheme(saved.pkgName));

        String ime = "com.android.inputmethod.latin.LatinIME";
        // Makes the app's LatinIME enabled through the shadow InputMethodManager and the default
        // through the secure setting, written as package/class; after that the same tap applies
        // the theme and finishes.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(app.getPackageName(), ime, "Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + ime);
        binding.tvDiyThemeSaveApply.performClick();
        assertTrue(ThemeManager.Holder.INSTANCE.isCurrentTheme(saved.pkgName));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAndBackFinish() {
        // Two separate activities, one per exit path; the close event is checked only once, so
        // either path logging it passes.
        DiyThemeSaveActivity close = open(new Intent()), back = open(new Intent());
        close.getBinding().ivDiyThemeSaveClose.performClick();
        back.onBackPressed();
        assertTrue(close.isFinishing() && back.isFinishing() && logged("diy_finish_page/close"));
    }

    @Test
    public void backgroundDownloadFailureToast() throws Exception {
        // The test expects the background download from this loopback address to fail.
        DiyThemeSaveActivity activity = open(new Intent().putExtra("bg_image", "http://127.0.0.1:9/img/bg.png"));
        // The download result arrives off the main thread, so WallpaperTest.await polls, idling
        // the looper, until the latest toast shows the network error text.
        WallpaperTest.await(() -> app.getString(R.string.connection_error_network).equals(ShadowToast.getTextOfLatestToast()));
        // A failed download sets no status.
        assertNull(activity.getViewModel().status.getValue());
    }

    /**
     * Messages of every log entry under the analytics tag, in logged order; empty if nothing was
     * logged.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
