/*
 * Drives the keyboard layout menu, which offers normal, split, one-handed and floating modes. The
 * constructor finds each option's group, label and icon, colors them from the theme, hides split
 * when it is unsupported, and marks the current mode with its selection marker. onClick clears
 * every group's activated state, activates the tapped one, and switches modes through
 * SettingService, FloatKeyboardManager, the input controller and LayoutUpdater. Most paths then
 * end in clearViews, which drops the group references and closes the menu and layout boards, so a
 * later click on the same instance only closes boards.
 */
package app.keyboard.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import board.BoardType;

import floating.FloatKeyboardManager;

import settings.SettingService;
import ui.ToastUtils;

public final class LayoutMenuPanel extends panel.BasePanel implements View.OnClickListener {
    /**
     * Clickable option containers, all nulled by clearViews; onClick checks them for null before
     * using them.
     */
    public ViewGroup normalGroup;
    public ViewGroup splitGroup;
    public ViewGroup oneHandGroup;
    public ViewGroup floatGroup;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;
    public AppCompatImageView normalIcon;
    public AppCompatImageView splitIcon;
    public AppCompatImageView oneHandIcon;
    public AppCompatImageView floatIcon;
    /**
     * Theme color used for the option labels and as a MULTIPLY tint on the icons. It must be set
     * before tintIcon runs.
     */
    public int selectedColor;

    /**
     * Read once at construction. When false, the split option is hidden and split mode is ignored
     * when picking the selection.
     */
    public boolean supportsSplit;
    public Context context;
    /**
     * LatinIME singleton captured at construction for event logging. Mode switches read
     * LatinIME.instance again at click time.
     */
    public LatinIME ime;

