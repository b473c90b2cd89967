/*
 * Shows the About screen: it fills in the app name and version labels and sends taps on the
 * rating, update, version and privacy rows to one click handler. When the developer-options
 * preference is on, it also adds a row that opens DeveloperOptionsActivity. The handler logs an
 * "about" click event only for rating and update. The version row counts taps in clickCount, and
 * handler reposts resetClickCountRunnable 500 ms after every tap; onStop removes that pending
 * post. A page-show event is logged on every resume.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import helpers.MarketLauncher;
import helpers.WindowStyleHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import utils.DeviceInfo;
import utils.PrefUtils;

import core.IndexedRunnable;

import display.DimenUtils;

import config.AppConfig;

import listener.ScreenClickListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created with the no-argument constructor while the activity is built, so it runs its posts
     * on that thread's looper; it carries only the delayed resetClickCountRunnable posts.
     */
    public final Handler handler = new Handler();
    /**
     * Counts version-row taps since the last dump; onClick compares it with 9 and sets it back to
     * 0 when the dump is built.
     */
    public int clickCount = 0;
    public static final int DEFAULT_CLICK_COUNT = 0;
    /**
     * The same instance is removed before each repost and in onStop, so at most one post of it is
     * pending at a time.
     */
    public final IndexedRunnable resetClickCountRunnable = new IndexedRunnable(this, 9);
    public LinearLayoutCompat containerLayout;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up item finishes with any return transition, and the item still goes on to
        // the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 5));
        containerLayout = findViewById(R.id.container);
        LinearLayout ratingBtn = findViewById(R.id.about_rating_btn);
        LinearLayout updateBtn = findViewById(R.id.about_update_btn);
        LinearLayout versionBtn = findViewById(R.id.about_version_btn);
        TextView versionTV = findViewById(R.id.version_num_tv);
        TextView versionNameTV = findViewById(R.id.version_text_tv);
        String appName = getString(com.kika.modulesystem.R.string.app_name);
        String version = getString(R.string.about_version_txt);
        // Joins the app name and about_version_txt with a space; for example "Foo" and "Version"
        // give "Foo Version".
        versionNameTV.setText(String.format("%1$s %2$s", appName, version));
        // Shows the fixed version string with version code 0 in parentheses, giving
        // "8.7.1_0619(0)".
        versionTV.setText(String.format("%1$s(%2$s)", "8.7.1_0619", String.valueOf(0)));
        // The rating, update, version and privacy rows share this activity's onClick, which tells
        // them apart by view id.
        ratingBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        versionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        // The developer row exists only when this preference is true; it defaults to false, so a
        // missing key hides the row.
        boolean enableDeveloperOptions = PrefUtils.getBoolean("pref_developer_options", false);
        if (enableDeveloperOptions) {
            AppCompatTextView developerOptions = new AppCompatTextView(this);
            developerOptions.setText("Developer Options");
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

            developerOptions.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Sized like a list row, at least 56 dp tall with 16 dp padding on every side,
            // converted to pixels for this screen's density.
            developerOptions.setMinHeight(DimenUtils.dpToPx(this, 56.0F));

            int padding = DimenUtils.dpToPx(this, 16.0F);
            developerOptions.setPadding(padding, padding, padding, padding);
            // Added at the end of the container, after any rows that come from the layout.
            containerLayout.addView(developerOptions, params);
            developerOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    String tag = DeveloperOptionsActivity.TAG;
                    // Built on the application context but started through this activity;
                    // SINGLE_TOP reuses an instance already on top instead of stacking another.
                    Intent intent = new Intent(context.getApplicationContext(),
                            DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the version and privacy rows, so the check at the end logs an event only
        // for rating and update.
        String eventName = null;
        if (v.getId() == R.id.about_rating_btn) {
            // Rating and update both open the store through MarketLauncher and differ only in the
            // event name they log.
            MarketLauncher.launch(this);
            eventName = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            MarketLauncher.launch(this);
            eventName = "update";
        } else if (v.getId() == R.id.about_version_btn) {
            // Repeated taps on the version row dump device info for debugging
            if (clickCount == 9) {
                // Starting from 0, nine taps raise clickCount to 9, so the tenth tap builds the
                // dump. The count is reset before the try block, so a failure below still starts a
                // new series.
                clickCount = 0;
                try {
                    // Puts package name, device id, push token, version, channel, SDK details and
                    // DeviceInfo output on separate lines; any Throwable while building or copying
                    // it is caught and printed.
                    String pkgName = "PackageName = com.ikeyboard.theme.purple.lux.butterfly\n" +
                            "DeviceUID = " + AppConfig.getDeviceUid() + "\n" +
                            "FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n" +
                            "Version = 8.7.1_0619\n" +
                            "VersionCode = 0\n" +
                            "Channel = " + AppConfig.channel + "\n" +
                            "Kola SDKVersion = 7.3.0.0\n" +
                            "Kola AppKey = " + AppConfig.kolaAppKey + "\n" +
                            DeviceInfo.getInfo() + "\n";
                    // The dump is logged and copied to the clipboard only when the KikaTech tag is
                    // loggable at ERROR level; otherwise the tenth tap has no visible effect.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + pkgName);
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, pkgName);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Each tap that does not dump cancels the pending post and schedules a new one 500
                // ms later, so only the latest tap's timer stays pending.
                clickCount++;
                handler.removeCallbacks(resetClickCountRunnable);
                handler.postDelayed(resetClickCountRunnable, 500);
            }
        } else if (v.getId() == R.id.ll_privacy) {
            try {
                // Opens the privacy page in an app that handles ACTION_VIEW for it, in a new task;
                // a failure such as no handling app is printed and ignored.
                Intent intentPr = new Intent();
                intentPr.setAction(Intent.ACTION_VIEW);
                intentPr.setData(Uri.parse("https://privacy.example/privacy-policy-en.html"));
                intentPr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so rows without an event name log nothing.
        if (!TextUtils.isEmpty(eventName)) {
            EventLogger.logClick("about", eventName, "item", null, null);
        }
    }

    @Override
    public final void applyWindowStyle() {
        WindowStyleHelper.apply(this);
    }

    @Override
    public final View getRootView() {
        // Returns the view with id root_layout, or null if the inflated layout has none.
        return findViewById(R.id.root_layout);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the store or the developer screen counts as
        // another show.
        EventLogger.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops any pending post so it cannot run after the activity stops; clickCount itself
        // keeps its value.
        handler.removeCallbacks(resetClickCountRunnable);
    }
}
