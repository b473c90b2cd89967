/*
 * Activity where the user tries out a keyboard theme. It reads the tryout type, package, source
 * and target from the launching intent, shows the theme in the toolbar and, for preview types, in
 * a keyboard preview container. It then either applies the theme or shows the typing preview.
 * setupViews and initData are BindingActivity hooks that work on the binding built by
 * inflateViewBinding. The intent fields set in initData drive the toolbar, the analytics events
 * and the preview decisions. Lifecycle overrides pause and resume the preview, load and show ads,
 * track visibility and detach listeners. IntentFactory builds the launching intents with the same
 * extra keys initData reads.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import logging.AnalyticsLogger;

import theme.ThemeInfo;
import theme.ThemeManager;

import diytheme.DiyTheme;

import packtheme.PackTheme;

import setup.SetupHelper;

import callbacks.TryoutResultCallback;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import onlinetheme.OnlineTheme;

import utils.DeviceInfo;
import util.PreviewHelper;

import livetheme.LiveTheme;

import keyboardlayout.KeyboardLayoutHelper;

import listeners.ActivateClickListener;

import session.SessionUtils;

import ads.AdController;
import ads.AdManager;

import ime.ImeChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import databinding.TryoutKeyboardBinding;

import observers.DownloadProgressObserver;
import observers.DownloadStateObserver;

import stats.ParamsFactory;

import analytics.Analytics;

import events.KeyboardEvent;

import kotlin.coroutines.EmptyCoroutineContext;

import rate.RatePreferences;

import tryoutmodel.ThemeObserver;
import tryoutmodel.TitleLoader;
import tryoutmodel.TryoutAdapter;
import tryoutmodel.TryoutViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.StorePreviewAction;

public final class TryoutKeyboardActivity extends BindingActivity {

    /**
     * Supplies the TryoutViewModel on the first getViewModel call; the view-model store and
     * factory come from helper objects built with this activity.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity is started; results go to TryoutResultCallback.
     */
    public final ActivityResultLauncher<Intent> intentLauncher;
    /**
     * Defaults to 1. Types 1 and 3 count as preview tryouts, and 15 takes a separate analytics
     * path in initData.
     */
    public int tryoutType;

    /**
     * Never null: starts as "" and initData replaces a missing extra with "". Empty means no
     * specific theme, so the toolbar shows the current theme and the preview is shown directly.
     */
    public String packageName;

    /**
     * Selects, together with target, what getAnalyticsKey and getAnalyticsName report, and is
     * logged as the "source" parameter.
     */
    public String source;

    /**
     * Reported as both analytics key and name when source is exactly "more_keyboard".
     */
    public String target;

    /**
     * Created in setupViews and detached from the root's layout observer in onDestroy; onDestroy
     * skips it while it is still null.
     */
    public KeyboardLayoutHelper keyboardLayoutHelper;

    public final TryoutAdapter adapter;

    /**
     * Posted after a 200 ms delay by showPreview; the same instance is reused on each call.
     */
    public final StorePreviewAction showPreviewRunnable;

    /**
     * Detached from the "native4" ad controller in onDestroy.
     */
    public final AdListener adListener;

    /**
     * Registered with the KeyboardLayoutHelper in setupViews; counts keyboard showings to decide
     * when to show the rate dialog.
     */
    public final KeyboardLayoutHelper.Listener setupListener;

    /**
     * Backs the static createIntent; IntentFactory has no fields, so one shared instance is
     * enough.
     */
    public static final IntentFactory factory = new IntentFactory();

    /**
     * Sets defaults so the intent-backed fields are never null before initData: type 1 and empty
     * strings.
     */
    public TryoutKeyboardActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TryoutResultCallback(this, 1));
        this.intentLauncher = registerForActivityResult;
        ViewModelFactory viewModelFactory = new ViewModelFactory(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new ViewModelStoreProducer(this), viewModelFactory);
        this.tryoutType = 1;
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewRunnable = new StorePreviewAction(this, 6);
        this.adListener = new AdListener();
        this.setupListener = new KeyboardLayoutHelper.Listener() {
            @Override
            public final void onKeyboardShown() {
                TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                RatePreferences ratePreferences = new RatePreferences(activity);
                boolean rateEnabled = ratePreferences.isRateEnabled();
                int count = ratePreferences.prefs.getInt("setup_keyboard_complete_count", 0);
                // Counts showings up to two while rating is enabled. A stored count of 0 saves 1.
                // A count of 1 saves 2, shows the rate dialog, sets the rate flag and logs the
                // dialog event. At 2 or more, or with rating disabled, nothing is written, so this
                // path shows the dialog only on the second counted showing.
                if (count < 2 && rateEnabled) {
                    int newCount = count + 1;
                    if (newCount == 2) {
                        ratePreferences.showRateDialog(activity, null);
                        ratePreferences.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        AnalyticsLogger.logEvent(activity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    ratePreferences.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onKeyboardHidden() {
            }
        };
    }

    /**
     * ViewModelLazy caches its value, so the first call creates the view model and later calls
     * return the same instance; the cast is needed because the lazy is used without a type
     * argument.
     */
    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Types 1 and 3 are the ones createPackageIntent and createSelectedPackageIntent set. Only
     * these hand the package to the keyboard preview container and pause and resume it.
     */
    public final boolean isPreviewTryout() {
        int type = this.tryoutType;
        return type == 1 || type == 3;
    }

    /**
     * Maps the source to the analytics key. "keyboard" and "diy" report themselves,
     * "more_keyboard" reports the target, and any other source, including "", reports the package
     * name. Every hash comparison is followed by equals, so only exact strings match. Example:
     * source "diy" with package "p" gives "diy", and source "" gives "p".
     */
    public final String getAnalyticsKey() {
        String str = this.source;
        int hashCode = str.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367) {
                    if (str.equals("keyboard")) {
                        return "keyboard";
                    }
                }
            } else if (str.equals("diy")) {
                return "diy";
            }
        } else if (str.equals("more_keyboard")) {
            return this.target;
        }
        return this.packageName;
    }

    /**
     * Same source mapping as getAnalyticsKey, but the fallback is the theme name the toolbar
     * shows. It therefore depends on the toolbar having been bound first, as initData does before
     * logging.
     */
    public final String getAnalyticsName() {
        String str = this.source;
        int hashCode = str.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367) {
                    if (str.equals("keyboard")) {
                        return "keyboard";
                    }
                }
            } else if (str.equals("diy")) {
                return "diy";
            }
        } else if (str.equals("more_keyboard")) {
            return this.target;
        }
        return ((TryoutKeyboardBinding) getBinding()).toolBar.getThemeName();
    }

    /**
     * Resolves the package through ThemeManager's online themes, then live themes, then findTheme.
     * It applies the first match and publishes true on themeApplied; with no match it applies
     * nothing and publishes false.
     */
    public final void ensureThemeInstalled() {
        TryoutViewModel viewModel = getViewModel();
        String pkg = this.packageName;
        ThemeManager themeManager = ThemeManager.ThemeManagerHolder.INSTANCE;
        ThemeInfo theme = themeManager.getOnlineTheme(pkg);
        if (theme == null) {
            theme = themeManager.getLiveTheme(pkg);
        }
        if (theme == null) {
            // scans the pack themes; the match is not used
            Iterator it = ((ArrayList) ThemeManager.ThemeManagerHolder.INSTANCE.getPackThemes()).iterator();
            while (it.hasNext() && !Objects.equals(((PackTheme) it.next()).pkgName, pkg)) {
            }
        }
        if (theme == null) {
            theme = ThemeManager.ThemeManagerHolder.INSTANCE.findTheme(pkg);
        }
        if (theme == null) {
            viewModel.themeApplied.setValue(Boolean.FALSE);
        } else {
            ThemeManager.ThemeManagerHolder.INSTANCE.applyTheme(theme);
            viewModel.themeApplied.setValue(Boolean.TRUE);
        }
    }

    /**
     * Hides the preview frame and the activate label at once, then schedules showPreviewRunnable
     * on the try-out edit text 200 ms later.
     */
    public final void showPreview() {
        FrameLayout frameLayout = ((TryoutKeyboardBinding) getBinding()).flPreview;
        frameLayout.setVisibility(View.GONE);
        AppCompatTextView appCompatTextView = ((TryoutKeyboardBinding) getBinding()).tvActivate;
        appCompatTextView.setVisibility(View.GONE);
        ((TryoutKeyboardBinding) getBinding()).etKeyboardTry.postDelayed(this.showPreviewRunnable, 200L);
    }

    /**
     * Falls back to showPreview only when PreviewHelper.showKeyboard returns false for the try-out
     * edit text.
     */
    public final void showPreviewIfNeeded() {
        if (!PreviewHelper.showKeyboard(this, ((TryoutKeyboardBinding) getBinding()).etKeyboardTry)) {
            showPreview();
        }
    }

    /**
     * Passes no theme, so createThemeIntent's non-theme branch runs and the intent gets type 15,
     * an empty package and an empty source.
     */
    public static final Intent createIntent(Context context) {
        return factory.createThemeIntent(context, "", null);
    }

    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    @Override
    public final void initData() {
        // With no intent, the constructor defaults stay. With an intent, each missing string extra
        // becomes "" and a missing type becomes 1, so later length() and equals calls never see
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String packageNameExtra = intent.getStringExtra("key_package_name");
            if (packageNameExtra == null) {
                packageNameExtra = "";
            }
            this.packageName = packageNameExtra;
            String sourceExtra = intent.getStringExtra("key_source");
            if (sourceExtra == null) {
                sourceExtra = "";
            }
            this.source = sourceExtra;
            String targetExtra = intent.getStringExtra("key_target");
            if (targetExtra == null) {
                targetExtra = "";
            }
            this.target = targetExtra;
        }
        // Only preview types hand the package to the keyboard preview container; other types leave
        // it untouched.
        if (isPreviewTryout()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerView = ((TryoutKeyboardBinding) getBinding()).recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // Runs TitleLoader in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TitleLoader(this, null));
        ((TryoutKeyboardBinding) getBinding()).toolBar.bindThemePackage(this.packageName);
        // With no package, the preview is shown directly. With a package, whether or not the
        // keyboard is enabled, a theme that is not yet current goes through ensureThemeInstalled,
        // and the current theme goes straight to the preview.
        if (!(this.packageName.length() != 0)) {
            showPreviewIfNeeded();
        } else {
            boolean currentTheme = ThemeManager.ThemeManagerHolder.INSTANCE.isCurrentTheme(this.packageName);
            if (!currentTheme) {
                ensureThemeInstalled();
            } else {
                showPreviewIfNeeded();
            }
        }
        ((TryoutKeyboardBinding) getBinding()).toolBar.setNavigationListener(new Function0<Unit>() {
            // Hides the soft keyboard before finishing; finish in turn tries to show the "apply"
            // ad.
            @Override
            public final Unit invoke() {
                PreviewHelper.hideKeyboard(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        ((TryoutKeyboardBinding) getBinding()).tvActivate.setOnClickListener(new ActivateClickListener(this, 8));
        // Type 15 logs only its own open event with base parameters and returns early, so the
        // theme_apply_page show event is not logged for it.
        if (this.tryoutType == 15) {
            Context context = App.getContext();
            Analytics.EventParams params = ParamsFactory.newParams(context);
            analytics.AnalyticsLogger.logEvent(null, "check_out_activity_layout", "check_out_activity_layout_kb_open", params);
            return;
        }
        Context context = App.getContext();
        Analytics.EventParams params = ParamsFactory.newParams(context);
        // getAnalyticsName may read the toolbar title, which is why the toolbar is bound earlier
        // in this method.
        params.put("name", getAnalyticsName());
        params.put("key", getAnalyticsKey());
        // The launch count is sent as a decimal string, as all parameters here are strings.
        params.put("n", String.valueOf(SessionUtils.getLaunchCount(this)));
        params.put("source", this.source);
        analytics.AnalyticsLogger.logEvent(null, "theme_apply_page", "show", params);
    }

    @Override
    public final ViewBinding inflateViewBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout further down, so another
        // root type throws ClassCastException.
        View view = getLayoutInflater()
                .inflate(com.ikeyboard.theme.purple.lux.butterfly.R.layout.tryout_keyboard_activity, null, false);
        // id is reassigned just before each lookup. When any required child is missing, the code
        // skips to the throw below with id still naming that child, so the error names the first
        // absent view. Some children are only checked for presence and are not passed to the
        // binding.
        int id = com.ikeyboard.theme.purple.lux.butterfly.R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                com.ikeyboard.theme.purple.lux.butterfly.R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            id = com.ikeyboard.theme.purple.lux.butterfly.R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                    com.ikeyboard.theme.purple.lux.butterfly.R.id.adContainer);
            if (adContainer != null) {
                id = com.ikeyboard.theme.purple.lux.butterfly.R.id.bgIV;
                AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view,
                        com.ikeyboard.theme.purple.lux.butterfly.R.id.bgIV);
                if (bgIV != null) {
                    id = com.ikeyboard.theme.purple.lux.butterfly.R.id.et_keyboard_try;
                    AppCompatEditText etKeyboardTry = (AppCompatEditText) ViewBindings.findChildViewById(view,
                            com.ikeyboard.theme.purple.lux.butterfly.R.id.et_keyboard_try);
                    if (etKeyboardTry != null) {
                        id = com.ikeyboard.theme.purple.lux.butterfly.R.id.flActivate;
                        FrameLayout flActivate = (FrameLayout) ViewBindings.findChildViewById(view,
                                com.ikeyboard.theme.purple.lux.butterfly.R.id.flActivate);
                        if (flActivate != null) {
                            id = com.ikeyboard.theme.purple.lux.butterfly.R.id.flPreview;
                            FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(view,
                                    com.ikeyboard.theme.purple.lux.butterfly.R.id.flPreview);
                            if (flPreview != null) {
                                id = com.ikeyboard.theme.purple.lux.butterfly.R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(view,
                                        com.ikeyboard.theme.purple.lux.butterfly.R.id.inputView);
                                if (inputView != null) {
                                    id = com.ikeyboard.theme.purple.lux.butterfly.R.id.ivEmojiAction;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                                            com.ikeyboard.theme.purple.lux.butterfly.R.id.ivEmojiAction) != null) {
                                        id = com.ikeyboard.theme.purple.lux.butterfly.R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                com.ikeyboard.theme.purple.lux.butterfly.R.id.keyPopupTV) != null) {
                                            id = com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                    com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardBackgroundIV)
                                                    != null) {
                                                id = com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardParent;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view,
                                                        com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardParent)
                                                        != null) {
                                                    id = com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardView;
                                                    if ((KeyboardView) ViewBindings.findChildViewById(view,
                                                            com.ikeyboard.theme.purple.lux.butterfly.R.id.keyboardView)
                                                            != null) {
                                                        id = com.ikeyboard.theme.purple.lux.butterfly.R.id.moreOptionIV;
                                                        if ((ImageView) ViewBindings.findChildViewById(view,
                                                                com.ikeyboard.theme.purple.lux.butterfly.R.id.moreOptionIV)
                                                                != null) {
                                                            id = com.ikeyboard.theme.purple.lux.butterfly.R.id.recyclerList;
                                                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                    com.ikeyboard.theme.purple.lux.butterfly.R.id.recyclerList);
                                                            if (recyclerList != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                id = com.ikeyboard.theme.purple.lux.butterfly.R.id.stickerIV;
                                                                if ((ImageView) ViewBindings.findChildViewById(view,
                                                                        com.ikeyboard.theme.purple.lux.butterfly.R.id.stickerIV)
                                                                        != null) {
                                                                    id = com.ikeyboard.theme.purple.lux.butterfly.R.id.stripeView;
                                                                    FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                            com.ikeyboard.theme.purple.lux.butterfly.R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        id = com.ikeyboard.theme.purple.lux.butterfly.R.id.toolBar;
                                                                        TryToolBarLayout toolBar = (TryToolBarLayout) ViewBindings.findChildViewById(view,
                                                                                com.ikeyboard.theme.purple.lux.butterfly.R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            id = com.ikeyboard.theme.purple.lux.butterfly.R.id.tvActivate;
                                                                            AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                    com.ikeyboard.theme.purple.lux.butterfly.R.id.tvActivate);
                                                                            if (tvActivate != null) {
                                                                                // The root ConstraintLayout is passed twice, once as
                                                                                // the binding's root view and once in the slot
                                                                                // setupViews reads as root.
                                                                                return new TryoutKeyboardBinding(root, keyboardContainer, adContainer, bgIV,
                                                                                        etKeyboardTry, flActivate, flPreview, inputView, recyclerList,
                                                                                        root, stripeView, toolBar, tvActivate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id last assigned
        // above into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Detaches the listener from the "native4" ad controller and this helper from the root's
        // layout observer, so neither keeps holding this activity. It then posts KeyboardEvent(23,
        // null) on the default EventBus before the base teardown.
        AdListener adListener = this.adListener;
        AdController ad = AdManager.INSTANCE.get("native4");
        if (ad != null) {
            ad.removeListener(adListener);
        }
        KeyboardLayoutHelper keyboardLayoutHelper = this.keyboardLayoutHelper;
        if (keyboardLayoutHelper != null) {
            keyboardLayoutHelper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutHelper);
        }
        EventBus.getDefault().post(new KeyboardEvent(23, null));
        super.onDestroy();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // The && short-circuits, so showKeyboard is only tried when the keyboard is not enabled,
        // and showPreview runs only when that attempt also returns false.
        if (!ImeChecker.isKeyboardEnabled(this) && !PreviewHelper.showKeyboard(this, ((TryoutKeyboardBinding) getBinding()).etKeyboardTry)) {
            showPreview();
        }
    }

    @Override
    public final void onPostSetup() {
        super.onPostSetup();
        // Runs after the base class's post-setup work has finished.
        SetupHelper.setup(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests fresh loads on every resume. "apply" is the placement finish tries to show, and
        // "native4" is the one onDestroy detaches from.
        AdManager.INSTANCE.load(this, "native4", null);
        AdManager.INSTANCE.load(this, "apply", null);
        if (isPreviewTryout()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardContainer.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors onResume so the preview container is paused and resumed only for preview types.
        if (isPreviewTryout()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardContainer.pause();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop, so the shared visibility flag is true only while this activity is
        // started.
        SessionUtils.setActivityVisible(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SessionUtils.setActivityVisible(false);
    }

    @Override
    public final void finish() {
        // Shows the "apply" ad when AdManager has a controller for it, then finishes whether or
        // not one exists.
        AdController ad = AdManager.INSTANCE.get("apply");
        if (ad != null) {
            ad.show(this);
        }
        super.finish();
    }

    @Override
    public final void setupViews() {
        // Seeds the list with one title item holding the current time. Builds a
        // KeyboardLayoutHelper from the root layout and the screen height, and registers the rate
        // counter with it. Observes download progress, download state and theme events for this
        // activity's lifecycle, then shows and loads the "max_banner" ad in adContainer.
        TryoutViewModel viewModel = getViewModel();
        ImeChecker.isKeyboardEnabled(this);
        ArrayList<Multiple> arrayList = new ArrayList<>(2);
        // Formats with the default locale and time zone in 24-hour form, e.g. a quarter past nine
        // in the evening becomes "21:15".
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        arrayList.add(new TryoutKeyboardTitle(0, currentTime));
        viewModel.items.setValue(arrayList);
        ConstraintLayout constraintLayout = ((TryoutKeyboardBinding) getBinding()).root;
        int screenHeight = DeviceInfo.getScreenHeight(this);
        KeyboardLayoutHelper keyboardLayoutHelper = new KeyboardLayoutHelper(constraintLayout, screenHeight);
        // Kept in the field so onDestroy can remove it from the root's global layout observer.
        this.keyboardLayoutHelper = keyboardLayoutHelper;
        keyboardLayoutHelper.listeners.add(this.setupListener);
        getViewModel().downloadProgress.observe(this, new DownloadProgressObserver(this, 10));
        getViewModel().downloadState.observe(this, new DownloadStateObserver(this, 8));
        getViewModel().themeEvent.observe(this, ThemeObserver.INSTANCE);
        FrameLayout frameLayout = ((TryoutKeyboardBinding) getBinding()).adContainer;
        AdManager adManager = AdManager.INSTANCE;
        adManager.show(frameLayout, "max_banner", null, this);
        adManager.load(this, "max_banner", null);
    }

    /**
     * Builds intents for this activity with the same extra keys initData reads. Every intent gets
     * key_tryout_type and key_source; createBaseIntent leaves key_package_name to its callers.
     */
    public static final class IntentFactory {

        /**
         * Chooses the tryout type from the theme class. Pack themes get 4 and DIY themes 5, and
         * both then share the tail that adds pkgName. Online themes go to createPackageIntent
         * (type 1) and live themes to createSelectedPackageIntent (type 3), both returning early
         * with their packageName field. Any other value, null included, gets type 15 and an empty
         * package.
         */
        public final Intent createThemeIntent(Context context, String source, ThemeInfo themeInfo) {
            Intent intent;
            String packageName;
            if (themeInfo instanceof PackTheme) {
                intent = createBaseIntent(context, 4, source);
                packageName = ((PackTheme) themeInfo).pkgName;
            } else {
                if (themeInfo instanceof OnlineTheme) {
                    packageName = ((OnlineTheme) themeInfo).packageName;
                    return createPackageIntent(context, packageName, source);
                }
                if (themeInfo instanceof LiveTheme) {
                    packageName = ((LiveTheme) themeInfo).packageName;
                    return createSelectedPackageIntent(context, packageName, source);
                }
                if (!(themeInfo instanceof DiyTheme)) {
                    intent = new Intent(context, TryoutKeyboardActivity.class);
                    intent.putExtra("key_tryout_type", 15);
                    intent.putExtra("key_package_name", "");
                    Intent putExtra = intent.putExtra("key_source", source);
                    return putExtra;
                }
                intent = createBaseIntent(context, 5, source);
                packageName = ((DiyTheme) themeInfo).pkgName;
            }
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Type 1 is a preview type, so the package also reaches the keyboard preview container.
         */
        public final Intent createPackageIntent(Context context, String packageName, String source) {
            Intent intent = createBaseIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets only type and source, so the package must be added by the caller, as
         * createThemeIntent and createPackageIntent do.
         */
        public final Intent createBaseIntent(Context context, int type, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Type 3, the second preview type, so the package also reaches the keyboard preview
         * container.
         */
        public final Intent createSelectedPackageIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
