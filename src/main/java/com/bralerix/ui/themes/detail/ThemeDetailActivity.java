/*
 * Runs a theme detail screen, opened as a dialog-like window, that shows one theme and lets the
 * user download it as a pack or move on to a keyboard try-out screen. handleIntent reads the
 * launch extras into ThemeDetailViewModel and starts loading. initViews wires LiveData observers,
 * the click handlers and a local broadcast receiver. Download service broadcasts whose url matches
 * the view model's downloadUrl update its progress and state. A separate "install mode", chosen by
 * the theme_details_type extra, skips the download flow: the screen shows fixed keyboard-setup
 * content, and the action button either starts keyboard setup or opens the try-out screen.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import ads.AdController;
import ads.AdManager;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;

import appcontext.AppContextHolder;

import bundles.BundleFactory;

import clicks.ClickListenerAdapter;

import databinding.ThemeDetailBinding;

import keyboardsetup.KeyboardSetupChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.ui.observers.SwitchObserver;
import observers.ThemeObserver;

import org.greenrobot.eventbus.EventBus;

import stateobservers.StateObserver;
import stateobservers.TargetObserver;

import thememanager.ThemeListener;
import theme.ThemeManager;

import themedetail.DownloadResultCallback;
import themedetail.DownloadResultListener;
import themedetail.DownloadState;
import app.download.dialog.DownloadProgressDialogFragment;
import app.download.dialog.DownloadViewModel;

import events.KeyboardEvent;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.DetailClickListener;

import themedetail.LoadThemeCoroutine;
import themedetail.ThemeDetailViewModel;

import tracking.DownloadTracker;

import utils.ActivityUtils;

import viewobservers.DownloadStateObserver;
import viewobservers.ErrorObserver;
import viewobservers.ProgressObserver;

/**
 * Fields below are built in the constructor, so the view models, the result launcher and the
 * receiver exist before onCreate runs.
 */
public final class ThemeDetailActivity extends BindingActivity {
    /**
     * Shared builder for launch intents; companion refers to this same instance.
     */
    public static final IntentBuilder currentValue;
    public static final IntentBuilder companion;
    /**
     * Read from the "theme_details_type" extra in handleIntent and defaults to 0; only the value 1
     * switches the screen into install mode.
     */
    public int themeDetailsType;

    /**
     * Created on first getValue from this activity's ViewModelStore, so the same
     * ThemeDetailViewModel survives configuration changes and is shared by the observers set up in
     * initViews.
     */
    public final ViewModelLazy themeViewModelLazy;

    /**
     * Holds the url of the pack being downloaded; handleDownloadClick sets it just before showing
     * the download progress dialog.
     */
    public final ViewModelLazy packViewModelLazy;

