/*
 * Shows the keyboard home screen: a live keyboard preview with an apply button, an app bar over a
 * tab bar, and a ViewPager2 whose pages match those tabs. getViewBinding inflates the layout and
 * fails fast when any required child is absent. initViews and initObservers both cast the binding
 * field to FragmentKeyboardHomeBinding, so they rely on getViewBinding having produced it.
 * initViews wires the app bar, the background, the pager adapter and the TabLayoutMediator.
 * initObservers sets up the clicks, observes the view model's page status and category list, and
 * starts the first home-data load.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tabstyle.TabStyle;
import tabstyle.TabTextStyleListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.Objects;

import databinding.FragmentKeyboardHomeBinding;

import pager.HomePagerAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import clicks.ClickListenerAdapter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import preview.PreviewPlatformUtils;

import analytics.AnalyticsLogger;

import app.ui.observers.SwitchObserver;
import app.ui.observers.DispatchObserver;

import base.BindingFragment;

import bundles.SetupBundles;

import ext.Extensions;

import handlers.ClickHandler;

import keyboard.KeyboardChecker;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.ScreenClickListener;
import listener.SheetClickListener;

public final class KeyboardHomeFragment extends BindingFragment {

    public static final Companion Companion = new Companion();

    /**
     * Built in the constructor but resolved only on the first getViewModel call. The store comes
     * from HomeStoreProducer, which wraps an owner producer made from this fragment.
     */
    public final Lazy viewModelLazy;

    /**
     * Null until initViews creates it and sets it as the ViewPager2 adapter.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * Its result is delivered to SetupResultCallback, which was registered together with it in the
     * constructor.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public final SheetClickListener settingsCallback;

    /**
     * Created and attached in initViews; null before that.
     */
    public TabLayoutMediator tabLayoutMediator;

    /**
     * This field, expandedBackground and expandedColor are read from resources in initViews.
     * Before then they keep the defaults 0 or null.
     */
    @ColorInt
    public int neonBgColor;

    public int bgColor;

    public Drawable expandedBackground;
    @ColorInt
    public int expandedColor;

    /**
     * Shared handler for the apply button (isApply true) and a tap on the preview (isApply false).
     * While KeyboardChecker reports the keyboard not ready, the setup screen is launched through
     * settingsLauncher, so its result reaches SetupResultCallback. Otherwise the tryout keyboard
     * opens. The event is logged in both branches, after the launch, as "apply_click" or
     * "preview_click".
     */
    public static final void onApplyClick(KeyboardHomeFragment keyboardHomeFragment, boolean isApply) {
        if (!KeyboardChecker.isKeyboardReady(keyboardHomeFragment.requireActivity())) {
            Bundle bundle = SetupBundles.create();
            SetupKeyboardActivity.IntentFactory factory = SetupKeyboardActivity.factory;
            FragmentActivity requireActivity = keyboardHomeFragment.requireActivity();
            Intent intent = factory.createIntent(requireActivity, bundle);
            Extensions.launchSafely(keyboardHomeFragment.settingsLauncher, intent);
        } else {
            keyboardHomeFragment.openTryoutKeyboard();
        }
        AnalyticsLogger.logEvent(keyboardHomeFragment.getContext(), "keyboard_page", isApply ? "apply_click" : "preview_click", Extensions.trackExtra(keyboardHomeFragment.requireContext()));
    }

    /**
     * All three final fields are set here, before any lifecycle callback runs. The Activity Result
     * API requires registerForActivityResult to be called before the fragment is created and
     * throws otherwise, so the launcher cannot be registered later.
     */
    public KeyboardHomeFragment() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        this.settingsLauncher = registerForActivityResult;
        KeyboardHomeOwnerProducer ownerProducer = new KeyboardHomeOwnerProducer(this);
        // The extras producer is null, so the default creation extras are used when the lazy is
        // first resolved.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(KeyboardHomeViewModel.class), new HomeStoreProducer(ownerProducer), null);
        this.settingsCallback = new SheetClickListener(this, 4);
    }

    /**
     * The first call creates the model or fetches it from the store. Every later call returns that
     * same instance held by the Lazy.
     */
    public final KeyboardHomeViewModel getViewModel() {
        return (KeyboardHomeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Starts the tryout screen from this fragment. It passes the app's package name, or "" if that
     * is null, and the string "keyboard" to the tryout intent factory.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.factory;
        FragmentActivity requireActivity = requireActivity();
        String packageName = requireContext().getPackageName();
        startActivity(intentFactory.createPackageIntent(requireActivity, packageName == null ? "" : packageName, "keyboard"));
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller attaches the view. The cast in the return below
        // requires the layout's top element to be a CoordinatorLayout.
        View root = layoutInflater.inflate(R.layout.fragment_keyboard_home, viewGroup, false);
        // Each required child is looked up in turn; the first one missing is reported below
        int missingId;
        // A break leaves the block with missingId still holding the id of the failed lookup. For
        // example, if keyboardView is absent, missingId equals R.id.keyboardView at the break, and
        // the exception names that view.
        missingViews:
        {
            missingId = R.id.KeyboardContainer;
            KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(root, missingId);
            if (keyboardContainer == null) {
                break missingViews;
            }
            missingId = R.id.appActionBar;
            AppBarLayout appActionBar = ViewBindings.findChildViewById(root, missingId);
            if (appActionBar == null) {
                break missingViews;
            }
            missingId = R.id.app_more;
            AppCompatImageView appMore = ViewBindings.findChildViewById(root, missingId);
            if (appMore == null) {
                break missingViews;
            }
            missingId = R.id.applyV;
            RippleTextView applyV = ViewBindings.findChildViewById(root, missingId);
            if (applyV == null) {
                break missingViews;
            }
            missingId = R.id.bgIV;
            AppCompatImageView bgIV = ViewBindings.findChildViewById(root, missingId);
            if (bgIV == null) {
                break missingViews;
            }
            missingId = R.id.categoryStatusView;
            StatusPageView categoryStatusView = ViewBindings.findChildViewById(root, missingId);
            if (categoryStatusView == null) {
                break missingViews;
            }
            missingId = R.id.collapsingToolBar;
            CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(root, missingId);
            if (collapsingToolBar == null) {
                break missingViews;
            }
            missingId = R.id.diyFloatAction;
            AppCompatImageView diyFloatAction = ViewBindings.findChildViewById(root, missingId);
            if (diyFloatAction == null) {
                break missingViews;
            }
            missingId = R.id.keyPopupTV;
            TextView keyPopupTV = ViewBindings.findChildViewById(root, missingId);
            if (keyPopupTV == null) {
                break missingViews;
            }
            missingId = R.id.keyboardBackgroundIV;
            ImageView keyboardBackgroundIV = ViewBindings.findChildViewById(root, missingId);
            if (keyboardBackgroundIV == null) {
                break missingViews;
            }
            missingId = R.id.keyboardView;
            KeyboardView keyboardView = ViewBindings.findChildViewById(root, missingId);
            if (keyboardView == null) {
                break missingViews;
            }
            missingId = R.id.moreOptionIV;
            ImageView moreOptionIV = ViewBindings.findChildViewById(root, missingId);
            if (moreOptionIV == null) {
                break missingViews;
            }
            missingId = R.id.splash_install_view;
            RelativeLayout splashInstallView = ViewBindings.findChildViewById(root, missingId);
            if (splashInstallView == null) {
                break missingViews;
            }
            missingId = R.id.stickerIV;
            ImageView stickerIV = ViewBindings.findChildViewById(root, missingId);
            if (stickerIV == null) {
                break missingViews;
            }
            missingId = R.id.stripeView;
            FrameLayout stripeView = ViewBindings.findChildViewById(root, missingId);
            if (stripeView == null) {
                break missingViews;
            }
            missingId = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, missingId);
            if (tabLayout == null) {
                break missingViews;
            }
            missingId = R.id.toolBar;
            FrameLayout toolBar = ViewBindings.findChildViewById(root, missingId);
            if (toolBar == null) {
                break missingViews;
            }
            missingId = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, missingId);
            if (viewPager2 == null) {
                break missingViews;
            }
            // Reached only when all eighteen lookups succeeded; the block cannot fall through to
            // the throw below.
            return new FragmentKeyboardHomeBinding((CoordinatorLayout) root, keyboardContainer, appActionBar, appMore,
                    applyV, bgIV, categoryStatusView, diyFloatAction, stripeView, tabLayout, toolBar, viewPager2);
        }
        // getResourceName returns the full "package:type/entry" form, so the message identifies
        // the exact layout id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initObservers() {
        FragmentKeyboardHomeBinding fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) binding;
        KeyboardPreviewView keyboardPreviewView = fragmentKeyboardHomeBinding.KeyboardContainer;
        String packageName = requireContext().getPackageName();
        // Gives the preview this app's package name.
        keyboardPreviewView.set(packageName);
        View view = fragmentKeyboardHomeBinding.applyV;

        // Wrapped in ClickListenerAdapter; it ignores its argument and calls onApplyClick with
        // isApply true, which logs "apply_click".
        final class ApplyClickAction extends Lambda implements Function1 {
            public ApplyClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                KeyboardHomeFragment.onApplyClick(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }
        view.setOnClickListener(new ClickListenerAdapter(new ApplyClickAction()));
        View view2 = fragmentKeyboardHomeBinding.KeyboardContainer;

        // Same path as the apply button, but with isApply false, so a tap on the preview logs
        // "preview_click".
        final class PreviewClickAction extends Lambda implements Function1 {
            public PreviewClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                KeyboardHomeFragment.onApplyClick(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }
        view2.setOnClickListener(new ClickListenerAdapter(new PreviewClickAction()));

        // Retrying reloads the home data in the view model's scope
        final class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                KeyboardHomeViewModel viewModel = KeyboardHomeFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                // Launches with an empty context and default start, so LoadHomeDataTask is
                // scheduled at once in viewModelScope. It is cancelled if the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHomeDataTask(viewModel, null));
                return Unit.INSTANCE;
            }
        }
        fragmentKeyboardHomeBinding.categoryStatusView.setRetryListener(new RetryAction());
        // Observes with the fragment itself as lifecycle owner, not the view lifecycle owner.
        // Updates arrive while the fragment is at least STARTED, and observation ends when the
        // fragment is destroyed.
        getViewModel().pageStatus.observe(this, new SwitchObserver(this, 3));
        getViewModel().categoryList.observe(this, new DispatchObserver(this, 4));
        KeyboardHomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Initial load, launched exactly like a retry. Each initObservers call and each retry
        // starts its own LoadHomeDataTask; nothing here skips a load that is already running.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHomeDataTask(viewModel, null));
    }

    @Override
    public final void initViews() {
        FragmentKeyboardHomeBinding fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) binding;
        fragmentKeyboardHomeBinding.appMore.setOnClickListener(new ScreenClickListener(this, 4));
        fragmentKeyboardHomeBinding.diyFloatAction.setOnClickListener(new ClickHandler(this, 7));
        Context requireContext = requireContext();
        // Resolved against the current context on every initViews call, so they follow the current
        // theme and configuration.
        this.expandedBackground = ContextCompat.getDrawable(requireContext, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(requireContext, R.color.bg_home_expanded_color);
        this.neonBgColor = ContextCompat.getColor(requireContext, R.color.neon_bg_color);
        // The listener is called with the app bar's vertical offset each time the collapsing
        // toolbar scrolls.
        fragmentKeyboardHomeBinding.appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity requireActivity = requireActivity();
        AppCompatImageView appCompatImageView = fragmentKeyboardHomeBinding.bgIV;
        PreviewPlatformUtils.loadBackground(requireActivity, appCompatImageView);
        HomePageCreator pageCreator = HomePageCreator.INSTANCE;
        // The adapter is given this fragment and the HomePageCreator singleton.
        this.pagerAdapter = new HomePagerAdapter(this, pageCreator);
        ViewPager2 viewPager2 = fragmentKeyboardHomeBinding.viewPager2;
        HomePagerAdapter homePagerAdapter = this.pagerAdapter;
        viewPager2.setAdapter(homePagerAdapter);
        TabLayout tabLayout = fragmentKeyboardHomeBinding.tabLayout;
        CategoryTabStrategy tabConfigurationStrategy = new CategoryTabStrategy(this);
        // CategoryTabStrategy is called once per page to configure its tab when the mediator
        // populates the tab bar.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy);
        // This color pair is handed to the tab text listener, which is added to the same TabLayout
        // before the mediator attaches.
        Pair<Integer, Integer> tabColors = TabStyle.tabColors();
        TabTextStyleListener tabTextStyleListener = new TabTextStyleListener(tabLayout, tabColors);
        fragmentKeyboardHomeBinding.tabLayout.addOnTabSelectedListener(tabTextStyleListener);
        // TabLayoutMediator.attach throws IllegalStateException if the ViewPager2 has no adapter.
        // That is why it comes after setAdapter. Attaching creates one tab per adapter item and
        // keeps the tab and page selection in sync.
        this.tabLayoutMediator.attach();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // True forwards to the preview's onShow and false to onHide. Both branches read binding,
        // so the view must already exist.
        if (visible) {
            FragmentKeyboardHomeBinding fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) binding;
            fragmentKeyboardHomeBinding.KeyboardContainer.onShow();
        } else {
            FragmentKeyboardHomeBinding fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) binding;
            fragmentKeyboardHomeBinding.KeyboardContainer.onHide();
        }
    }

    public static final class Companion {}

    /**
     * Table indexed by LoadState ordinal, sized to values().length so every ordinal is a valid
     * index. LOADING maps to 1 and ERROR to 2; every other state keeps the default 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$loadstate$LoadState = new int[loadstate.LoadState.values().length];

        static {
            $SwitchMap$loadstate$LoadState[loadstate.LoadState.LOADING.ordinal()] = 1;
            $SwitchMap$loadstate$LoadState[loadstate.LoadState.ERROR.ordinal()] = 2;
        }
    }
}
