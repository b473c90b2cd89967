/*
 * Runs the last screen of the do-it-yourself keyboard theme flow. It shows a preview of the theme
 * the view model holds, a close button, an apply button and a rewarded-ad unlock control.
 * inflateBinding checks the layout and builds the bindings by hand. onCreate wires clicks, resets
 * the preview panels and key margins, subscribes observers to the view model's LiveData and
 * attaches adListener to the "general_rewarded" ad. While status is PURCHASE, an unlock click
 * shows that ad; its success callback saves the theme and moves status to APPLY. After that the
 * apply button applies viewModel.savedTheme, or first sends the user to keyboard setup.
 */
package com.bralerix.themecreator

import ads.AdManager
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import click.ClickDispatcher
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.purple.lux.butterfly.R
import com.bralerix.event.app.AppEventReporter
import com.bralerix.plugin.manager.App
import com.bralerix.themecreator.model.ButtonEffectItem
import com.bralerix.widget.RoundFrameLayout
import creator.DiyImageSource
import creator.EffectObserver
import app.diy.observers.NetworkErrorObserver
import creator.PreviewObserver
import databinding.DiyThemeSaveBinding
import databinding.ThemePreviewBinding
import diy.DiyThemeSaveViewModel
import diy.DiyThemeStatus
import download.DownloadStateObserver
import download.ProgressObserver
import download.VisibilityObserver
import ext.ContextExt
import factory.IntentViewModelFactory
import ime.KeyboardHelper
import listener.RewardAdListener
import observer.ApplyResultObserver
import observer.BackgroundObserver
import app.ui.observers.SwitchObserver
import player.SoundPlayer
import preview.KeyboardPreviewHolder
import result.SetupResultCallback
import service.ServiceManager
import service.ServiceType
import settings.SettingService
import setup.SetupChecker
import sound.SoundRepository
import theme.ThemeManager
import viewstate.FontObserver
import viewstate.KeyBackgroundObserver

/**
 * Implements View.OnClickListener, so the single onClick below handles all five views registered
 * in onCreate by switching on their ids. Also implements KeyboardPreviewHolder.Callback, passed to
 * the holder as this. On this screen every preview callback is empty except onRequestKeyboard.
 */
