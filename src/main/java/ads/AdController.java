/*
 * Runs one ad placement: its load request, the loaded NativeAd, the containers that should show
 * it, and the callbacks to tell. load queues its caller and posts a single completion onto the
 * main looper, so calls made while a load is pending share that completion. When the placement has
 * a layout factory or a MaxNativeAdConfig, the completion stores NativeAd.load's result and
 * renders it into every remembered container. Otherwise the completion calls onApplyFailed on each
 * registered and waiting callback. show and showIn both go through render, which replaces a
 * container's contents with a fresh view of the ad.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import maxad.MaxNativeAdConfig;
import nativead.NativeAdHolder;
import nativead.NativeAdLayoutFactory;

/** One ad placement. Native and banner placements render through their factory or MAX config; the others never fill. */
public class AdController {
    public final String slot;
    private final NativeAdLayoutFactory factory;
    private final MaxNativeAdConfig config;
    /**
     * Held weakly, so a container its screen has dropped is not kept alive here. Being a set,
     * adding the same container twice still renders into it once per event.
     */
    private final Set<ViewGroup> containers = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<AdCallback> listeners = new ArrayList<>();
    /**
     * Callbacks of the pending load only. The completion clears this list, while listeners
     * persists until removeListener.
     */
    private final List<AdCallback> waiting = new ArrayList<>();
    private NativeAd ad;
    private boolean loading;

    public AdController(String slot, NativeAdLayoutFactory factory, MaxNativeAdConfig config) {
        this.slot = slot;
        this.factory = factory;
        this.config = config;
    }

    /**
     * Depends only on whether an ad is stored, whatever the scene. Only placements with a factory
     * or config ever store one.
     */
    public boolean isReady(String scene) {
        return ad != null;
    }

    public boolean isLoading(String scene) {
        return loading;
    }

    public void addListener(AdCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdCallback listener) {
        listeners.remove(listener);
    }

    /** Requests an ad; the answer arrives on the main thread. */
    public void load(Context context, AdCallback listener) {
        // Once an ad is stored, later loads return before queuing, so their listener is never
        // called.
        if (ad != null) {
            return;
        }
        // Every listener of the load in flight is told its outcome
        if (listener != null && !waiting.contains(listener)) {
            waiting.add(listener);
        }
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            // Merges the persistent and waiting callbacks without duplicates, so a callback in
            // both gets one call. For example, listeners [A] and waiting [A, B] give told [A, B].
            List<AdCallback> told = new ArrayList<>(listeners);
            for (AdCallback callback : waiting) {
                if (!told.contains(callback)) {
                    told.add(callback);
                }
            }
            waiting.clear();
            // On this path no callback is called. A filled placement shows itself only through its
            // containers.
            if (factory != null || config != null) {
                ad = NativeAd.load(context, slot);
                for (ViewGroup container : new ArrayList<>(containers)) {
                    render(container);
                }
                return;
            }
            for (AdCallback callback : told) {
                callback.onApplyFailed(slot);
            }
        });
    }

    /** Shows a ready ad: a native ad is rendered again into the containers it was given. */
    public void show(Activity activity) {
        if (!isReady(null)) {
            return;
        }
        for (ViewGroup container : new ArrayList<>(containers)) {
            render(container);
        }
    }

    /** Keeps the container for this placement and renders the ad into it once it is loaded. */
    public void showIn(ViewGroup container, AdCallback listener) {
        addListener(listener);
        // No container is kept for a placement that cannot render. The listener added above still
        // gets onApplyFailed at the next load completion.
        if (factory == null && config == null) {
            return;
        }
        containers.add(container);
        if (ad != null) {
            render(container);
        }
    }

    private void render(ViewGroup container) {
        // Without this, each render would add another ad view next to the previous one.
        container.removeAllViews();
        // When both a config and a factory are set, the config path is used.
        if (config != null) {
            container.addView(renderMax(container));
        } else {
            NativeAdHolder holder = factory.createViewHolder(container);
            // The factory is driven in this order: createViewHolder, onPrepare, bind with the ad
            // and scale type, onBind, and then the root is added.
            factory.onPrepare();
            holder.bind(ad, factory.getScaleType());
            factory.onBind();
            container.addView(holder.getRoot());
        }
        container.setVisibility(View.VISIBLE);
    }

    private View renderMax(ViewGroup container) {
        // Inflated without attaching, because render adds the view itself after it has cleared the
        // container.
        View view = LayoutInflater.from(container.getContext()).inflate(config.getLayoutResId(), container, false);
        ((TextView) view.findViewById(config.bindTitleView())).setText(ad.getHeadline());
        ((TextView) view.findViewById(config.bindBodyView())).setText(ad.getBody());
        ((TextView) view.findViewById(config.bindCallToActionView())).setText(ad.getCallToAction());
        ((TextView) view.findViewById(config.bindAdvertiserView())).setText(ad.getAdvertiser());
        ((ImageView) view.findViewById(config.bindIconView())).setImageDrawable(ad.getIcon());
        view.findViewById(config.bindOptionsView()).setVisibility(View.VISIBLE);
        // The media image is built in code as a CENTER_CROP ImageView that fills the view found by
        // getMediaViewId.
        ImageView media = new ImageView(container.getContext());
        media.setScaleType(ImageView.ScaleType.CENTER_CROP);
        media.setImageDrawable(ad.getMediaImage());
        ((ViewGroup) view.findViewById(config.getMediaViewId())).addView(media, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
}
