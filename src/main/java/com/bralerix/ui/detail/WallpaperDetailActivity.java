/*
 * Shows one wallpaper from the intent as a list: its preview, a native ad and a title, followed by
 * more wallpapers fetched from page 1 of the server list. The preview's action button opens the
 * set-as sheet for an unlocked wallpaper; for a locked one it sets unlockClick, which a
 * SwitchObserver watches. As a listener of the general_rewarded ad, the activity opens the set-as
 * sheet on onApplySuccess and hides the loading overlay on success or failure. Tapping a listed
 * wallpaper starts a new detail screen for it.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.List;

import ads.AdCallback;
import ads.AdController;
import ads.AdManager;
import app.ui.observers.SwitchObserver;
import app.ui.wallpaper.WallpaperSetAsFragment;
import ext.Extensions;
import http.NetworkRequest;
import kotlin.Unit;
import tracking.Tracker;
import wallpaper.detail.WallpaperPreviewAdapter;

/** One wallpaper ("wallpaper" extra): its preview with apply or unlock, then more wallpapers from the server. */
public final class WallpaperDetailActivity extends AppCompatActivity implements WallpaperSetAsFragment.OnSetAsListener, AdCallback {
    /**
     * Static entry point. start puts the wallpaper into the wallpaper extra that onCreate reads.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        public void start(Context context, Wallpaper wallpaper) {
            context.startActivity(new Intent(context, WallpaperDetailActivity.class).putExtra("wallpaper", wallpaper));
        }
    }

    /**
     * Kept in the activity's ViewModelStore, so it outlives configuration changes.
     */
    public static final class DetailViewModel extends ViewModel {
        /** A reward was asked for while no rewarded ad was ready. */
        public boolean pendingReward;
        /**
         * Set to true by the action button for a locked wallpaper; a SwitchObserver reacts to it.
         */
        public final MutableLiveData<Boolean> unlockClick = new MutableLiveData<>();
    }

    public static final class SharedViewModel extends ViewModel {
        /**
         * Starts false. When true, loadingView is shown; when false, it is gone.
         */
        public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(false);
    }

    public final WallpaperPreviewAdapter adapter = new WallpaperPreviewAdapter();
    /**
     * A single instance, so the request callback removes exactly this placeholder.
     */
    private final LoadingItem loadingItem = new LoadingItem();
    private Wallpaper wallpaper;
    /**
     * ViewModelProvider returns the same instance for this activity on each call, so every caller
     * shares one view model.
     */
    public DetailViewModel getDetailViewModel() {
        return new ViewModelProvider(this).get(DetailViewModel.class);
    }

    public SharedViewModel getSharedViewModel() {
        return new ViewModelProvider(this).get(SharedViewModel.class);
    }

    public Tracker.Extra getTrackExtra() {
        // Without a wallpaper, the key is an empty string.
        return Extensions.trackExtra(this).put("key", wallpaper == null ? "" : wallpaper.getKey());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        // Read before the list is built, because the preview item holds it.
        wallpaper = getIntent().getParcelableExtra("wallpaper");
        RecyclerView list = findViewById(R.id.wallpaperRV);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.items.add(new WallpaperPreviewItem(wallpaper));
        adapter.items.add(new NativeAdItem(AdManager.INSTANCE.getAd("native")));
        adapter.items.add(new TitleItem(getString(R.string.more_wallpapers)));
        // The loading row goes last, so fetched wallpapers follow the title once it is removed.
        adapter.items.add(loadingItem);
        adapter.onActionClick = () -> {
            // Locked wallpapers go through the unlock flow; unlocked ones open the set-as sheet at
            // once.
            if (WallpaperKt.isLocked(wallpaper)) {
                getDetailViewModel().unlockClick.setValue(true);
            } else {
                showSetAs();
            }
            // Returns Unit because the adapter's callbacks are Kotlin functions.
            return Unit.INSTANCE;
        };
        adapter.onWallpaperSelected = selected -> {
            // Each pick starts another detail activity on top of this one rather than refreshing
            // it.
            companion.start(this, selected);
            return Unit.INSTANCE;
        };
        getDetailViewModel().unlockClick.observe(this, new SwitchObserver(this, 2));
        View loadingView = findViewById(R.id.loadingView);
        getSharedViewModel().showLoading.observe(this, show -> loadingView.setVisibility(show ? View.VISIBLE : View.GONE));
        AdController rewarded = AdManager.INSTANCE.getAd("general_rewarded");
        // Registered only when the ad exists; onDestroy removes it under the same check.
        if (rewarded != null) {
            rewarded.addListener(this);
        }
        RequestManager.getInstance().getApi().getWallpapers(1).enqueue(new RequestManager.Callback() {
            @Override
            public void success(NetworkRequest response, Object result) {
                adapter.items.remove(loadingItem);
                // A null result or null data adds nothing, leaving only the preview, ad and title.
                List<Wallpaper> more = result == null ? null : ((ResultData<List<Wallpaper>>) result).data;
                for (int i = 0; more != null && i < more.size(); i++) {
                    // Skips the wallpaper already shown, matched by key. For example, if page 1
                    // has keys a, b and c and this one is b, only a and c are added.
                    if (wallpaper == null || !more.get(i).getKey().equals(wallpaper.getKey())) {
                        adapter.items.add(new WallpaperItem(more.get(i)));
                    }
                }
                // The whole list is refreshed, since one item was removed and any number may have
                // been added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // On failure the placeholder is still removed, leaving the preview, ad and title.
                adapter.items.remove(loadingItem);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Looked up again by name. Removing the listener pairs with the addListener in onCreate,
        // so the ad keeps no reference to this destroyed activity.
        AdController rewarded = AdManager.INSTANCE.getAd("general_rewarded");
        if (rewarded != null) {
            rewarded.removeListener(this);
        }
        super.onDestroy();
    }

    private void showSetAs() {
        WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
        Bundle args = new Bundle();
        args.putParcelable("wallpaper", wallpaper);
        fragment.setArguments(args);
        // Uses replace, so opening the sheet again swaps in a fresh one instead of stacking a
        // second.
        getSupportFragmentManager().beginTransaction().replace(R.id.setAsContainer, fragment).commit();
    }

    /** The reward came: the wallpaper is unlocked for this visit and can be set. */
    @Override
    public void onApplySuccess(String oid) {
        // Clears the pending reward flag once the reward has arrived.
        getDetailViewModel().pendingReward = false;
        getSharedViewModel().showLoading.setValue(false);
        showSetAs();
    }

    @Override
    public void onApplyFailed(String oid) {
        // A failure only hides the overlay; the wallpaper stays locked.
        getSharedViewModel().showLoading.setValue(false);
    }

    @Override
    public void onSetAsSelected(Integer which) {
        // Closes the set-as sheet if it is present, then confirms with a toast.
        Fragment sheet = getSupportFragmentManager().findFragmentById(R.id.setAsContainer);
        if (sheet != null) {
            getSupportFragmentManager().beginTransaction().remove(sheet).commit();
        }
        Toast.makeText(this, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
    }
}
