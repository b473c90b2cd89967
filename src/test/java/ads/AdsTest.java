/*
 * Robolectric tests for ad placements: native and banner slots must render their ad's text, icon
 * and, where expected, media image into a container or a list row, each native layout factory must
 * inflate the views its binding needs, and rewarded, apply and splash slots must never become
 * ready and must report failure to listeners. Rendering is checked by walking the whole view tree
 * and matching TextView text and ColorDrawable colours against a loaded NativeAd.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import databinding.NativeAdWithoutMediaBinding;
import nativead.NativeAdHolder;
import nativead.NativeAdLayoutFactory;
import ui.ads.NativeAdWithMediaFiveFactory;
import ui.ads.NativeAdWithMediaFiveHolder;
import ui.ads.NativeAdWithMediaSixFactory;
import ui.ads.NativeAdWithMediaSixHolder;
import ui.ads.NativeAdWithoutMediaFactory;
import ui.ads.NativeAdWithoutMediaHolder;
import viewholder.NativeAdViewHolder;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private ContextThemeWrapper themed;

    @Before
    public void setUp() {
        // A fully set-up plain activity serves as context and as host for the show calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppCompat theme wrapper so inflated ad layouts that use AppCompat attributes can resolve
        // them.
        themed = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void nativeAndBannerPlacementsRenderTheStandInAdThroughTheirLayouts() {
        // The ad whose headline, body, action text, icon and media the rendered views are compared
        // against.
        NativeAd ad = NativeAd.load(activity, "native");
        String[] slots = {"native", "native2", "native3", "native5", "native_banner", "max_banner"};
        // Parallel to slots: whether that slot's layout is expected to show the media image; the
        // two banner slots are not.
        boolean[] hasMedia = {true, true, true, true, false, false};
        for (int i = 0; i < slots.length; i++) {
            FrameLayout container = new FrameLayout(themed);
            // showAd comes before loadAd, so a container handed over before loading must still be
            // filled once the ad arrives.
            AdManager.INSTANCE.showAd(container, slots[i], null, activity);
            AdManager.INSTANCE.loadAd(activity, slots[i], null);
            // Runs the main-looper tasks the load posted, so readiness and rendering can be
            // asserted right away.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(slots[i], AdManager.INSTANCE.getAd(slots[i]).isReady(null));
            assertRendered(slots[i], container, ad, hasMedia[i]);
        }
        // an ad row of a list shows the "native" placement
        FrameLayout parent = new FrameLayout(themed);
        NativeAdViewHolder row = NativeAdViewHolder.factory.create(parent);
        // The row binds the same shared "native" controller the loop already loaded and must show
        // it with media.
        row.bind(AdManager.INSTANCE.getAd("native"));
        shadowOf(Looper.getMainLooper()).idle();
        assertRendered("row", (ViewGroup) row.itemView, ad, true);
    }

    @Test
    public void eachFactoryInflatesEveryViewItsBindingNeeds() {
        FrameLayout parent = new FrameLayout(themed);
        NativeAdLayoutFactory[] factories = {new NativeAdWithMediaFiveFactory(), new NativeAdWithMediaSixFactory(), new NativeAdWithoutMediaFactory()};
        for (NativeAdLayoutFactory factory : factories) {
            NativeAdHolder holder = factory.createViewHolder(parent);
            assertNotNull(holder.getRoot());
            if (holder instanceof NativeAdWithMediaFiveHolder) {
                assertNotNull(((NativeAdWithMediaFiveHolder) holder).binding.mediaView);
            } else if (holder instanceof NativeAdWithMediaSixHolder) {
                assertNotNull(((NativeAdWithMediaSixHolder) holder).binding.mediaView);
            } else {
                NativeAdWithoutMediaBinding b = ((NativeAdWithoutMediaHolder) holder).binding;
                // The media-less binding's root must be the ad view itself, and title and icon
                // views must exist.
                assertTrue(b.root == b.adView && b.titleTV != null && b.iconIV != null);
            }
        }
    }

    @Test
    public void rewardedInterstitialSplashAndApplyAreNeverReady() {
        final List<String> failed = new ArrayList<>();
        final List<String> rewarded = new ArrayList<>();
        // Records which oids reach each callback; these slots are expected to produce failures
        // only.
        AdCallback listener = new AdCallback() {
            @Override
            public void onApplySuccess(String oid) {
                rewarded.add(oid);
            }

            @Override
            public void onApplyFailed(String oid) {
                failed.add(oid);
            }
        };
        String[] slots = {"general_rewarded", "apply", "splash"};
        for (String slot : slots) {
            AdController ad = AdManager.INSTANCE.getAd(slot);
            ad.addListener(listener);
            assertFalse(ad.isReady(null));
            // Shown once before loading and once after; neither call may start an activity, as
            // checked after the loop.
            ad.show(activity);
            AdManager.INSTANCE.loadAd(activity, slot, null);
            // Loading stays in flight until the main looper runs, then ends with the slot still
            // not ready.
            assertTrue(ad.isLoading(null));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ad.isLoading(null));
            assertFalse(ad.isReady(null));
            ad.show(activity);
            // Removing the listener keeps the shared controller from reporting into this test's
            // lists later.
            ad.removeListener(listener);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, failed.size());
        assertTrue(failed.contains("general_rewarded") && failed.contains("apply") && failed.contains("splash"));
        assertTrue(rewarded.isEmpty());
    }

    /**
     * Requires exactly one child in the container, then flattens its view tree and checks that
     * headline, body and call to action appear as TextView text and the icon colour as an
     * ImageView ColorDrawable; the media colour must be present exactly when media is true.
     */
    private static void assertRendered(String slot, ViewGroup container, NativeAd ad, boolean media) {
        assertEquals(slot, 1, container.getChildCount());
        List<View> views = new ArrayList<>();
        collect(container, views);
        List<String> texts = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            } else if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof ColorDrawable) {
                colors.add(((ColorDrawable) ((ImageView) v).getDrawable()).getColor());
            }
        }
        assertTrue(slot, texts.contains(ad.getHeadline()) && texts.contains(ad.getBody()) && texts.contains(ad.getCallToAction()));
        assertTrue(slot, colors.contains(color(ad.getIcon())));
        assertEquals(slot, media, colors.contains(color(ad.getMediaImage())));
    }

    /**
     * Throws ClassCastException, failing the test, if the ad drawable is not a ColorDrawable.
     */
    private static int color(Drawable d) {
        return ((ColorDrawable) d).getColor();
    }

    /**
     * Depth-first, parent before children, with the starting view included.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
