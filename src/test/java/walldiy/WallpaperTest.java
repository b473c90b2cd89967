/*
 * Robolectric tests of the wallpaper detail screen and its set-as sheet, run against StubServer on
 * a loopback port. open starts WallpaperDetailActivity with a Wallpaper extra and waits for its
 * list to load, and preview fetches the first row's holder. One test covers a locked wallpaper,
 * whose action only asks for a reward, and a "more wallpapers" row that opens another wallpaper.
 * The other drives the set-as sheet for home, lock and both screens, a failed download and a tap
 * outside. Results are read back from the shadow WallpaperManager, and await is shared with
 * DiyTest for any wait on background work.
 */
package walldiy;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowLog;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import analytics.AnalyticsLogger;
import app.ui.wallpaper.WallpaperSetAsFragment;
import bindings.WallpaperSetAsBinding;
import stubserver.StubServer;
import wallpaper.detail.WallpaperPreviewViewHolder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks so background
     * threads can progress and their posted results run. It stops after 10000 ms, then checks once
     * more, so a success on the last round still passes and anything else fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private WallpaperDetailActivity open(Wallpaper wallpaper) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class).putExtra("wallpaper", wallpaper);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // The detail list counts as loaded once its last item is a WallpaperItem, the kind the
        // "more wallpapers" rows hold.
        await(() -> activity.adapter.items.get(activity.adapter.getItemCount() - 1) instanceof WallpaperItem);
        return activity;
    }

    private static WallpaperPreviewViewHolder preview(WallpaperDetailActivity activity) {
        // Position 0 holds the preview row; the result is null if that row isn't bound.
        return (WallpaperPreviewViewHolder) ((RecyclerView) activity.findViewById(R.id.wallpaperRV)).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void detailListsMoreAndUnlockWaitsForReward() throws Exception {
        String base = StubServer.start();
        // The arguments follow key, title, thumb, image, author, then a last value: with 1 the
        // action reads "Unlock", while w1 with 0 goes straight to the set-as sheet.
        WallpaperDetailActivity activity = open(new Wallpaper("w2", "Wings", base + "img/w2t.png", base + "img/w2.png", "Leo", 1));
        WallpaperPreviewViewHolder holder = preview(activity);
        assertEquals("@Leo", holder.binding.tvAuthorName.getText().toString());
        assertEquals("Unlock", holder.binding.tvAction.getText().toString());

        // Unlocking only marks a reward as pending, shows loading and logs the click. No reward
        // arrives, so after idling no set-as fragment has been added.
        holder.binding.tvAction.performClick();
        assertTrue(activity.getDetailViewModel().pendingReward);
        assertEquals(Boolean.TRUE, activity.getSharedViewModel().showLoading.getValue());
        assertTrue(loggedEvents().stream().anyMatch(e -> e.startsWith("wallpaper_detail_page/reward_click")));
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.setAsContainer));

        // a "more wallpapers" row opens that wallpaper
        int last = activity.adapter.getItemCount() - 1;
        // The last row is created with the more_wallpaper_item view type and bound by hand rather
        // than taken from the RecyclerView. Its click starts another detail screen carrying the
        // wallpaper that the stub data puts in that row.
        RecyclerView.ViewHolder row = activity.adapter.onCreateViewHolder(activity.findViewById(R.id.wallpaperRV), R.layout.more_wallpaper_item);
        activity.adapter.onBindViewHolder(row, last);
        row.itemView.performClick();
        assertEquals("w4", ((Wallpaper) shadowOf(activity).getNextStartedActivity().getParcelableExtra("wallpaper")).getKey());
    }

    /**
     * Puts the sheet, with the wallpaper argument (which may be null), into setAsContainer.
     * commitNow attaches it at once, and the idle runs work the fragment posted during creation.
     */
    private static WallpaperSetAsFragment show(WallpaperDetailActivity activity, Wallpaper wallpaper) {
        WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
        Bundle args = new Bundle();
        args.putParcelable("wallpaper", wallpaper);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.setAsContainer, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /**
     * Taps the option and waits until the sheet removes itself, the sign that applying finished.
     */
    private void choose(WallpaperDetailActivity activity, Wallpaper wallpaper, int option) throws Exception {
        WallpaperSetAsFragment fragment = show(activity, wallpaper);
        fragment.requireView().findViewById(option).performClick();
        await(() -> !fragment.isAdded());
    }

    private static Bitmap wallpaper(int which) {
        // The bitmap the shadow WallpaperManager holds for that screen flag; null while none was
        // set.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    @Test
    public void setAsAppliesTheChosenScreens() throws Exception {
        String base = StubServer.start();
        WallpaperDetailActivity activity = open(new Wallpaper("w1", "Violet Sky", base + "img/w1t.png", base + "img/w1.png", "Mia", 0));
        preview(activity).binding.tvAction.performClick();
        shadowOf(getMainLooper()).idle();
        WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setAsContainer);
        WallpaperSetAsBinding binding = (WallpaperSetAsBinding) fragment.binding;
        // The sheet shows its options and has inflated an ad view into adFrame.
        assertTrue(binding.setAsBothTV.isShown() && binding.adFrame.getChildCount() > 0);

        // home screen, from the image address through Glide
        binding.setAsWallpaperTV.performClick();
        // While the image loads the options hide and the progress bar shows; only the home flag
        // ends up set.
        assertTrue(!binding.setAsWallpaperTV.isShown() && binding.progressBar.isShown());
        await(() -> !fragment.isAdded());
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));

        // lock screen, with no wallpaper: the default wallpaper
        choose(activity, null, R.id.setAsLockscreenTV);
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        // both screens, a wallpaper without an image address (ApplyWallpaperTask)
        choose(activity, new Wallpaper("w9", "Thumb", base + "img/w9t.png", "", null, 0), R.id.setAsBothTV);
        // Both flags must hold the very same bitmap object.
        assertSame(wallpaper(WallpaperManager.FLAG_SYSTEM), wallpaper(WallpaperManager.FLAG_LOCK));
        // an image that fails to download: the progress bar goes and the options come back
        WallpaperSetAsBinding failed = (WallpaperSetAsBinding) show(activity, new Wallpaper("w8", "Gone", base + "w8t.png", base + "w8.png", null, 0)).binding;
        failed.setAsWallpaperTV.performClick();
        await(() -> failed.setAsWallpaperTV.isShown() && !failed.progressBar.isShown());
        // a tap outside the sheet closes it (set by the task posted in onViewCreated)
        choose(activity, null, R.id.touchView);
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