    public LayoutMenuPanel(final Context context, View mLayoutMenu) {
        super(mLayoutMenu);
        this.context = context;
        ime = LatinIME.instance;
        // The cast requires the menu root to be a SettingsLinearLayout; any other view type throws
        // ClassCastException here.
        SettingsLinearLayout linearLayout = (SettingsLinearLayout) mLayoutMenu;
        // This id comes from androidx.core's R, not the app's R, and onClick's switch matches the
        // same constant.
        normalGroup = linearLayout.findViewById(androidx.core.R.id.normal);
        splitGroup = linearLayout.findViewById(R.id.split);
        oneHandGroup = linearLayout.findViewById(R.id.one_hand);
        floatGroup = linearLayout.findViewById(R.id.fl_float);
        normalText = linearLayout.findViewById(R.id.normal_text);
        splitText = linearLayout.findViewById(R.id.split_text);
        oneHandText = linearLayout.findViewById(R.id.one_hand_text);
        floatText = linearLayout.findViewById(R.id.float_text);
        normalIcon = linearLayout.findViewById(R.id.normal_img);
        splitIcon = linearLayout.findViewById(R.id.split_img);
        oneHandIcon = linearLayout.findViewById(R.id.one_hand_img);
        floatIcon = linearLayout.findViewById(R.id.float_img);

        // All four groups share this listener, and onClick tells them apart by view id.
        normalGroup.setOnClickListener(this);
        splitGroup.setOnClickListener(this);
        oneHandGroup.setOnClickListener(this);
        floatGroup.setOnClickListener(this);
        supportsSplit = ToastUtils.isSplitSupported();
        selectedColor = theme.ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        normalText.setTextColor(selectedColor);
        splitText.setTextColor(selectedColor);
        oneHandText.setTextColor(selectedColor);
        floatText.setTextColor(selectedColor);
        tintIcon(normalIcon, R.drawable.menu_layout_normal);
        tintIcon(splitIcon, R.drawable.menu_layout_slip);
        tintIcon(oneHandIcon, R.drawable.menu_layout_one_hand);
        tintIcon(floatIcon, R.drawable.menu_layout_float);

        // Margin in pixels for the selection marker: 35 dp on wide screens, otherwise 12 dp,
        // applied to all four sides.
        int width;
        // Looked up from the service registry and cast; split state is read from this instance,
        // while one-hand state uses static calls.
        SettingService settings = (SettingService) service.ServiceRegistry.getService(service.ServiceType.SERVICE_SETTING);
        // Everything is deactivated first so that exactly one group is activated by the chain
        // below.
        normalGroup.setActivated(false);
        splitGroup.setActivated(false);
        oneHandGroup.setActivated(false);
        floatGroup.setActivated(false);
        if (!supportsSplit) {
            splitGroup.setVisibility(View.GONE);
        }
        if (SettingService.isWideScreen()) {
            width = util.DisplayUtils.dpToPx(this.context, 35F);
        } else {
            width = util.DisplayUtils.dpToPx(this.context, 12F);
        }
        int resId;
        // Precedence is one-hand first, then split (only when supported), then floating, then
        // normal. If both one-hand and split are set, one-hand is shown.
        if (SettingService.isOneHandMode()) {
            oneHandGroup.setActivated(true);
            resId = R.id.one_hand_selected;
        } else if (supportsSplit && settings.isSplitMode()) {
            splitGroup.setActivated(true);
            resId = R.id.split_selected;
        } else if (FloatKeyboardManager.getInstance().isFloating()) {
            floatGroup.setActivated(true);
            resId = R.id.float_selected;
        } else {
            normalGroup.setActivated(true);
            resId = R.id.normal_selected;
        }
        // Each option has its own marker view, and only the chosen one is made visible. The cast
        // requires the marker's layout params to be MarginLayoutParams.
        View selectView = linearLayout.findViewById(resId);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) selectView.getLayoutParams();
        params.setMargins(width, width, width, width);
        selectView.setLayoutParams(params);
        selectView.setVisibility(View.VISIBLE);
    }

    /**
     * Releases the four group references and closes both the menu and layout boards. After this,
     * onClick's null check sends every later tap straight back here.
     */
    public void clearViews() {
        normalGroup = null;
        splitGroup = null;
        oneHandGroup = null;
        floatGroup = null;
        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        ToastUtils.closeBoard(BoardType.BOARD_LAYOUT);
    }

    @Override
    public void onClick(final View v) {
        // With no context or no groups, the menu just closes and no mode changes.
        if (context == null) {
            clearViews();
            return;
        }
        if (normalGroup == null || splitGroup == null || oneHandGroup == null || floatGroup == null) {
            clearViews();
            return;
        }
        // All groups are deactivated and the tapped view activated before any branch runs. Early
        // returns below leave that activation in place.
        normalGroup.setActivated(false);
        splitGroup.setActivated(false);
        oneHandGroup.setActivated(false);
        floatGroup.setActivated(false);
        // One-hand state is captured before any branch changes it, so each case acts on the state
        // at tap time.
        boolean startOneHand = SettingService.isOneHandMode();
        v.setActivated(true);
        SettingService settings = (SettingService) service.ServiceRegistry.getService(service.ServiceType.SERVICE_SETTING);
        switch (v.getId()) {
            case androidx.core.R.id.normal: {
                com.bralerix.event.app.EventReporter.logEvent(ime, "keyboard_menu_layout", "normal", "item");
                // While the keyboard floats, this case only turns floating off and returns before
                // clearViews, so the menu is not closed here.
                if (!FloatKeyboardManager.getInstance().isFloating()) {
                    // Leaving one-hand mode: clear the flag, reset the controller, show the input
                    // board and switch it to the normal keyboard.
                    if (startOneHand) {
                        SettingService.setOneHandMode(false);
                        LatinIME.instance.controller.reset();
                        BoardType boardType = BoardType.BOARD_INPUT;
                        ToastUtils.showBoard(boardType, null);
                        input.InputBoard keyboardUiController = (input.InputBoard) ToastUtils.getBoard(boardType);
                        if (keyboardUiController != null) {
                            keyboardUiController.showNormalKeyboard();
                        }
                    }
                    // Split is checked separately from one-hand, so whichever of the two is set
                    // gets cleared; the layout is reapplied and the keyboard view refreshed.
                    if (settings.isSplitMode()) {
                        settings.setSplitMode(false);
                        keyboardlayout.LayoutUpdater.apply();
                        ToastUtils.getKeyboardView().refresh();
                    }
                } else {
                    FloatKeyboardManager.getInstance().setFloating(false);
                    return;
                }
            }
            break;
            case R.id.one_hand:
                // Tapping one-hand while it is already active returns at once, without logging or
                // closing the menu.
                if (startOneHand) {
                    return;
                }
                com.bralerix.event.app.EventReporter.logEvent(ime, "keyboard_menu_layout", "one_hand", "item");
                // When docked, split is cleared first; then one-hand is set and the input board is
                // rebuilt in one-hand form.
                if (!FloatKeyboardManager.getInstance().isFloating()) {
                    if (settings.isSplitMode()) {
                        settings.setSplitMode(false);
                        keyboardlayout.LayoutUpdater.apply();
                    }
                    SettingService.setOneHandMode(true);
                    LatinIME.instance.controller.reset();
                    BoardType boardType = BoardType.BOARD_INPUT;
                    ToastUtils.showBoard(boardType, null);
                    input.InputBoard keyboardUiController = (input.InputBoard) ToastUtils.getBoard(boardType);
                    if (keyboardUiController != null) {
                        keyboardUiController.showOneHandKeyboard();
                    }
                } else {
                    // When floating, this only sets the one-hand flag and turns floating off, then
                    // returns with the menu still open.
                    SettingService.setOneHandMode(true);
                    FloatKeyboardManager.getInstance().setFloating(false);
                    return;
                }
                break;
            case R.id.split:
                // When split is already on, this breaks instead of returning, so tapping split
                // again still closes the menu.
                if (settings.isSplitMode()) {
                    break;
                }
                // Floating is turned off before the docked split layout is applied.
                if (FloatKeyboardManager.getInstance().isFloating()) {
                    FloatKeyboardManager.getInstance().setFloating(false);
                }
                if (startOneHand) {
                    LatinIME.instance.controller.reset();
                    BoardType boardType = BoardType.BOARD_INPUT;
                    ToastUtils.showBoard(boardType, null);
                    SettingService.setOneHandMode(false);
                    input.InputBoard keyboardUiController = (input.InputBoard) ToastUtils.getBoard(boardType);
                    if (keyboardUiController != null) {
                        keyboardUiController.showNormalKeyboard();
                    }
                }
                // Split is enabled only after float and one-hand are cleared, then the layout is
                // applied and the view refreshed; the event is logged last.
                settings.setSplitMode(true);
                keyboardlayout.LayoutUpdater.apply();
                ToastUtils.getKeyboardView().refresh();
                com.bralerix.event.app.EventReporter.logEvent(ime, "keyboard_menu_layout", "split", "item");
                break;
            case R.id.fl_float:
                // Returns without closing the menu when the keyboard already floats.
                if (FloatKeyboardManager.getInstance().isFloating()) {
                    return;
                }
                // Split and one-hand flags are cleared without resetting the controller or
                // rebuilding the input board, and then floating is turned on.
                if (settings.isSplitMode()) {
                    settings.setSplitMode(false);
                    keyboardlayout.LayoutUpdater.apply();
                }
                if (startOneHand) {
                    SettingService.setOneHandMode(false);
                }
                FloatKeyboardManager.getInstance().setFloating(true);
                com.bralerix.event.app.EventReporter.logEvent(ime, "keyboard_menu_layout", "float", "item");
                break;
            default:
                break;
        }
        // Reached by every branch that does not return early, including the default and
        // already-split cases.
        clearViews();
    }

    /**
     * Loads a drawable from resources, multiplies it by selectedColor and sets it on the view. A
     * null view or a missing drawable leaves the icon unchanged.
     */
    public void tintIcon(AppCompatImageView view, int id) {
        if (view == null) return;
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, id, null);
        if (drawable != null) {
            drawable.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
            view.setImageDrawable(drawable);
        }
    }
}
