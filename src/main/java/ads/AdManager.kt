/*
 * Builds a fixed table of AdController objects once in init and sends each call to the controller
 * named by its slot. Every entry point looks the slot up with a safe call, so an unknown slot does
 * nothing and fires no callback. Several functions are aliases of one another: getAd and get,
 * loadAd and load, and showAd with showNativeAd, showBanner and show.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ui.ads.MaxNativeThreeConfig
import ui.ads.MaxNativeTwoConfig
import ui.ads.NativeAdWithMediaFiveFactory
import ui.ads.NativeAdWithMediaSixFactory
import ui.ads.NativeAdWithoutMediaFactory

/** The app's ad placements by name. */
object AdManager {
    private val ads = HashMap<String, AdController>()

    init {
        // These three have neither a factory nor a config, so their loads always end in
        // onApplyFailed and showIn keeps no container for them.
        for (slot in arrayOf("general_rewarded", "apply", "splash")) {
            ads[slot] = AdController(slot, null, null)
        }
        ads["native"] = AdController("native", NativeAdWithMediaSixFactory(), null)
        ads["native4"] = AdController("native4", NativeAdWithMediaSixFactory(), null)
        ads["native5"] = AdController("native5", NativeAdWithMediaFiveFactory(), null)
        ads["native_banner"] = AdController("native_banner", NativeAdWithoutMediaFactory(), null)
        // max_banner renders through NativeAdWithoutMediaFactory, not through a MaxNativeAdConfig.
        ads["max_banner"] = AdController("max_banner", NativeAdWithoutMediaFactory(), null)
        // native2 and native3 carry a config, so AdController renders them through renderMax.
        ads["native2"] = AdController("native2", null, MaxNativeTwoConfig())
        ads["native3"] = AdController("native3", null, MaxNativeThreeConfig())
    }

    fun getAd(slot: String): AdController? = ads[slot]

    fun get(slot: String): AdController? = ads[slot]

    fun loadAd(context: Context, slot: String, listener: AdCallback?) {
        ads[slot]?.load(context, listener)
    }

    fun load(context: Context, slot: String, listener: AdCallback?) = loadAd(context, slot, listener)

    /** Puts the placement's ad into container, now if it is loaded, else when its load completes. */
    fun showAd(container: ViewGroup, slot: String, listener: AdCallback?, activity: Activity) {
        ads[slot]?.showIn(container, listener)
    }

    fun showNativeAd(container: ViewGroup, slot: String, listener: AdCallback?, activity: Activity) =
        showAd(container, slot, listener, activity)

    fun showBanner(container: ViewGroup, slot: String, listener: AdCallback?, activity: Activity) =
        showAd(container, slot, listener, activity)

    fun show(container: ViewGroup, slot: String, listener: AdCallback?, activity: Activity) =
        showAd(container, slot, listener, activity)

    /** Gives the placement its container and requests its ad. */
    fun loadNativeAd(container: ViewGroup, slot: String, listener: AdCallback?, activity: Activity) {
        // The container is registered before the load, so the load completion renders into it. If
        // the ad is already loaded, showIn renders at once and the load returns early.
        showAd(container, slot, listener, activity)
        loadAd(activity, slot, listener)
    }

    /**
     * Redraws every container the placement already holds, and does nothing until an ad is loaded.
     */
    fun showNativeAd(activity: Activity, slot: String, listener: AdCallback?) {
        ads[slot]?.show(activity)
    }
}
