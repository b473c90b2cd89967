package listener;

import android.util.Log;

import ads.AdCallback;

/** Told when a rewarded ad grants (or refuses) its reward. */
public class RewardAdListener implements AdCallback {
    @Override
    public void onApplySuccess(String oid) {
        Log.i("RewardAd", "reward granted: " + oid);
    }
}
