/*
 * Supplies a ViewPager with 300 preview pages, each built from scratch by inflating detail_item
 * and filling its title, tag background and screenshot according to the page position. The
 * position decides the platform through PreviewPlatformUtils, checked WhatsApp first, then
 * Telegram, with every other position getting the generic variant. The page root is both added to
 * the container and returned as the page key, which is why isViewFromObject and destroyItem can
 * work on it directly.
 */
package app.ui.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import kotlin.jvm.internal.Intrinsics;

import preview.PreviewPlatformUtils;

public final class PreviewPagerAdapter extends PagerAdapter {
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // i2 always holds the ID being looked up, so the exception at the end names the first
        // missing child view.
        int i2 = R.id.previewIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
        if (imageView != null) {
            i2 = R.id.titleTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                // WhatsApp is tested first, so a position that also matches Telegram still shows
                // the WhatsApp variant.
                if (PreviewPlatformUtils.isWhatsApp(i)) {
                    textView.setText(R.string.whatsapp);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot_wa);
                } else if (PreviewPlatformUtils.isTelegram(i)) {
                    textView.setText(R.string.telegram);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot_tg);
                } else {
                    textView.setText(R.string.all);
                    textView.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    imageView.setImageResource(R.drawable.keyboard_preview_screenshot);
                }
                // -1 is MATCH_PARENT, so each page fills the pager in both directions.
                viewGroup.addView(linearLayout, new ViewGroup.LayoutParams(-1, -1));
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                return linearLayout;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // Removes the same root view that instantiateItem added and returned.
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // The count is fixed at 300 and does not depend on any data set.
        return 300;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Identity comparison works because the object returned by instantiateItem is the page
        // view itself.
        return view == obj;
    }
}
