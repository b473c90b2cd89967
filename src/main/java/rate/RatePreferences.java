/*
 * Reads from the "rate" preferences whether rating should still be offered, and shows the rating
 * dialog that opens this app's store page.
 */
package rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ikeyboard.theme.purple.lux.butterfly.R;

public final class RatePreferences {
    public final SharedPreferences prefs;

    public RatePreferences(Context context) {
        this.prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public boolean isRateEnabled() {
        // Rating stays enabled until this flag is stored as true; nothing in this class writes it.
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false);
    }

    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // "Rate now" opens this app's Play Store page and "later" just closes. The dismiss
        // listener runs after either button and after a cancel.
        new AlertDialog.Builder(activity).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> activity.startActivity(store))
                .setNegativeButton(R.string.rate_later, null).setOnDismissListener(onDismiss).show();
    }
}
