/*
 * Hosts the app menu: SettingsAdapter fills a RecyclerView with items observed from
 * SettingsViewModel, and each tap goes to ItemClickListener, which picks an action from the item's
 * type. The settings, language and dictionary items call startSetupIfNeeded first. When the
 * keyboard still needs setup, that method launches SetupKeyboardActivity through the result
 * launcher registered in the constructor, and the item's own action is skipped. The other items
 * open feedback mail, a FAQ page, the About screen or a share chooser without that check. Most
 * actions log an "app_menu" event afterwards.
 */
package com.bralerix.ui.settings;

import theme.ThemeInfo;
import theme.ThemeManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import observers.SettingsItemsObserver;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import databinding.ActivityAppSettingsBinding;

import menu.SettingsItem;
import menu.SettingsAdapter;
import menu.SettingsViewModel;

import core.InputMethodHolder;

import keyboard.KeyboardSetup;

import navigation.LaunchUtils;

import setup.SetupBundles;

import java.util.Locale;

import loader.SettingsLoader;

import dictionary.UserDictionarySupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listener.NavigationClickListener;

public final class AppSettingsActivity extends BindingActivity {

    /**
     * ViewModelLazy resolves the SettingsViewModel on the first getValue and keeps it for later
     * calls; the store producer and factory both receive this activity.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactory(this));
    /**
     * One adapter instance: setupViews attaches it to the list and setupObservers gives it its
     * click callback.
     */
    public final SettingsAdapter adapter = new SettingsAdapter();
    /**
     * Final field assigned in the constructor; startSetupIfNeeded launches the setup screen
     * through it.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppSettingsActivity() {
        // Registered in the constructor because activity result launchers must be registered
        // before the activity reaches STARTED. The menu stays as it is when keyboard setup returns.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        this.settingsLauncher = launcher;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent and not attached; the binding's root is this view cast to
        // LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // missingId always holds the id being looked up next, so the exception names the first
        // required view that is absent. For example, if the list is found but the toolbar is not,
        // the message names tool_bar.
        int missingId = R.id.recycler_list1;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_list1);
        if (recyclerView != null) {
            missingId = R.id.tool_bar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar);
            if (toolbar != null) {
                return new ActivityAppSettingsBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gives the shared adapter to the list and a click listener to the toolbar's navigation
     * button.
     */
    @Override
    public final void setupViews() {
        ((ActivityAppSettingsBinding) getBinding()).recyclerList1.setAdapter(adapter);
        ((ActivityAppSettingsBinding) getBinding()).toolBar.setNavigationOnClickListener(new NavigationClickListener(this, 3));
    }

    /**
     * Observes the view model's items with this activity as lifecycle owner, then sets the
     * adapter's click callback to a new ItemClickListener.
     */
    @Override
    public final void setupObservers() {
        ((SettingsViewModel) viewModel.getValue()).items.observe(this, new SettingsItemsObserver(this, 5));
        adapter.onItemClick = new AppSettingsActivity.ItemClickListener();
    }

    // Returns true when the keyboard still needs to be set up and the setup screen was opened
    public final boolean startSetupIfNeeded() {
        // When no setup is needed, the caller goes on with its own action.
        if (!KeyboardSetup.needsSetup(this)) {
            return false;
        }
        ThemeInfo themeInfo = ThemeManager.ThemeManagerHolder.INSTANCE.currentTheme;
        String themeName = null;
        // A missing theme, or a null package name or name, becomes an empty string, so the bundle
        // never carries null for either; a theme with package "p" and no name gives ("settings",
        // "p", "").
        String packageName = themeInfo != null ? themeInfo.packageName : null;
        if (packageName == null) {
            packageName = "";
        }
        if (themeInfo != null) {
            themeName = themeInfo.name;
        }
        if (themeName == null) {
            themeName = "";
        }
        Bundle bundle = SetupBundles.create("settings", packageName, themeName);
        Intent intent = new Intent(this, SetupKeyboardActivity.class);
        intent.putExtra("extra_bundle", bundle);
        LaunchUtils.launch(this.settingsLauncher, intent);
        // Returning true makes ItemClickListener stop, so the item's own action waits until the
        // user taps it again.
        return true;
    }

    /**
     * Kotlin function of one argument (arity 1 passed to Lambda) stored in the adapter's
     * onItemClick. It casts the argument to SettingsItem and always returns Unit.INSTANCE; item
     * types without a case do nothing.
     */
    private final class ItemClickListener extends Lambda implements Function1 {

        ItemClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object item) {
            SettingsItem settingsItem = (SettingsItem) item;
            switch (settingsItem.type) {
                case 5:
                    if (startSetupIfNeeded()) return Unit.INSTANCE;
                    // Opens SettingsActivity only when SettingsLoader reports it is loaded and
                    // otherwise shows setting_load_failed; the event is logged in both cases.
                    if (SettingsLoader.isLoaded()) {
                        AppSettingsActivity appSettingsActivity = AppSettingsActivity.this;
                        appSettingsActivity.startActivity(new Intent(appSettingsActivity, SettingsActivity.class));
                    } else {
                        AppSettingsActivity.this.showMessage(R.string.setting_load_failed);
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "settings", "item");
                    break;
                case 3:
                    if (startSetupIfNeeded()) return Unit.INSTANCE;
                    // The language chooser opens only while InputMethodHolder holds a service;
                    // without one the tap does nothing and no event is logged.
                    if (InputMethodHolder.instance.service != null) {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setClass(AppSettingsActivity.this, LanguageChooserActivity.class);
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        AppSettingsActivity.this.startActivity(settingsIntent);
                        EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "language", "item");
                    }
                    break;
                case 1:
                    if (startSetupIfNeeded()) return Unit.INSTANCE;
                    int dictionaryState = UserDictionarySupport.state;
                    Intent intent = new Intent();
                    // Opens the system user-dictionary screen in a new task; the event below is
                    // logged even when no such screen exists.
                    intent.setAction(Settings.ACTION_USER_DICTIONARY_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Catches ActivityNotFoundException on a device without that settings screen.
                    try {
                        AppSettingsActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "personal_dictionary", "item");
                    break;
                case 6:
                    String email = AppSettingsActivity.this.getString(R.string.email);
                    String subject = AppSettingsActivity.this.getString(R.string.title_feedback);
                    // A mailto URI with ACTION_SENDTO limits the choice to apps that handle mail,
                    // with the feedback title as subject and an empty body. Any failure is
                    // swallowed and the event is still logged.
                    String mailto = "mailto:" + email;
                    try {
                        Uri dataUri = Uri.parse(mailto);
                        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
                        feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        feedbackIntent.setData(dataUri);
                        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        feedbackIntent.putExtra(Intent.EXTRA_TEXT, "");
                        AppSettingsActivity.this.startActivity(feedbackIntent);
                    } catch (Exception e) {
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "feedback", "item");
                    break;
                case 7:
                    // The language comes from the resource configuration's locale and the country
                    // from the default locale, so the two may differ; the country falls back to
                    // "US" only if reading it throws.
                    Locale locale = AppSettingsActivity.this.getResources().getConfiguration().locale;
                    StringBuilder builder = new StringBuilder("https://api.assets.example/assets/getAssets?packageName=")
                            .append(AppSettingsActivity.this.getPackageName()).append("&lang=")
                            .append(locale.getLanguage()).append("&country=");
                    String country = "US";
                    try {
                        country = Locale.getDefault().getCountry();
                    } catch (Exception e) {
                    }
                    // For example, language "en", country "GB" and manufacturer "Google" end the
                    // query with lang=en&country=GB&version=0&phone=Google&type=faq.
                    String url = builder.append(country)
                            .append("&version=0&phone=").append(Build.MANUFACTURER).append("&type=faq").toString();
                    String title = AppSettingsActivity.this.getString(R.string.title_faq);
                    // WebViewActivity gets the page through the "title" and "url" extras.
                    Intent faqIntent = new Intent(AppSettingsActivity.this, WebViewActivity.class);
                    faqIntent.putExtra("title", title);
                    faqIntent.putExtra("url", url);
                    AppSettingsActivity.this.startActivity(faqIntent);
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "help", "item");
                    break;
                case 9:
                    // About, and the share case after it, run without the setup check.
                    AppSettingsActivity.this.startActivity(new Intent(AppSettingsActivity.this, AboutActivity.class));
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "about", "item");
                    break;
                case 11:
                    try {
                        // The store link is appended right after the formatted share text with no
                        // separator. The chooser is titled with title_about, and any failure is
                        // printed while the event is still logged.
                        String shareStr = AppSettingsActivity.this.getString(R.string.about_share_content, new Object[]{AppSettingsActivity.this.getString(com.kika.modulesystem.R.string.app_name)}) + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.purple.lux.butterfly";
                        Intent sentIntent = new Intent(Intent.ACTION_SEND);
                        sentIntent.setType("text/plain");
                        sentIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
                        sentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppSettingsActivity.this.startActivity(Intent.createChooser(sentIntent, AppSettingsActivity.this.getResources().getString(R.string.title_about)));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "share", "item");
                    break;
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Starts AppSettingsActivity from the given Context with a plain explicit intent, without
     * extras or flags.
     */
    public static final class Launcher {
        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }

    /**
     * Shared instance for callers that start this screen; it holds no state.
     */
    public static final Launcher LAUNCHER = new Launcher();
}
