/*
 * Handles the popular-fonts response for ZalleRioTabView. It drops fonts whose preview matches one
 * the user already has, appends the rest to the popular adapter's item list up to a cap, adds a
 * trailing more-action item when the cap is reached, and refreshes the adapter. A failed request
 * only shows a network-error toast.
 */
package app.zallerio.ui;

import android.text.TextUtils;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import common.CoolFontRepository;

import http.NetworkRequest;

import toast.ToastUtils;

public final class ZalleRioPopularCallback extends RequestManager.Callback {
    public final ZalleRioTabView host;

    public ZalleRioPopularCallback(ZalleRioTabView zalleRioTabView) {
        this.host = zalleRioTabView;
    }

    @Override
    public final void onSuccess(NetworkRequest networkRequest, Object obj) {
        ResultData resultData = (ResultData) obj;
        ZalleRioEntity data = (ZalleRioEntity) resultData.data;
        if (data != null) {
            ZalleRioTabView zalleRioTabView = this.host;
            List<ZalleRioResouce> list = data.getList();
            // Returns without change if the tab view has no adapter yet or the response holds no
            // fonts.
            if (zalleRioTabView.popularAdapter == null || list == null || list.isEmpty()) {
                return;
            }
            List<Item> list2 = zalleRioTabView.popularAdapter.items;
            List<ZalleRioResouce> myFonts = CoolFontRepository.getInstance().getMyFonts();
            // Removal goes through the iterator so entries can be dropped while the list is
            // walked; fonts with an empty preview are always kept.
            ListIterator<ZalleRioResouce> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                ZalleRioResouce next = listIterator.next();
                if (!TextUtils.isEmpty(next.mPreview)) {
                    for (ZalleRioResouce myFont : myFonts) {
                        if (next.mPreview.equals(myFont.mPreview)) {
                            listIterator.remove();
                            break;
                        }
                    }
                }
            }
            // The cap counts items already in the adapter, including its leading action item. With
            // 1 existing item and 15 new fonts, 10 are added to reach 11, and then the more item
            // makes 12.
            for (ZalleRioResouce zalleRioResouce : list) {
                if (list2.size() >= 11) {
                    break;
                }
                list2.add(new ZalleRioItem(zalleRioResouce));
            }
            if (list2.size() >= 11) {
                list2.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
            }
            zalleRioTabView.popularAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure() {
        ToastUtils.show(R.string.connection_error_network);
    }
}
