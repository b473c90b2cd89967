/*
 * Handles observed values for six different screens from one observer class, with the branch
 * picked by the kind given at construction. Each branch casts the observed value and the target to
 * the types it expects, so a kind paired with the wrong target or value type fails with a
 * ClassCastException on the first update. Branches either toggle views in the target's binding,
 * show or load an ad, or start another activity. The two constructor fields are the only state,
 * and nothing is carried between calls.
 */
package app.ui.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.home.KeyboardHomeFragment;

import ads.AdController;
import ads.AdManager;

import textutils.StringUtils;

import loadstate.LoadState;

import analytics.AnalyticsLogger;

import diy.DiyThemeStatus;

import databinding.DiyThemeSaveBinding;
import bindings.SoundContentBinding;
import databinding.FragmentKeyboardHomeBinding;
import databinding.ThemeDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchObserver implements Observer {
    /**
     * Selects the branch: 0 sound content progress, 1 DIY theme save status, 2 wallpaper detail
     * reward click, 3 keyboard home load state, 4 theme content apply, and any other value the
     * theme detail loading bar.
     */
    public final int kind;
    /**
     * The screen the branch acts on; its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Stays null when no rewarded ad controller exists, and the later comparison then treats
        // it like an ad that is not ready.
        Object ready = null;
        // Reused per branch: in kind 0 it means the progress is in range, in kind 4 it means the
        // string is null or blank.
        boolean flag = true;
        switch (this.kind) {
            case 0:
                SoundContentActivity soundContentActivity = (SoundContentActivity) this.target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                int intValue = num.intValue();
                // Only 0 to 100 inclusive reaches the binding; for example 42 sets progress 42 and
                // text "42%", while -1 or 101 leave both untouched.
                if (intValue < 0 || intValue >= 101) {
                    flag = false;
                }
                if (flag) {
                    ((SoundContentBinding) soundContentActivity.getBinding()).setProgress(num);
                    ((SoundContentBinding) soundContentActivity.getBinding()).setProgressText(num + "%");
                }
                // Checked apart from the range test so that exactly 100 also reveals the done
                // view; this branch never hides it again.
                if (num.intValue() == 100) {
                    ((SoundContentBinding) soundContentActivity.getBinding()).doneView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.target;
                DiyThemeStatus diyThemeStatus = (DiyThemeStatus) obj;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(diyThemeStatus, "status");
                // APPLY shows the apply text and hides the ad background, the unlock label and the
                // loading indicator.
                if (diyThemeStatus == DiyThemeStatus.APPLY) {
                    AppCompatTextView appCompatTextView = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvDiyThemeSaveApply");
                    appCompatTextView.setVisibility(View.VISIBLE);
                    View view = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).bgAdView;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.bgAdView");
                    view.setVisibility(View.GONE);
                    AppCompatTextView appCompatTextView2 = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.tvAdUnlock");
                    appCompatTextView2.setVisibility(View.GONE);
                    ProgressBar progressBar = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).loadingIV;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingIV");
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // Any other status does the reverse: apply text and loading indicator hidden, ad
                // background and unlock label shown.
                AppCompatTextView appCompatTextView3 = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvDiyThemeSaveApply;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.tvDiyThemeSaveApply");
                appCompatTextView3.setVisibility(View.GONE);
                ProgressBar progressBar2 = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).loadingIV;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.loadingIV");
                progressBar2.setVisibility(View.GONE);
                View view2 = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).bgAdView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.bgAdView");
                view2.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView4 = ((DiyThemeSaveBinding) diyThemeSaveActivity.getBinding()).tvAdUnlock;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "binding.tvAdUnlock");
                appCompatTextView4.setVisibility(View.VISIBLE);
                return;
            case 2:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                AdManager adManager = AdManager.INSTANCE;
                AdController rewardedAd = adManager.getAd("general_rewarded");
                if (rewardedAd != null) {
                    ready = Boolean.valueOf(rewardedAd.isReady(null));
                }
                // areEqual accepts the null left side, so a missing controller takes the else path
                // just like an unready ad.
                if (Intrinsics.areEqual(ready, Boolean.TRUE)) {
                    AdController readyAd = adManager.getAd("general_rewarded");
                    if (readyAd != null) {
                        readyAd.show(wallpaperDetailActivity);
                    }
                } else {
                    // With no ready ad it marks a pending reward on the detail view model,
                    // requests a load for the same placement and sets the shared loading flag to
                    // true.
                    wallpaperDetailActivity.getDetailViewModel().pendingReward = true;
                    adManager.loadAd(wallpaperDetailActivity, "general_rewarded", null);
                    wallpaperDetailActivity.getSharedViewModel().showLoading.setValue(Boolean.TRUE);
                }
                // Logged on both paths, whether the ad was shown or only requested.
                AnalyticsLogger.logEvent(wallpaperDetailActivity.getApplicationContext(), "wallpaper_detail_page", "reward_click", wallpaperDetailActivity.getTrackExtra());
                return;
            case 3:
                KeyboardHomeFragment keyboardHomeFragment = (KeyboardHomeFragment) this.target;
                LoadState loadState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(keyboardHomeFragment, "this$0");
                FragmentKeyboardHomeBinding homeBinding = (FragmentKeyboardHomeBinding) keyboardHomeFragment.binding;
                Intrinsics.checkNotNull(homeBinding);
                // Both indicators are cleared first so each update leaves at most one of them
                // visible.
                homeBinding.statusView.setErrorVisible(false);
                homeBinding.statusView.setLoadingVisible(false);
                // A null state maps to -1; the fragment's switch map gives 1 for the state that
                // shows loading and 2 for the one that shows the error, and any other value leaves
                // both hidden.
                int stateCase = loadState == null ? -1 : KeyboardHomeFragment.WhenMappings.$SwitchMap$loadstate$LoadState[loadState.ordinal()];
                if (stateCase != 1) {
                    if (stateCase == 2) {
                        homeBinding.statusView.setErrorVisible(true);
                        return;
                    }
                    return;
                }
                homeBinding.statusView.setLoadingVisible(true);
                return;
            case 4:
                ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                // flag ends false only for a non-null, non-blank string such as a theme name;
                // null, an empty string or spaces do nothing at all.
                if (str != null && !StringUtils.isBlank(str)) {
                    flag = false;
                }
                if (!flag) {
                    String stringExtra = themeContentActivity.getIntent().getStringExtra("key_category_name");
                    // key_locked is true only when the category name extra equals the
                    // title_category_foryou string; a missing extra gives null and so false.
                    boolean keyLocked = Intrinsics.areEqual(stringExtra, themeContentActivity.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(themeContentActivity, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", str);
                    intent.putExtra("key_locked", keyLocked);
                    intent.putExtra("index", -1);
                    themeContentActivity.startActivity(intent);
                    // The apply ad is shown, when a controller exists, after the try screen is
                    // started and before this activity finishes.
                    AdController applyAd = AdManager.INSTANCE.getAd("apply");
                    if (applyAd != null) {
                        applyAd.show(themeContentActivity);
                    }
                    themeContentActivity.finish();
                    return;
                }
                return;
            default:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
                View loadingBar = ((ThemeDetailBinding) themeDetailActivity.getBinding()).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                // A null Boolean fails this check; true makes the loading bar visible and false
                // uses GONE so it takes no layout space.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                loadingBar.setVisibility(bool2.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public SwitchObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
