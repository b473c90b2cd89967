/*
 * Robolectric tests for the keyboard service's menu boards: the theme panel, layout modes (normal,
 * one-hand, floating, split), the clipboard panel, and the cool font tab. setUp creates the
 * LatinIME service and its input view, then swaps an EditText's input connection into the service,
 * so committed text can be read back from field. Boards are opened and looked up through
 * ToastUtils by BoardType. ThemeManager.Holder.INSTANCE is shared across tests, so tearDown
 * restores its first built-in theme, clears background themes and stub overrides, and restarts the
 * stub server.
 */
package ime;

import org.robolectric.shadows.ShadowLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.bralerix.model.app.ClipBoardItem;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsLogger;
import app.keyboard.menu.ClipboardPanel;
import app.keyboard.menu.ClipboardPanel.ClipboardViewHolder;
import app.keyboard.menu.LayoutMenuPanel;
import app.keyboard.menu.ThemePanel;
import app.zallerio.ui.ZalleRioTabView;
import board.BoardType;
import board.LayoutBoard;
import board.MenuBoard;
import clipboard.ClipboardRepository;
import common.CoolFontRepository;
import diytheme.DiyTheme;
import floating.FloatKeyboardManager;
import input.InputBoard;
import packtheme.PackTheme;
import service.ServiceManager;
import service.ServiceType;
import settings.SettingService;
import stubserver.StubServer;
import theme.ThemeInfo;
import theme.ThemeManager;
import theme.card.ThemeCardViewHolder;
import ui.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class ImeTest {
    private ServiceController<LatinIME> controller;
    private LatinIME ime;
    private EditText field;

    @Before
    public void setUp() {
        StubServer.start();
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.getBuiltinThemes().get(0));
        controller = Robolectric.buildService(LatinIME.class).create();
        ime = controller.get();
        ime.onCreateInputView();
        field = new EditText(ime);
        // Sets a private field by reflection, so text the keyboard commits goes into field for the
        // assertions to read.
        ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));
    }

    @After
    public void tearDown() {
        controller.destroy();
        ThemeManager.Holder.INSTANCE.backgroundThemes.clear();
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.getBuiltinThemes().get(0));
        StubServer.clearOverrides();
        StubServer.start();
    }

    /**
     * Sleeps in real time for background work, then runs the tasks it posted. The looper clock
     * does not advance; about 1 s of wall time over 20 rounds.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the menu board from the "toolbar" source, then fetches it by type.
     */
    private static MenuBoard menu() {
        ToastUtils.showBoard(BoardType.BOARD_MENU, "toolbar");
        return (MenuBoard) ToastUtils.getBoard(BoardType.BOARD_MENU);
    }

    private static LayoutMenuPanel layout() {
        ToastUtils.showBoard(BoardType.BOARD_LAYOUT, null);
        return ((LayoutBoard) ToastUtils.getBoard(BoardType.BOARD_LAYOUT)).panel;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (T) holder;
    }

    /**
     * Pops the next activity start recorded on the application; the service has no activity of its
     * own.
     */
    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void themePanelRowsCapsApplyAndClicks() throws Exception {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        // Writes eight pack theme JSON files into the pack directory before the panel loads them.
        File packs = ThemeManager.packDir(ime);
        packs.mkdirs();
        for (int i = 0; i < 8; i++) {
            Files.write(new File(packs, "p" + i + ".json").toPath(), ("{\"key\":\"p" + i + "\",\"name\":\"P\",\"package\":\"pack.p" + i
                    + "\",\"colors\":{\"background\":\"#112233\",\"key\":\"#445566\",\"text\":\"#FFFFFF\",\"colorSuggested\":\"#FF00FF\"}}").getBytes());
        }
        manager.customThemes.clear();
        for (int i = 0; i < 12; i++) {
            manager.addCustomTheme(new DiyTheme("d" + i, Color.RED, Color.BLUE, Color.WHITE));
        }
        manager.saveCustomThemes();
        manager.backgroundThemes.clear();
        // Four background themes fill positions 1 to 4 of myThemes, after the "add" item; packs
        // start at position 5.
        for (int i = 0; i < 4; i++) {
            manager.backgroundThemes.add(new ThemeInfo("bg" + i, "bg" + i, Color.GRAY, Color.DKGRAY, Color.WHITE, Color.YELLOW));
        }
        ThemePanel panel = menu().themePanel;
        settle();
        // customize + 10 + more; add + 4 background + 6 packs (one cap of 10) + more
        assertEquals(12, panel.customThemes.size());
        assertTrue(panel.customThemes.get(11) instanceof ActionItem);
        assertEquals(12, panel.myThemes.size());
        assertEquals("bg3", ((KeyboardThemeItem) panel.myThemes.get(4)).theme.pkgName);
        assertTrue(((KeyboardThemeItem) panel.myThemes.get(10)).theme instanceof PackTheme);
        assertTrue(panel.myThemes.get(11) instanceof ActionItem);
        assertEquals(1, panel.onlineThemes.size());
        TextView title = panel.rootView.findViewById(R.id.myThemeTV);
        // The section title takes the current theme's colorSuggested colour.
        assertEquals(manager.getColor("colorSuggested", 0), title.getCurrentTextColor());

        RecyclerView list = panel.rootView.findViewById(R.id.myThemesRV);
        ThemeInfo pack = ((KeyboardThemeItem) panel.myThemes.get(5)).theme;
        // Clicking the first pack row applies it; a newly bound row at position 5 then shows its
        // selected marker.
        row(panel.myAdapter, list, 5).itemView.performClick();
        assertTrue(manager.isCurrentTheme(pack.pkgName));
        assertEquals(View.VISIBLE, ((ThemeCardViewHolder) row(panel.myAdapter, list, 5)).selectedView.getVisibility());

        ((ActionItem) panel.customThemes.get(11)).listener.onClick(title);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("theme_list", false));
        ((ActionItem) panel.onlineThemes.get(0)).listener.onClick(title);
        assertEquals("com.bralerix.ui.MainActivity", started());
        ((ActionItem) panel.customThemes.get(0)).listener.onClick(title);
        assertEquals("com.bralerix.themecreator.DiyThemeSaveActivity", started());
        // Logged events include the customize and my-theme sections but no theme_recom entry.
        String log = loggedEvents().toString();
        assertFalse(log.contains("theme_recom"));
        assertTrue(log.contains("theme_customize"));
        assertTrue(log.contains("my_theme"));
    }

    @Test
    public void layoutMenuSwitchesModes() {
        LayoutMenuPanel panel = layout();
        assertTrue(panel.normalGroup.isActivated());
        assertEquals(View.GONE, panel.splitGroup.getVisibility());
        panel.oneHandGroup.performClick();
        assertTrue(SettingService.isOneHandMode());
        assertEquals(null, ToastUtils.getBoard(BoardType.BOARD_LAYOUT));
        assertEquals(((InputBoard) ToastUtils.getBoard(BoardType.BOARD_INPUT)).oneHandKeyboard, ToastUtils.getKeyboardView());
        assertTrue(loggedEvents().toString().contains("keyboard_menu_layout/one_hand"));

        panel = layout();
        assertTrue(panel.oneHandGroup.isActivated());
        List<String> before = new ArrayList<>(loggedEvents());
        panel.oneHandGroup.performClick();
        assertEquals(before, loggedEvents());
        assertTrue(ToastUtils.getBoard(BoardType.BOARD_LAYOUT) != null);

        panel.floatGroup.performClick();
        assertFalse(SettingService.isOneHandMode());
        assertTrue(FloatKeyboardManager.getInstance().isFloating());
        panel = layout();
        assertTrue(panel.floatGroup.isActivated());
        panel.normalGroup.performClick();
        assertFalse(FloatKeyboardManager.getInstance().isFloating());
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void splitWhereSupported() {
        SettingService settings = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // With one-hand and split both on, the panel marks only one-hand as active.
        SettingService.setOneHandMode(true);
        settings.setSplitMode(true);
        LayoutMenuPanel panel = layout();
        assertTrue(panel.oneHandGroup.isActivated());
        assertFalse(panel.splitGroup.isActivated());
        ToastUtils.closeBoard(BoardType.BOARD_LAYOUT);

        settings.setSplitMode(false);
        FloatKeyboardManager.getInstance().setFloating(true);
        // Choosing split turns off one-hand and floating and marks the keyboard view as split.
        layout().splitGroup.performClick();
        assertTrue(settings.isSplitMode());
        assertFalse(SettingService.isOneHandMode());
        assertFalse(FloatKeyboardManager.getInstance().isFloating());
        assertTrue(ToastUtils.getKeyboardView().split);
        panel = layout();
        assertTrue(panel.splitGroup.isActivated());
        panel.oneHandGroup.performClick();
        assertFalse(settings.isSplitMode());
        assertTrue(SettingService.isOneHandMode());
    }

    @Test
    public void clipboardPastesPinsCapsRemovesAndPersists() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        // copied after the keyboard starts, before its menu is first opened
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "text0"));
        ClipboardPanel panel = menu().clipboardPanel;
        assertEquals("text0", panel.items.get(0).getContent());
        for (int i = 1; i < 7; i++) {
            clipboard.setPrimaryClip(ClipData.newPlainText("t", "text" + i));
            // Spaces the clips a few milliseconds apart so their times differ; the panel then
            // lists the newest, text6, first.
            Thread.sleep(3);
        }
        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        panel = menu().clipboardPanel;
        assertEquals(View.GONE, panel.emptyView.getVisibility());
        assertEquals("text6", panel.items.get(0).getContent());
        RecyclerView list = panel.rootView.findViewById(R.id.coverflow);
        ((ClipboardViewHolder) row(panel.adapter, list, 2)).content.performClick();
        assertEquals("text4", field.getText().toString());

        // Sleeps before each pin so the pin times differ. The test expects the pin limit to be
        // reached within these six clicks; at the limit the clipboard_top_limited toast shows and
        // row 6 stays unpinned.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(3);
            ((ClipboardViewHolder) row(panel.adapter, list, 6)).topButton.performClick();
        }
        assertEquals("text4", panel.items.get(0).getContent());
        assertEquals(ime.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
        assertFalse(panel.items.get(6).isTop());
        ((ClipboardViewHolder) row(panel.adapter, list, 0)).topButton.performClick();
        assertEquals("text4", panel.items.get(4).getContent());
        assertFalse(panel.items.get(4).isTop());
        ((ClipboardViewHolder) row(panel.adapter, list, 6)).removeButton.performClick();
        assertEquals(6, panel.items.size());
        ((ClipboardViewHolder) row(panel.adapter, list, 0)).shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, started());

        // Gives the list a real 480×600 layout so touch events reach child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        long t = SystemClock.uptimeMillis();
        // A drag at y 20 from x 400 to x 100, 300 px leftwards; after 1 s of looper time the first
        // row's content sits shifted left by its menu width, within 1 px.
        float[] xs = {400, 300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(0);
        assertEquals(-((ClipboardViewHolder) list.getChildViewHolder(row)).getMenuWidth(),
                row.findViewById(R.id.tv1).getTranslationX(), 1f);

        // Clearing the singleton forces a fresh repository, so the counts come from stored data:
        // six items, four of them pinned.
        ReflectionHelpers.setStaticField(ClipboardRepository.class, "instance", null);
        List<ClipBoardItem> stored = ClipboardRepository.getInstance().getItems();
        assertEquals(6, stored.size());
        assertEquals(4, stored.stream().filter(ClipBoardItem::isTop).count());
    }

    @Test
    public void coolFontRowsCapFailAndTypeInChosenFont() throws Exception {
        StringBuilder fonts = new StringBuilder();
        // Builds twelve fonts, f0 to f11, each with preview p<i> and the uppercase alphabet as its
        // letters.
        for (int i = 0; i < 12; i++) {
            fonts.append(i == 0 ? "" : ",").append("{\"name\":\"f").append(i).append("\",\"preview\":\"p").append(i)
                    .append("\",\"letters\":\"ABCDEFGHIJKLMNOPQRSTUVWXYZ\"}");
        }
        StubServer.override("fonts", 200, "{\"errorCode\":0,\"errorMsg\":\"ok\",\"hasMore\":false,\"data\":{\"list\":[" + fonts + "]}}");
        // Two of the user's fonts use preview p0, the same as f0.
        CoolFontRepository.getInstance().addMyFont(new ZalleRioResouce("mine", "p0", ""));
        CoolFontRepository.getInstance().addMyFont(new ZalleRioResouce("mine2", "p0", ""));
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        manager.applyTheme(manager.findTheme("builtin.wind"));
        ZalleRioTabView tab = menu().fontTab;
        settle();
        // action + f1..f10 (f0 matches two of the user's fonts) + more
        assertEquals(12, tab.popularAdapter.items.size());
        assertEquals("f1", ((ZalleRioItem) tab.popularAdapter.items.get(1)).getResouce().mName);
        assertTrue(tab.popularAdapter.items.get(11) instanceof ZalleRioActionItem);
        assertTrue(tab.myFontList.getAdapter().getItemCount() >= 3);
        TextView header = ((View) tab.popularList.getParent()).findViewById(R.id.tvPopular);
        assertEquals(manager.getColor("colorSuggested", 0), header.getCurrentTextColor());

        // Choosing f1 makes the typed "a" come out as "A" in the field.
        row(tab.popularAdapter, tab.popularList, 1).itemView.performClick();
        ime.onKey("a");
        assertEquals("A", field.getText().toString());
        // Clears the chosen font so later input is not converted.
        CoolFontRepository.getInstance().setCurrentFont(null);

        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        // The server stays unreachable until tearDown restarts it. The reload shows the network
        // error toast and leaves only one item in the popular list.
        System.setProperty("server.base.url", "http://127.0.0.1:9/");
        tab = menu().fontTab;
        settle();
        assertEquals(ime.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab.popularAdapter.items.size());
    }

    /**
     * Returns the message text of every ShadowLog entry under the analytics tag, in the order
     * logged.
     */
    private static List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
