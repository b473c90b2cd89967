/*
 * Maps preview page positions to messaging platforms and sets the preview page background.
 */
package preview;

import android.app.Activity;
import android.widget.ImageView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

public final class PreviewPlatformUtils {
    private PreviewPlatformUtils() {
    }

    public static boolean isWhatsApp(int position) {
        // Positions repeat every three: 0, 3, 6 are WhatsApp, 1, 4, 7 Telegram, and 2, 5, 8
        // neither.
        return position % 3 == 0;
    }

    public static boolean isTelegram(int position) {
        return position % 3 == 1;
    }

    public static void loadBackground(Activity activity, ImageView imageView) {
        // Skips an activity that is finishing or destroyed, so no image is set on a dead screen.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        imageView.setImageResource(R.drawable.bg_keyboard_preview_page);
    }
}
