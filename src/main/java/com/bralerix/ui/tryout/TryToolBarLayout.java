/*
 * Horizontal toolbar for the try-out screen that shows a theme's title and logo image, with a back
 * button wired up in the constructor. Callers fill it through bindThemePackage. For an empty
 * package name that falls back to refreshCurrentTheme; otherwise it queries ThemeManager one
 * source after another until one matches. The title text also serves as state: getThemeName reads
 * it back, so the name reported elsewhere is whatever the last bind wrote. The navigation listener
 * is only stored and exposed here.
 */
package com.bralerix.ui.tryout;

import theme.ThemeInfo;
import theme.ThemeManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import onlinetheme.OnlineTheme;
import livetheme.LiveTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import listener.ToolbarClickListener;

public final class TryToolBarLayout extends LinearLayout {

    /**
     * Passed to setOrientation; LinearLayout.HORIZONTAL is 0, so the inflated children are laid
     * out left to right.
     */
    public static final int HORIZONTAL_ORIENTATION = 0;

    public AppCompatTextView titleView;

    public AppCompatImageView themeLogo;

    public AppCompatImageView backButton;

    /**
     * Null until setNavigationListener is called, since the constructor never assigns it.
     */
    public Function0<Unit> navigationListener;

    public TryToolBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL_ORIENTATION);
        // Inflates with this view as parent and attachToRoot true, so the children become direct
        // children of this LinearLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context)
                .inflate(com.ikeyboard.theme.purple.lux.butterfly.R.layout.tryout_toolbar_layout, this, true);
        View backView = findViewById(com.ikeyboard.theme.purple.lux.butterfly.R.id.ivBack);
        // The casts assume the layout declares these ids with these view types; a wrong type
        // throws ClassCastException here, and a missing id leaves the field null until its first
        // use fails.
        this.backButton = (AppCompatImageView) backView;
        View logoView = findViewById(com.ikeyboard.theme.purple.lux.butterfly.R.id.ivThemeLogo);
        this.themeLogo = (AppCompatImageView) logoView;
        View titleTextView = findViewById(com.ikeyboard.theme.purple.lux.butterfly.R.id.tvTitle);
        this.titleView = (AppCompatTextView) titleTextView;
        this.backButton.setOnClickListener(new ToolbarClickListener(this, 3));
        getResources().getDimensionPixelSize(com.ikeyboard.theme.purple.lux.butterfly.R.dimen.tryout_toolbar_logo_size);
    }

    /**
     * Shows the drawable when present; on null it hides the logo with GONE so it takes no space.
     * Nothing in this class sets the logo back to VISIBLE, so a later bind that has an image still
     * leaves it hidden.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            this.themeLogo.setImageDrawable(drawable);
        } else {
            this.themeLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Null is mapped to an empty string before setText, so getThemeName returns "" afterwards
     * instead of depending on how the view handles null.
     */
    private final void setTitle(CharSequence charSequence) {
        AppCompatTextView appCompatTextView = this.titleView;
        if (charSequence == null) {
            charSequence = "";
        }
        appCompatTextView.setText(charSequence);
    }

    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

    public final void setNavigationListener(Function0<Unit> listener) {
        this.navigationListener = listener;
    }

    /**
     * Returns the text the title view holds at the time of the call, so it reflects the most
     * recent bind or refresh.
     */
    public final String getThemeName() {
        return this.titleView.getText().toString();
    }

    /**
     * Fills the toolbar from the theme ThemeManager reports as current; with none, nothing
     * changes. Image priority: the app icon when the current theme is an online theme whose
     * package is this app, then the theme's "keyboard_preview" drawable, then its icon; the logo
     * is hidden only if all are null. The title is the app name in that first case and the theme's
     * name otherwise.
     */
    public final void refreshCurrentTheme() {
        ThemeInfo currentTheme = ThemeManager.ThemeManagerHolder.INSTANCE.getCurrentTheme(getContext());
        if (currentTheme == null) {
            return;
        }
        String themePackage = currentTheme.pkgName;
        String title = currentTheme.name;
        Drawable drawable = null;
        if ((currentTheme instanceof OnlineTheme) && getContext().getPackageName().equals(themePackage)) {
            title = getContext().getString(R.string.app_name);
            drawable = ContextCompat.getDrawable(getContext(),
                    com.ikeyboard.theme.purple.lux.butterfly.R.drawable.ic_icon);
        }
        setTitle(title);
        if (drawable == null) {
            drawable = currentTheme.getDrawableByName("keyboard_preview");
        }
        if (drawable == null) {
            drawable = currentTheme.getIcon();
        }
        if (drawable != null) {
            this.themeLogo.setImageDrawable(drawable);
        } else {
            this.themeLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the toolbar for a package and stops at the first hit. An empty name means the current
     * theme, and this app's own package means the app name and icon. Otherwise the order is
     * ThemeManager's online themes, live themes, installed themes, then findTheme. Example: a
     * package known only as a live theme gets null from the online lookup and then uses the live
     * theme's name and "keyboard_preview" drawable. If nothing matches, the toolbar keeps what it
     * showed before. A null name throws on length().
     */
    public final void bindThemePackage(String themePackageName) {
        if (themePackageName.length() == 0) {
            refreshCurrentTheme();
            return;
        }
        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            // Sets the image directly rather than through setIconDrawable, so this branch never
            // hides the logo.
            this.themeLogo.setImageResource(com.ikeyboard.theme.purple.lux.butterfly.R.drawable.ic_icon);
            return;
        }
        ThemeManager themeManager = ThemeManager.ThemeManagerHolder.INSTANCE;
        OnlineTheme onlineTheme = themeManager.getOnlineTheme(themePackageName);
        if (onlineTheme != null) {
            setTitle(onlineTheme.name);
            setIconDrawable(onlineTheme.getDrawableByName("keyboard_preview"));
            return;
        }
        LiveTheme liveTheme = themeManager.getLiveTheme(themePackageName);
        if (liveTheme != null) {
            setTitle(liveTheme.name);
            setIconDrawable(liveTheme.loadDrawable("keyboard_preview"));
            return;
        }
        ThemeInfo installedTheme = themeManager.findInstalledTheme(themePackageName);
        if (installedTheme != null) {
            setTitle(installedTheme.name);
            setIconDrawable(installedTheme.getIcon());
            return;
        }
        ThemeInfo theme = themeManager.findTheme(themePackageName);
        if (theme != null) {
            setTitle(theme.name);
            setIconDrawable(theme.getIcon());
        }
    }
}