    /**
     * Launches keyboard setup and hands its result to DownloadResultCallback. It must be
     * registered here, during construction, because registerForActivityResult may not be called
     * once the activity has reached the STARTED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public final BroadcastReceiver downloadReceiver;

    static {
        // Both static fields end up pointing to this one builder.
        currentValue = new IntentBuilder();
        companion = currentValue;
    }

    /**
     * Sets up the lazy view models, the result launcher and the broadcast receiver; initViews
     * registers the receiver and onDestroy unregisters it.
     */
    public ThemeDetailActivity() {
        this.themeViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.packViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        final ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DownloadResultCallback(this));
        this.resultLauncher = launcher;
        // Follows download progress and status broadcasts for this theme's URL
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                final ThemeDetailActivity activity = ThemeDetailActivity.this;
                // Broadcasts can still arrive while the activity is being torn down, so updates
                // stop once the base class marks it destroyed.
                if (activity.destroyed) {
                    return;
                }
                final ThemeDetailViewModel themeViewModel = activity.getThemeViewModel();
                if (intent != null) {
                    final String action = intent.getAction();
                    // TextUtils.equals is null-safe, so a broadcast with no url matches only while
                    // downloadUrl is also null; broadcasts for other packs are ignored.
                    if (TextUtils.equals(intent.getStringExtra("url"), themeViewModel.downloadUrl)) {
                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A progress broadcast without the extra posts -1 to the progress
                            // LiveData.
                            final int progress = intent.getIntExtra("progress", -1);
                            themeViewModel.progress.setValue(progress);
                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            final int status = intent.getIntExtra("status", -1);
                            final boolean showTip = intent.getBooleanExtra("show_tip", false);
                            // Status 1 notifies the theme listener, if one is set, and posts a
                            // KeyboardEvent. Status 3 sets showTip only when the broadcast also
                            // asks for the tip; any other status only refreshes.
                            if (status == 1) {
                                final ThemeListener listener = ThemeManager.Holder.INSTANCE.listener;
                                if (listener != null) {
                                    listener.notifyChanged(null);
                                }
                                EventBus.getDefault().post(new KeyboardEvent(46, null));
                            } else if (status == 3 && showTip) {
                                themeViewModel.showTip.setValue(Boolean.TRUE);
                            }
                            // Runs after every status broadcast, whatever the status value, so the
                            // view model recomputes downloadState from the new status.
                            themeViewModel.refreshDownloadState();
                        }
                    }
                }
            }
        };
    }

    /**
     * Shared by the tvAction and tvDownload click handlers. In install mode it starts keyboard
     * setup through resultLauncher if the keyboard still needs setting up, otherwise it opens the
     * try-out screen. In normal mode it branches on the current downloadState: ordinals 0 and 1
     * open the try-out screen with reason "dialog", ordinals 2 and 5 start a download, and any
     * other state, or a null state, does nothing.
     */
    public static final void handleDownloadClick(final ThemeDetailActivity themeDetailActivity) {
        if (themeDetailActivity.isInstallMode()) {
            if (KeyboardSetupChecker.needsSetup(themeDetailActivity)) {
                final Bundle bundle = BundleFactory.createSetupBundle();
                final Intent setupIntent = new Intent(themeDetailActivity, SetupKeyboardActivity.class);
                setupIntent.putExtra("extra_bundle", bundle);
                ActivityUtils.launchForResult(themeDetailActivity.resultLauncher, setupIntent);
            } else {
                themeDetailActivity.openTryout();
            }
        } else {
            // The value is null until the view model has posted a state, so a click before loading
            // finishes has no effect.
            final DownloadState downloadState = (DownloadState) themeDetailActivity.getThemeViewModel().downloadState.getValue();
            if (downloadState != null) {
                final int ordinal = downloadState.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // For example, state ordinal 3 returns here, while ordinal 0 or 1 skips
                        // this block and falls through to openTryoutFromSource("dialog").
                        if (ordinal != 2 && ordinal != 5) {
                            return;
                        }
                        if (themeDetailActivity.isInstallMode()) {
                            themeDetailActivity.openTryout();
                            return;
                        }
                        final ThemeDetailViewModel themeViewModel = themeDetailActivity.getThemeViewModel();
                        final String downloadUrl = themeViewModel.downloadUrl;
                        // A download starts only when the url is non-blank and a package name is
                        // known; otherwise the click is silently ignored.
                        if (downloadUrl != null && !StringsKt.isBlank(downloadUrl) && !StringsKt.isBlank(themeViewModel.packageName)) {
                            themeViewModel.downloading.setValue(Boolean.TRUE);
                            DownloadTracker.getInstance().markDownloading(themeViewModel.packageName);
                            final Context context = AppContextHolder.getInstance().getContext();
                            final Theme theme = (Theme) themeViewModel.themeData.getValue();
                            final String name = theme != null ? theme.name : null;
                            final String url = themeViewModel.downloadUrl;
                            Intrinsics.checkNotNull(url);
                            // The pack view model takes the url before the service starts and
                            // before the progress dialog is shown.
                            themeDetailActivity.getPackViewModel().url = url;
                            // A theme with no loaded data or no name is downloaded under an empty
                            // display name.
                            PackThemeDownloadService.startDownload(context, name == null ? "" : name, url, themeViewModel.packageName);
                            // The progress sheet follows this pack; one sheet at a time
                            if (themeDetailActivity.getSupportFragmentManager().findFragmentByTag("download") == null) {
                                new DownloadProgressDialogFragment().show(themeDetailActivity.getSupportFragmentManager(), "download");
                            }
                            // Logs the download with name, key and source; the key is the theme's
                            // pkg_name, and missing values become empty strings.
                            final AnalyticsEvent.Builder builder = ActivityUtils.analyticsFor(App.getContext());
                            final Theme currentTheme = (Theme) themeViewModel.themeData.getValue();
                            final String themeName = currentTheme != null ? currentTheme.name : null;
                            builder.put("name", themeName == null ? "" : themeName);
                            final String pkgName = currentTheme != null ? currentTheme.pkg_name : null;
                            builder.put("key", pkgName != null ? pkgName : "");
                            builder.put("source", themeViewModel.source);
                            AnalyticsLogger.logEvent(null, "theme_detail_page", "download", builder);
                        }
                        return;
                    }
                }
                themeDetailActivity.openTryoutFromSource("dialog");
            }
        }
    }

    /**
     * Builds a launch intent carrying the theme as a Serializable extra, which handleIntent reads
     * back with getSerializableExtra under the same "key_theme" key.
     */
    public static final Intent createThemeIntent(final Context context, final Theme theme, final String s) {
        final Intent intent = ThemeDetailActivity.currentValue.buildWithSource(context, s);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    @Override
    public final String getLogTag() {
        return "ThemeDetailActivity";
    }

    /**
     * Copies the launch extras into the view model and starts the matching load. Key and package
     * name come from the first source present: the Theme extra, then the Item extra, then the
     * plain "key" and "package_name" strings. A missing value becomes "".
     */
    @Override
    public final void handleIntent() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            // This must be set before isInstallMode is read a few lines below, since that check
            // depends on it.
            this.themeDetailsType = intent.getIntExtra("theme_details_type", 0);
            final ThemeDetailViewModel themeViewModel = this.getThemeViewModel();
            final boolean installMode = this.isInstallMode();
            final Item item = (Item) intent.getParcelableExtra("key_item");
            final Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            final String stringExtra = intent.getStringExtra("key_source");
            String orEmpty = "";
            String source;
            // The source is always stored as non-null, so later checks such as the "push"
            // comparison and the analytics field never see null.
            if (stringExtra == null) {
                source = "";
            }
            else {
                source = stringExtra;
            }
            themeViewModel.source = source;
            String key;
            String packageName;
            // For example, an intent carrying both key_theme and key_item takes the key and
            // package only from the theme; the item is still passed to the load coroutine.
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                packageName = theme.pkg_name;
                if (packageName == null) {
                    packageName = orEmpty;
                }
            }
            else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                packageName = item.pkgName;
                if (packageName == null) {
                    packageName = orEmpty;
                }
            }
            else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                packageName = intent.getStringExtra("package_name");
                if (packageName == null) {
                    packageName = orEmpty;
                }
            }
            themeViewModel.packageName = packageName;
            themeViewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            final Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Install mode loads fixed install content and ignores the key. Otherwise a blank key
            // marks the request invalid, and only a usable key launches LoadThemeCoroutine in the
            // view model's scope, which is cancelled when that view model is cleared.
            if (installMode) {
                themeViewModel.loadInstallTheme(null);
            }
            else if (StringsKt.isBlank(key)) {
                themeViewModel.invalidKey.setValue(Boolean.TRUE);
            }
            else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(themeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadThemeCoroutine(themeViewModel, key, item, null));
            }
        }
        // Runs even when the intent is null, in which case the source is whatever the view model
        // already held.
        final boolean fromPush = Intrinsics.areEqual(this.getThemeViewModel().source, "push");
        if (!this.isInstallMode() && !fromPush) {
            final AdController splashAd = AdManager.INSTANCE.getAd("splash");
            if (splashAd != null) {
                splashAd.show(this);
            }
        }
        ((ThemeDetailBinding) this.getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent.setText("0%");
        // The percentage views start at 0 and 0% and hidden, so a stale value never shows before
        // the first progress update.
        final AppCompatTextView tvDownloadPercent = ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent;
        tvDownloadPercent.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout and looks up every required child view. missingId always holds the id
     * being checked, so the exception names the first view that is absent. For example, if descTV
     * is missing, the lookup stops there and the message contains descTV's resource name.
     */
    @Override
    public final ViewBinding inflateBinding() {
        final View inflate = this.getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int missingId = R.id.adContainer;
        final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (frameLayout != null) {
            missingId = R.id.closeIV;
            final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.closeIV);
            if (appCompatImageView != null) {
                missingId = R.id.contentLayout;
                if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.contentLayout) != null) {
                    missingId = R.id.descTV;
                    final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.descTV);
                    if (appCompatTextView != null) {
                        missingId = R.id.iconIV;
                        final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iconIV);
                        if (appCompatImageView2 != null) {
                            missingId = R.id.ivDownloadComplete;
                            final AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivDownloadComplete);
                            if (appCompatImageView3 != null) {
                                missingId = R.id.loadingBar;
                                final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadingBar);
                                if (progressBar != null) {
                                    missingId = R.id.nameTV;
                                    final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.nameTV);
                                    if (appCompatTextView2 != null) {
                                        missingId = R.id.pbDownloadPercent;
                                        final ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbDownloadPercent);
                                        if (progressBar2 != null) {
                                            missingId = R.id.promotionIV;
                                            final AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.promotionIV);
                                            if (appCompatImageView4 != null) {
                                                missingId = R.id.tvAction;
                                                final AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAction);
                                                if (appCompatTextView3 != null) {
                                                    missingId = R.id.tvDownload;
                                                    final AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.tvDownload);
                                                    if (appCompatImageView5 != null) {
                                                        missingId = R.id.tvDownloadPercent;
                                                        final AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDownloadPercent);
                                                        if (appCompatTextView4 != null) {
                                                            return new ThemeDetailBinding((ConstraintLayout) inflate, frameLayout, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatImageView3, progressBar, appCompatTextView2, progressBar2, appCompatImageView4, appCompatTextView3, appCompatImageView5, appCompatTextView4);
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
        // Reached only when one of the nested lookups returned null.
        final String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wiring order matters here: the receiver and the fragment-result listener are set before the
     * observers, and the install-mode overrides come last, so they replace whatever the default
     * views show.
     */
    @Override
    public final void initViews() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // Registered on the application context and unregistered in onDestroy on that same
        // context, so the two calls pair up.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);
        // Download dialog results posted under "request_code_download" reach
        // DownloadResultListener only while this activity is at least STARTED.
        this.getSupportFragmentManager().setFragmentResultListener("request_code_download", this, new DownloadResultListener(this));
        final FrameLayout adContainer = ((ThemeDetailBinding) this.getBinding()).adContainer;
        final AdManager adManager = AdManager.INSTANCE;
        adManager.showBanner(adContainer, "native_banner", null, this);
        adManager.loadAd(this, "native_banner", null);
        // Each observer is bound to this activity as lifecycle owner, so updates stop on destroy
        // and the latest value is delivered again when the screen restarts.
        this.getThemeViewModel().loading.observe(this, new SwitchObserver(this, 5));
        this.getThemeViewModel().themeData.observe(this, new ThemeObserver(this, 6));
        this.getThemeViewModel().targetEvent.observe(this, new TargetObserver(this, 4));
        this.getThemeViewModel().downloadState.observe(this, new StateObserver(this, 5));
        this.getThemeViewModel().progressVisible.observe(this, new ProgressObserver(this, 7));
        this.getThemeViewModel().downloadVisible.observe(this, new ErrorObserver(this, 9));
        this.getThemeViewModel().errorEvent.observe(this, new DownloadStateObserver(this, 9));
        ((ThemeDetailBinding) this.getBinding()).closeIV.setOnClickListener(new DetailClickListener(this, 10));
        // tvAction and tvDownload both route to handleDownloadClick, so the two buttons behave the
        // same in every state.
        final AppCompatTextView tvAction = ((ThemeDetailBinding) this.getBinding()).tvAction;
        final class TvActionClick extends Lambda implements Function1 {
            @Override
            public final Object invoke(final Object o) {
                ThemeDetailActivity.handleDownloadClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public TvActionClick() {
                super(1);
            }
        }
        final TvActionClick tvActionClick = new TvActionClick();
        tvAction.setOnClickListener(new ClickListenerAdapter(tvActionClick));
        final AppCompatImageView tvDownload = ((ThemeDetailBinding) this.getBinding()).tvDownload;
        final class TvDownloadClick extends Lambda implements Function1 {
            @Override
            public final Object invoke(final Object o) {
                ThemeDetailActivity.handleDownloadClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public TvDownloadClick() {
                super(1);
            }
        }
        final TvDownloadClick tvDownloadClick = new TvDownloadClick();
        tvDownload.setOnClickListener(new ClickListenerAdapter(tvDownloadClick));
        // Install mode replaces the theme content with fixed app and keyboard artwork and text,
        // shows only the tvDownload button and hides the progress views, since no download happens
        // in this mode.
        if (this.isInstallMode()) {
            ((ThemeDetailBinding) this.getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding) this.getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding) this.getBinding()).nameTV.setText(this.getString(com.kika.modulesystem.R.string.app_name));
            final AppCompatTextView appCompatTextView = ((ThemeDetailBinding) this.getBinding()).descTV;
            appCompatTextView.setText(this.getString(R.string.kb_setup_title_theme_name, this.getString(R.string.ime_name)));
            appCompatTextView.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) this.getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            ((ThemeDetailBinding) this.getBinding()).tvDownload.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) this.getBinding()).tvAction.setVisibility(View.GONE);
            this.hideProgressViews();
        }
    }

    /**
     * True only when the launch intent carried theme_details_type 1; any other value, or a missing
     * extra, means normal mode.
     */
    public final boolean isInstallMode() {
        return this.themeDetailsType == 1;
    }

    public final DownloadViewModel getPackViewModel() {
        return (DownloadViewModel) this.packViewModelLazy.getValue();
    }

    public final ThemeDetailViewModel getThemeViewModel() {
        return (ThemeDetailViewModel) this.themeViewModelLazy.getValue();
    }

    /**
     * Hides only the percentage bar and text; the values they show are left unchanged.
     */
    public final void hideProgressViews() {
        final ProgressBar pbDownloadPercent = ((ThemeDetailBinding) this.getBinding()).pbDownloadPercent;
        pbDownloadPercent.setVisibility(View.GONE);
        final AppCompatTextView tvDownloadPercent = ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent;
        tvDownloadPercent.setVisibility(View.GONE);
    }

    /**
     * In install mode, back leads to the try-out screen, which also finishes this activity,
     * instead of simply closing it.
     */
    @Override
    public final void onBackPressed() {
        if (this.isInstallMode()) {
            this.openTryout();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * The window flags and colours are applied before super.onCreate, so they are in place when
     * the base class sets up the content.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        final Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        // Integer.MIN_VALUE is the bit value of
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; it lets the window draw
        // the status bar, which is then made transparent.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        super.onCreate(bundle);
        // On API levels below 26 the screen is locked to portrait (orientation value 1).
        if (Build.VERSION.SDK_INT < 26) {
            this.setRequestedOrientation(1);
        }
        // Clears the decor view's own background so only the half-transparent window background
        // set above shows.
        window.getDecorView().setBackgroundColor(0);
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    /**
     * Requests the "native" ad on every resume, so coming back to the screen loads a fresh one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdManager.INSTANCE.loadAd(this, "native", null);
    }

    /**
     * Opens the try-out keyboard for this app's own package with try-out type 1 and source
     * "keyboard", records the exit with reason "dialog", then finishes, so this screen does not
     * stay on the back stack.
     */
    public final void openTryout() {
        String packageName;
        if ((packageName = this.getPackageName()) == null) {
            packageName = "";
        }
        final Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        this.startActivity(intent);
        final ThemeDetailViewModel themeViewModel = this.getThemeViewModel();
        final Context applicationContext = this.getApplicationContext();
        // The exit is recorded with the current mode; in install mode this is reached from a click
        // or from the back key.
        themeViewModel.recordExit(applicationContext, "dialog", this.isInstallMode());
        this.finish();
    }

    /**
     * Opens the try-out keyboard for the theme's package with try-out type 3 and passes the
     * screen's original source on. s is recorded only as the exit reason, then the activity
     * finishes.
     */
    public final void openTryoutFromSource(final String s) {
        final String packageName = this.getThemeViewModel().packageName;
        final String source = this.getThemeViewModel().source;
        final Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", packageName);
        intent.putExtra("key_source", source);
        this.startActivity(intent);
        final ThemeDetailViewModel themeViewModel = this.getThemeViewModel();
        final Context applicationContext = this.getApplicationContext();
        themeViewModel.recordExit(applicationContext, s, this.isInstallMode());
        this.finish();
    }

    /**
     * Creates launch intents for this activity; every intent carries "key_source", which
     * handleIntent turns into the view model's source.
     */
    public static final class IntentBuilder {
        /**
         * Adds the item and its list context. handleIntent reads only "key_item" from these, under
         * the same key names used here, including "key_postion" as spelled.
         */
        public final Intent buildForItem(final Context context, final Item item, final String source, final String categoryName, final int position, final String previewHint) {
            final Intent intent = buildWithSource(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }

        /**
         * A null source is still put into the intent; handleIntent then reads it back as an empty
         * string.
         */
        public final Intent buildWithSource(final Context context, final String source) {
            final Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