class DiyThemeSaveActivity : BindingActivity<DiyThemeSaveBinding>(), View.OnClickListener,
    KeyboardPreviewHolder.Callback {
    /**
     * Built on first access and stored in this activity's own viewModelStore, so the same instance
     * outlives configuration changes. The factory is given the launching intent and the value 1.
     * Observers are attached to it in onCreate, and adListener, onClick and unlockWithReward all
     * read or write it.
     */
    val viewModel: DiyThemeSaveViewModel by ViewModelLazy(
        DiyThemeSaveViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { IntentViewModelFactory(intent, 1) })

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED, as registerForActivityResult requires. Results from
     * the setup screen launched by the apply click go to SetupResultCallback with this activity
     * and the value 1.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SetupResultCallback(this, 1)
    )

    /**
     * Assigned only in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: KeyboardPreviewHolder

    /**
     * Held in a field so that onDestroy removes the very instance onCreate added to the rewarded
     * ad.
     */
    val adListener = object : RewardAdListener() {
        // Runs when the rewarded ad reports success. If customTheme is null, nothing is saved or
        // reported, but status still moves to APPLY at the end. Otherwise the sound is set up, the
        // theme is added and saved, and a save event is reported.
        override fun onApplySuccess(oid: String) {
            super.onApplySuccess(oid)
            val themeViewModel = viewModel
            val serviceType = ServiceType.SERVICE_SETTING
            val customTheme = themeViewModel.customTheme
            if (customTheme != null) {
                // Sound settings are touched only when the theme names a sound. A theme without
                // one leaves the player and the sound-enabled flag as they were.
                if (customTheme.sound != null) {
                    val sound = SoundRepository.getSound(customTheme.sound)
                    val settingService = ServiceManager.getService(serviceType) as SettingService
                    // A name that SoundRepository cannot resolve clears the player's sound and
                    // turns sound off, so the setting matches a player with no sound.
                    if (sound != null) {
                        // The new sound takes the volume already stored in SettingService, not a
                        // value of its own.
                        sound.setVolume(settingService.getSoundVolume())
                        SoundPlayer.getInstance().setSound(sound)
                        settingService.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSound(null)
                        settingService.setSoundEnabled(false)
                    }
                }
                // addCustomTheme returns the object kept as savedTheme; the apply click later
                // passes it to applyTheme. saveCustomThemes runs before customThemes.reload(), so
                // the reload happens after the new theme has been added and saved.
                val themeManager = ThemeManager.Holder.INSTANCE
                themeViewModel.savedTheme = themeManager.addCustomTheme(customTheme)
                themeManager.saveCustomThemes()
                themeManager.customThemes.reload()
                // Marks the in-memory theme as saved once ThemeManager has stored it.
                customTheme.isSaved = true
                App.getInstance()
                val extra = AppEventReporter.Extra()
                // When DiyImageSource.url is null, the event records "own_pic" in its place.
                extra.bundle.putString("url", DiyImageSource.url ?: "own_pic")
                AppEventReporter.report("theme_customized_save", "success", "item", extra)
                val buttonEffect: ButtonEffectItem? = customTheme.buttonEffect
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val reporterTag = AppEventReporter.TAG
                    val bundle: BaseBundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            // Setting status here triggers SwitchObserver, registered in onCreate. Because
            // unlockWithReward returns for any status other than PURCHASE, later unlock clicks do
            // nothing once this runs.
            themeViewModel.mutableStatus.value = DiyThemeStatus.APPLY
        }

        // A failed reward leaves status unchanged, so the user can try again. updateAdVisibility
        // then shows either the spinner or the unlock text, depending on whether the ad is still
        // loading.
        override fun onApplyFailed(oid: String) {
            updateAdVisibility()
        }

    }

    override fun getScreenName() = "DiyThemeSaveActivity"

    /**
     * Inflates with a null parent and attachToRoot false, then finds each required view by id. The
     * nested missingView builds the exception thrown for the first id not found. Some lookups keep
     * no result; they still run, so a layout lacking that view fails here instead of later. The
     * result is DiyThemeSaveBinding holding the top-level views and a ThemePreviewBinding for the
     * included preview.
     */
    override fun inflateBinding(): DiyThemeSaveBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)

        // every required view must exist, the first missing one fails the binding
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Top-level views are searched from the inflated root.
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
            ?: throw missingView(view, R.id.ad_container)
        val bgAdView = ViewBindings.findChildViewById<View>(view, R.id.bgAdView)
            ?: throw missingView(view, R.id.bgAdView)
        val fabKeyboardPreviewSwitch =
            ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab_keyboard_preview_switch)
                ?: throw missingView(view, R.id.fab_keyboard_preview_switch)
        val ivDiyThemeSaveClose =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_diy_theme_save_close)
                ?: throw missingView(view, R.id.iv_diy_theme_save_close)
        val loadingIV = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingIV)
            ?: throw missingView(view, R.id.loadingIV)
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.sv_content_container)
            ?: throw missingView(view, R.id.sv_content_container)
        // The included preview layout. Every lookup from here to view_theme_preview searches
        // inside it, not the whole screen, and errors name it as the root.
        val themePreview = ViewBindings.findChildViewById<View>(view, R.id.theme_preview)
            ?: throw missingView(view, R.id.theme_preview)

        val addition = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.addition)
            ?: throw missingView(themePreview, R.id.addition)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.background)
            ?: throw missingView(themePreview, R.id.background)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.button_effect_hide_keyboard)
            ?: throw missingView(themePreview, R.id.button_effect_hide_keyboard)
        val divider1 = ViewBindings.findChildViewById<View>(themePreview, R.id.divider_1)
            ?: throw missingView(themePreview, R.id.divider_1)
        val divider2 = ViewBindings.findChildViewById<View>(themePreview, R.id.divider_2)
            ?: throw missingView(themePreview, R.id.divider_2)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.function3)
            ?: throw missingView(themePreview, R.id.function3)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.function4)
            ?: throw missingView(themePreview, R.id.function4)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.function5)
            ?: throw missingView(themePreview, R.id.function5)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.function6)
            ?: throw missingView(themePreview, R.id.function6)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.gesture_line)
            ?: throw missingView(themePreview, R.id.gesture_line)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon1)
            ?: throw missingView(themePreview, R.id.icon1)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon4)
            ?: throw missingView(themePreview, R.id.icon4)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon5)
            ?: throw missingView(themePreview, R.id.icon5)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon6)
            ?: throw missingView(themePreview, R.id.icon6)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon8)
            ?: throw missingView(themePreview, R.id.icon8)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.icon9)
            ?: throw missingView(themePreview, R.id.icon9)
        val iconContainer4 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.icon_container4)
            ?: throw missingView(themePreview, R.id.icon_container4)
        val iconContainer5 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.icon_container5)
            ?: throw missingView(themePreview, R.id.icon_container5)
        val iconContainer6 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.icon_container6)
            ?: throw missingView(themePreview, R.id.icon_container6)
        val iconContainer8 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.icon_container8)
            ?: throw missingView(themePreview, R.id.icon_container8)
        val keyTagContainer1 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container1)
            ?: throw missingView(themePreview, R.id.key_tag_container1)
        val keyTagContainer10 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container10)
            ?: throw missingView(themePreview, R.id.key_tag_container10)
        val keyTagContainer2 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container2)
            ?: throw missingView(themePreview, R.id.key_tag_container2)
        val keyTagContainer3 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container3)
            ?: throw missingView(themePreview, R.id.key_tag_container3)
        val keyTagContainer4 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container4)
            ?: throw missingView(themePreview, R.id.key_tag_container4)
        val keyTagContainer5 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container5)
            ?: throw missingView(themePreview, R.id.key_tag_container5)
        val keyTagContainer6 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container6)
            ?: throw missingView(themePreview, R.id.key_tag_container6)
        val keyTagContainer7 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container7)
            ?: throw missingView(themePreview, R.id.key_tag_container7)
        val keyTagContainer8 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container8)
            ?: throw missingView(themePreview, R.id.key_tag_container8)
        val keyTagContainer9 = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.key_tag_container9)
            ?: throw missingView(themePreview, R.id.key_tag_container9)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_blur)
            ?: throw missingView(themePreview, R.id.layout_blur)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_button_animator)
            ?: throw missingView(themePreview, R.id.layout_button_animator)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_button_effect)
            ?: throw missingView(themePreview, R.id.layout_button_effect)
        ViewBindings.findChildViewById<LinearLayout>(themePreview, R.id.layout_function)
            ?: throw missingView(themePreview, R.id.layout_function)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_opacity)
            ?: throw missingView(themePreview, R.id.layout_opacity)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_sound)
            ?: throw missingView(themePreview, R.id.layout_sound)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.layout_text_color)
            ?: throw missingView(themePreview, R.id.layout_text_color)
        val popup = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.popup)
            ?: throw missingView(themePreview, R.id.popup)
        val popupContent = ViewBindings.findChildViewById<FrameLayout>(themePreview, R.id.popup_content)
            ?: throw missingView(themePreview, R.id.popup_content)
        ViewBindings.findChildViewById<LinearLayout>(themePreview, R.id.preview_keyboard_1)
            ?: throw missingView(themePreview, R.id.preview_keyboard_1)
        // The preview's root must be a LinearLayout, or this cast throws ClassCastException.
        val themePreviewRoot = themePreview as LinearLayout
        ViewBindings.findChildViewById<AppCompatSeekBar>(themePreview, R.id.seek_bar_blur)
            ?: throw missingView(themePreview, R.id.seek_bar_blur)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.seek_bar_blur_hide_keyboard)
            ?: throw missingView(themePreview, R.id.seek_bar_blur_hide_keyboard)
        ViewBindings.findChildViewById<AppCompatImageView>(themePreview, R.id.seek_bar_blur_icon)
            ?: throw missingView(themePreview, R.id.seek_bar_blur_icon)
        ViewBindings.findChildViewById<AppCompatSeekBar>(themePreview, R.id.seek_bar_opacity)
            ?: throw missingView(themePreview, R.id.seek_bar_opacity)
        ViewBindings.findChildViewById<Space>(themePreview, R.id.seek_bar_opacity_cover)
            ?: throw missingView(themePreview, R.id.seek_bar_opacity_cover)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.seek_bar_opacity_hide_keyboard)
            ?: throw missingView(themePreview, R.id.seek_bar_opacity_hide_keyboard)
        ViewBindings.findChildViewById<AppCompatImageView>(themePreview, R.id.seek_bar_opacity_icon)
            ?: throw missingView(themePreview, R.id.seek_bar_opacity_icon)
        ViewBindings.findChildViewById<AppCompatSeekBar>(themePreview, R.id.seek_bar_sound)
            ?: throw missingView(themePreview, R.id.seek_bar_sound)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.seek_bar_sound_hide_keyboard)
            ?: throw missingView(themePreview, R.id.seek_bar_sound_hide_keyboard)
        ViewBindings.findChildViewById<AppCompatImageView>(themePreview, R.id.seek_bar_sound_icon)
            ?: throw missingView(themePreview, R.id.seek_bar_sound_icon)
        ViewBindings.findChildViewById<AppCompatSeekBar>(themePreview, R.id.seek_bar_text_color)
            ?: throw missingView(themePreview, R.id.seek_bar_text_color)
        ViewBindings.findChildViewById<ImageView>(themePreview, R.id.seek_bar_text_color_hide_keyboard)
            ?: throw missingView(themePreview, R.id.seek_bar_text_color_hide_keyboard)
        ViewBindings.findChildViewById<AppCompatImageView>(themePreview, R.id.seek_bar_text_color_icon)
            ?: throw missingView(themePreview, R.id.seek_bar_text_color_icon)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag1)
            ?: throw missingView(themePreview, R.id.tag1)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag10)
            ?: throw missingView(themePreview, R.id.tag10)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag2)
            ?: throw missingView(themePreview, R.id.tag2)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag3)
            ?: throw missingView(themePreview, R.id.tag3)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag4)
            ?: throw missingView(themePreview, R.id.tag4)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag5)
            ?: throw missingView(themePreview, R.id.tag5)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag6)
            ?: throw missingView(themePreview, R.id.tag6)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag7)
            ?: throw missingView(themePreview, R.id.tag7)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag8)
            ?: throw missingView(themePreview, R.id.tag8)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tag9)
            ?: throw missingView(themePreview, R.id.tag9)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv1)
            ?: throw missingView(themePreview, R.id.tv1)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv10)
            ?: throw missingView(themePreview, R.id.tv10)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv11)
            ?: throw missingView(themePreview, R.id.tv11)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv12)
            ?: throw missingView(themePreview, R.id.tv12)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv13)
            ?: throw missingView(themePreview, R.id.tv13)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv14)
            ?: throw missingView(themePreview, R.id.tv14)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv15)
            ?: throw missingView(themePreview, R.id.tv15)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv16)
            ?: throw missingView(themePreview, R.id.tv16)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv17)
            ?: throw missingView(themePreview, R.id.tv17)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv18)
            ?: throw missingView(themePreview, R.id.tv18)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv19)
            ?: throw missingView(themePreview, R.id.tv19)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv2)
            ?: throw missingView(themePreview, R.id.tv2)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv20)
            ?: throw missingView(themePreview, R.id.tv20)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv21)
            ?: throw missingView(themePreview, R.id.tv21)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv22)
            ?: throw missingView(themePreview, R.id.tv22)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv23)
            ?: throw missingView(themePreview, R.id.tv23)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv24)
            ?: throw missingView(themePreview, R.id.tv24)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv25)
            ?: throw missingView(themePreview, R.id.tv25)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv26)
            ?: throw missingView(themePreview, R.id.tv26)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv27)
            ?: throw missingView(themePreview, R.id.tv27)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv3)
            ?: throw missingView(themePreview, R.id.tv3)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv4)
            ?: throw missingView(themePreview, R.id.tv4)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv5)
            ?: throw missingView(themePreview, R.id.tv5)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv6)
            ?: throw missingView(themePreview, R.id.tv6)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv7)
            ?: throw missingView(themePreview, R.id.tv7)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv8)
            ?: throw missingView(themePreview, R.id.tv8)
        ViewBindings.findChildViewById<TextView>(themePreview, R.id.tv9)
            ?: throw missingView(themePreview, R.id.tv9)
        ViewBindings.findChildViewById<RelativeLayout>(themePreview, R.id.view_theme_preview)
            ?: throw missingView(themePreview, R.id.view_theme_preview)
        // Arguments are positional and must follow the constructor's parameter order. For example,
        // keyTagContainer10 sits between keyTagContainer1 and keyTagContainer2. Only the root, the
        // dividers, the containers and the popup views are passed; the other preview views are
        // checked above but not stored.
        val themePreviewBinding = ThemePreviewBinding(
            themePreviewRoot, addition, divider1,
            divider2, iconContainer4, iconContainer5, iconContainer6,
            iconContainer8, keyTagContainer1, keyTagContainer10, keyTagContainer2,
            keyTagContainer3, keyTagContainer4, keyTagContainer5, keyTagContainer6,
            keyTagContainer7, keyTagContainer8, keyTagContainer9, popup,
            popupContent
        )

        // Top-level lookups resume from the inflated root after the preview binding is built.
        val themePreviewLayout = ViewBindings.findChildViewById<RoundFrameLayout>(view, R.id.theme_preview_layout)
            ?: throw missingView(view, R.id.theme_preview_layout)
        val tvAdUnlock = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAdUnlock)
            ?: throw missingView(view, R.id.tvAdUnlock)
        val tvDiyThemeSaveApply =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_diy_theme_save_apply)
                ?: throw missingView(view, R.id.tv_diy_theme_save_apply)
        val viewActionDivider = ViewBindings.findChildViewById<View>(view, R.id.view_action_divider)
            ?: throw missingView(view, R.id.view_action_divider)
        // The layout's root must be a ConstraintLayout, or this cast throws. The remaining
        // arguments are positional, as with ThemePreviewBinding.
        return DiyThemeSaveBinding(
            view as ConstraintLayout, adContainer,
            bgAdView, fabKeyboardPreviewSwitch, ivDiyThemeSaveClose, loadingIV, themePreviewBinding,
            themePreviewLayout, tvAdUnlock, tvDiyThemeSaveApply, viewActionDivider
        )
    }

    /**
     * A null view or an id not listed falls through the when, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Close calls viewModel.onClose() before finishing, the same steps as onBackPressed.
            R.id.iv_diy_theme_save_close -> {
                viewModel.onClose()
                finish()
            }

            // The ad background, the unlock text and, below, the preview layout all go to
            // unlockWithReward. That method does nothing unless status is PURCHASE.
            R.id.bgAdView, R.id.tvAdUnlock -> {
                unlockWithReward()
            }

            R.id.tv_diy_theme_save_apply -> {
                // When setup is still needed, the theme is not applied on this click.
                // SetupKeyboardActivity is launched through resultLauncher with an "extra_bundle"
                // whose three keys all hold "diy", and the outcome is handled by
                // SetupResultCallback. Bundle(3) only presizes the bundle for those three entries.
                if (SetupChecker.needSetup(this)) {
                    ContextExt.launchSafely(resultLauncher, Intent(this, SetupKeyboardActivity::class.java).apply {
                        putExtra("extra_bundle", Bundle(3).apply {
                            putString("name", "diy")
                            putString("key", "diy")
                            putString("source", "diy")
                        })
                    })
                } else {
                    // savedTheme stays null until adListener.onApplySuccess sets it. Until then,
                    // this click applies nothing and does not set themeApplied, but the
                    // apply_click event is still logged.
                    val themeManager = viewModel.savedTheme
                    if (themeManager != null) {
                        ThemeManager.Holder.INSTANCE.applyTheme(themeManager)
                        viewModel.themeApplied.value = true
                    }
                    val context: Context = App.getContext()
                    AnalyticsLogger.logEvent(null, "diy_finish_page", "apply_click", ContextExt.createEventExtra(context))
                }
            }
            R.id.theme_preview_layout -> {
                unlockWithReward()
            }
        }
    }

    /**
     * All setup below uses the binding, read once after super.onCreate returns. Order: click
     * listeners, preview holder and key layout, view model observers, ads, then the show event.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = this.binding

        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        // The holder is built over the preview root and the switch button. It gets this activity
        // as its Callback and a ClickDispatcher built with this and 1. Its panels and key lists
        // are used just below.
        mPreviewHolder = KeyboardPreviewHolder(
            binding.themePreview.root as ViewGroup,
            binding.fabKeyboardPreviewSwitch,
            this,
            ClickDispatcher(this, 1)
        )
        // Before the preview is shown, the effect panel is hidden entirely, the opacity and sound
        // panels are hidden, and the blur and text-color panels are reset.
        mPreviewHolder.effectPanel.root.visibility = View.GONE

        mPreviewHolder.opacityPanel.hide()
        mPreviewHolder.soundPanel.hide()
        mPreviewHolder.blurPanel.reset()
        mPreviewHolder.textColorPanel.reset()

        // getDimensionPixelSize converts the dimension to whole pixels. For example, 2dp at
        // density 3 gives 6px between ordinary keys, while the edge loops below double it to 12px
        // on the outer side.
        val keyMarginWidth =
            resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)

        // Margins change only when the params are MarginLayoutParams; other params are assigned
        // back unchanged. Reassigning layoutParams makes the view request a new layout, so the
        // edited margins take effect.
        mPreviewHolder.keys.forEach { view ->
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMarginWidth
                layoutParams.rightMargin = keyMarginWidth
            }
            view.layoutParams = layoutParams
        }
        // Function keys get the same side margins plus background color 0, which is fully
        // transparent.
        mPreviewHolder.functionKeys.forEach { view ->
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMarginWidth
                layoutParams.rightMargin = keyMarginWidth
            }
            view.layoutParams = layoutParams
        }
        // The space key gets the same side margins as ordinary keys.
        val spaceView = mPreviewHolder.space
        val spaceLayoutParams = spaceView.layoutParams
        if (spaceLayoutParams is ViewGroup.MarginLayoutParams) {
            spaceLayoutParams.leftMargin = keyMarginWidth
            spaceLayoutParams.rightMargin = keyMarginWidth
        }
        spaceView.layoutParams = spaceLayoutParams
        // Only the outer side of edge keys is doubled: left for leftKeys, right for rightKeys,
        // bottom for bottomKeys. A view that also appeared in an earlier loop keeps its other
        // margins, and only that one side is overwritten.
        mPreviewHolder.leftKeys.forEach { view ->
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMarginWidth * 2
            }
            view.layoutParams = layoutParams
        }
        mPreviewHolder.rightKeys.forEach { view ->
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = keyMarginWidth * 2
            }
            view.layoutParams = layoutParams
        }
        mPreviewHolder.bottomKeys.forEach { view ->
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = keyMarginWidth * 2
            }
            view.layoutParams = layoutParams
        }

        // Each observer is bound to this activity's lifecycle. It gets values only while the
        // activity is at least STARTED and is removed when the activity is destroyed.
        // EffectObserver and PreviewObserver each appear twice, once with 1 and once with 0, for
        // two different sources.
        viewModel.networkError.observe(this, NetworkErrorObserver.INSTANCE)
        viewModel.status.observe(this, SwitchObserver(this, 1))
        viewModel.background.observe(this, BackgroundObserver(this, 1))
        viewModel.keyBackground.observe(this, KeyBackgroundObserver(this, 2))
        viewModel.font.observe(this, FontObserver(this, 2))
        viewModel.downloadProgress.observe(this, ProgressObserver(this, 2))
        viewModel.downloadVisibility.observe(this, VisibilityObserver(this, 3))
        viewModel.downloadState.observe(this, DownloadStateObserver(this, 2))
        viewModel.buttonEffect.observe(this, EffectObserver(this, 1))
        viewModel.previewTheme.observe(this, PreviewObserver(this, 1))
        viewModel.blurEffect.observe(this, EffectObserver(this, 0))
        viewModel.previewKeyboard.observe(this, PreviewObserver(this, 0))
        viewModel.applyResult.observe(this, ApplyResultObserver(this, 1))

        // The "native3" placement is shown into adContainer, and a load for the same placement is
        // then requested. The splash ad is shown only if AdManager returns an object for it.
        AdManager.showNativeAd(binding.adContainer, "native3", null, this)
        AdManager.loadAd(this, "native3", null)

        AdManager.getAd("splash")?.show(this)

        // The listener is attached only if the rewarded ad object exists at this moment. If getAd
        // returns null, onApplySuccess and onApplyFailed never reach this activity. The load is
        // requested either way.
        adListener.let {
            AdManager.getAd("general_rewarded")?.addListener(it)
            AdManager.loadAd(this, "general_rewarded", null)
        }

        // Logged once per onCreate, so a recreated activity logs the show event again.
        AnalyticsLogger.logEvent(null, "diy_finish_page", "show", ContextExt.createEventExtra(App.getContext()))
    }

    /**
     * Removes the listener added in onCreate before the activity is torn down, so reward results
     * after destruction no longer call into this activity.
     */
    override fun onDestroy() {
        AdManager.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * Preview changes are ignored on this screen: the volume, click, text-color and opacity
     * callbacks are all empty.
     */
    override fun onSoundVolumeChanged(volume: Int) {

    }

    override fun onPreviewClick() {
    }

    override fun onTextColorChanged(color: Int) {
    }

    override fun onOpacityChanged(opacity: Float, fromUser: Boolean) {
    }

    /**
     * The only preview callback that acts; it delegates the request to KeyboardHelper with this
     * activity.
     */
    override fun onRequestKeyboard() {
        KeyboardHelper.requestKeyboard(this)
    }

    /**
     * Does not call super; it repeats the close button's steps, onClose then finish.
     */
    override fun onBackPressed() {
        viewModel.onClose()
        finish()
    }

    // a rewarded ad unlocks the theme only while it still has to be purchased
    fun unlockWithReward() {
        // A null status or any status other than PURCHASE returns before the ad or the
        // unlock_click event. So the event is logged only for clicks made while the theme still
        // needs unlocking.
        val status = viewModel.status.value ?: return
        if (status != DiyThemeStatus.PURCHASE) {
            return
        }

        val adManager = AdManager.getAd("general_rewarded")

        // Comparing with true also covers a null ad object: null?.isReady gives null, so the else
        // branch requests a load. updateAdVisibility then shows the spinner while the load runs.
        if (adManager?.isReady(null) == true) {
            AdManager.getAd("general_rewarded")?.show(this)
        } else {
            AdManager.loadAd(this, "general_rewarded", null)
            updateAdVisibility()
        }

        val context: Context = App.getContext()
        AnalyticsLogger.logEvent(null, "diy_finish_page", "unlock_click", ContextExt.createEventExtra(context))
    }

    /**
     * Sets the unlock controls from the rewarded ad's loading state. It returns early while the
     * activity is finishing, so views are not changed on a screen that is closing.
     */
    fun updateAdVisibility() {
        if (isFinishing) {
            return
        }
        val binding = this.binding

        val adManager = AdManager.getAd("general_rewarded")

        // While loading, the spinner replaces the unlock text; otherwise, including when getAd
        // returns null, the text returns and the spinner hides. bgAdView is visible in both cases.
        if (adManager?.isLoading(null) == true) {
            binding.tvAdUnlock.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.loadingIV.visibility = View.VISIBLE
        } else {
            binding.loadingIV.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.tvAdUnlock.visibility = View.VISIBLE
        }
    }
}
