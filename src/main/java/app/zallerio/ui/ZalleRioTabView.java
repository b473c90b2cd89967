/*
 * Builds the cool-font keyboard tab with a horizontal popular row and a horizontal my-fonts row,
 * each led by an action item. The my-fonts row is filled at once from CoolFontRepository, capped
 * at 11 items, with a trailing more item when the cap is reached. The popular row starts with only
 * its action item and is filled later by ZalleRioPopularCallback once the popular-fonts request
 * returns.
 */
package app.zallerio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;

import common.CoolFontRepository;

import tabs.BaseTabView;

import theme.ThemeManager;

public final class ZalleRioTabView extends BaseTabView {
    public Context context;
    /**
     * Read and filled by ZalleRioPopularCallback; null until createView runs.
     */
    public ZalleRioPopularAdapter popularAdapter;
    public RecyclerView popularList;
    public RecyclerView myFontList;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // Inflated from the application context with no parent view.
        View inflate = LayoutInflater.from(this.context.getApplicationContext())
                .inflate(R.layout.cool_font_layout_new, null);
        this.popularList = inflate.findViewById(R.id.rvPopular);
        this.myFontList = inflate.findViewById(R.id.rvMyZalleRio);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Only the theme named Wind recolors the two section titles, using its colorSuggested
        // value with 0 as the fallback.
        if ("Wind".equals(themeManager.theme.name)) {
            final TextView textView = inflate.findViewById(R.id.tvPopular);
            final TextView textView2 = inflate.findViewById(R.id.tvMyZalleRio);
            int colorSuggested = themeManager.getColor("colorSuggested", 0);
            textView.setTextColor(colorSuggested);
            textView2.setTextColor(colorSuggested);
        }
        // The popular row starts with just its action item; fonts arrive later through the request
        // callback.
        ArrayList<Item> onlineList = new ArrayList<>();
        onlineList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false,
                R.drawable.ic_zallerio, "popular"));
        // Must be assigned before the request below is sent, because the callback returns early
        // while this field is null.
        popularAdapter = new ZalleRioPopularAdapter(onlineList);
        this.popularList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.popularList.setAdapter(this.popularAdapter);

        ArrayList<Item> localList = new ArrayList<>();
        localList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false,
                R.drawable.ic_kb_menu_add, "nomal"));
        // Added only when the repository returns a font for this key.
        ZalleRioResouce defaultFont = CoolFontRepository.getInstance().getFont("");
        if(defaultFont != null) {
            localList.add(new ZalleRioItem(defaultFont));
        }
        for (ZalleRioResouce zalleRioResouce : CoolFontRepository.getInstance().getMyFonts()) {
            // The cap of 11 includes the action item and the default font. With both present and
            // 20 saved fonts, 9 are added, and then the more item brings the row to 12.
            if (localList.size() >= 11) {
                break;
            }
            localList.add(new ZalleRioItem(zalleRioResouce));
        }
        if (localList.size() >= 11) {
            localList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false,
                    R.drawable.ic_kb_menu_more, "nomal"));
        }
        ZalleRioMyFontAdapter myFontAdapter = new ZalleRioMyFontAdapter(localList);
        this.myFontList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.myFontList.setAdapter(myFontAdapter);
        // The request is asynchronous: the view is returned before the response arrives, and the
        // callback keeps this tab view so it can update the popular row.
        RequestManager.getInstance().getApi().getCoolFonts("1")
                .enqueue(new ZalleRioPopularCallback(this));
        // Being clickable, the panel consumes touches on its empty areas, while focus stays off
        // it.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
