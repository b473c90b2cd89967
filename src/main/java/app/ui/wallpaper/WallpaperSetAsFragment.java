/*
 * Lets the user pick where a wallpaper is set and then starts producing and saving the bitmap for
 * that choice. setupViews shows a native ad and collects the visible option views for the running
 * API level, and bindListeners routes every option click to onClick, which maps it to 1, 2 or null
 * for applyWallpaper. applyWallpaper hides the options, shows progress and gets a bitmap from a
 * remote URL via Glide, from a coroutine task, or from the bundled default resource when no
 * wallpaper argument was given. Bitmaps from the URL and default paths go to BitmapSaveTask on a
 * single-thread executor. optionViews is the state shared by setup, apply and the download failure
 * handler.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

import bitmaptask.BitmapSaveTask;

import ads.AdManager;

import base.BindingFragment;

import bindings.WallpaperSetAsBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import resutils.ResourceUtils;

import viewtask.ViewPostRunnable;

public final class WallpaperSetAsFragment extends BindingFragment implements View.OnClickListener {
    public static final Companion COMPANION = new Companion();
    /**
     * Assigned in onAttach only when the host context implements OnSetAsListener; otherwise it
     * stays null.
     */
    public OnSetAsListener listener;
    /**
     * Filled by setupViews; applyWallpaper hides these views and a failed download shows them
     * again.
     */
    public final ArrayList<View> optionViews = new ArrayList<>();

    public static final class Companion {
    }

    public interface OnSetAsListener {
        void onSetAsSelected(Integer num);
    }

    @Override
    public final void setupViews() {
        WallpaperSetAsBinding binding = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        CardView cardView = binding.adFrame;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.adFrame");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        // The ad is shown in adFrame first, then a further load for the same native2 placement is
        // requested.
        adManager.showAd(cardView, "native2", null, requireActivity);
        adManager.loadAd(requireActivity, "native2", null);
        TextView lastOption;
        // From API 24 the wallpaper can also be set for the lock screen only or for both screens
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.optionViews.add(binding.setAsWallpaperTV);
            this.optionViews.add(binding.setAsLockscreenDivider);
            this.optionViews.add(binding.setAsLockscreenTV);
            this.optionViews.add(binding.setAsBothDivider);
            lastOption = binding.setAsBothTV;
        } else {
            lastOption = binding.setAsWallpaperTV;
        }
        // Below API 24 the list holds only setAsWallpaperTV; from API 24 it holds five views,
        // three option texts and the two dividers between them.
        this.optionViews.add(lastOption);
        for (View view : this.optionViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void applyWallpaper(Integer num) {
        // INVISIBLE rather than GONE keeps their layout space while the progress bar is shown.
        for (View view : this.optionViews) {
            view.setVisibility(View.INVISIBLE);
        }
        WallpaperSetAsBinding binding = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Missing arguments or a missing "wallpaper" entry both give null, which falls to the
        // default wallpaper branch.
        Wallpaper wallpaper = arguments != null ? (Wallpaper) arguments.getParcelable("wallpaper") : null;
        if (wallpaper != null) {
            // A non-empty image URL is fetched with Glide. An empty one hands the wallpaper to
            // ApplyWallpaperTask with the fragment's lifecycle scope.
            if (wallpaper.getContent().getImageUrl().length() > 0) {
                loadPreview(wallpaper.getContent().getImageUrl(), num);
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyWallpaperTask(wallpaper, this, num, null));
            }
        } else {
            // The default resource is decoded on the calling thread; a failed decode returns null
            // and fails the check below.
            Resources resources = getResources();
            Resources resources1 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources1, "resources");
            Bitmap bitmap = BitmapFactory.decodeResource(resources, ResourceUtils.getDefaultWallpaperRes(resources1));
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // Saving runs on a newly created single-thread executor, off the main thread, and num
            // is passed on unchanged.
            Executors.newSingleThreadExecutor().submit(new BitmapSaveTask(this, bitmap, num, 1));
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        WallpaperSetAsBinding binding = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        // From API 24 this option passes 1 and the lock screen option passes 2; below API 24 both
        // fall through to the final call with null, as the both option always does.
        if (Intrinsics.areEqual(view, binding.setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyWallpaper(1);
                return;
            }
        } else {
            WallpaperSetAsBinding binding2 = (WallpaperSetAsBinding) this.binding;
            Intrinsics.checkNotNull(binding2);
            if (Intrinsics.areEqual(view, binding2.setAsLockscreenTV)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    applyWallpaper(2);
                    return;
                }
            } else {
                WallpaperSetAsBinding binding3 = (WallpaperSetAsBinding) this.binding;
                Intrinsics.checkNotNull(binding3);
                // Clicks on any other view return without applying anything.
                if (!Intrinsics.areEqual(view, binding3.setAsBothTV)) {
                    return;
                }
            }
        }
        applyWallpaper(null);
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        // i always holds the ID being looked up, so the exception at the end names the first
        // missing view.
        int i = R.id.adFrame;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
        if (cardView != null) {
            i = R.id.bottomSpace;
            if (((Space) ViewBindings.findChildViewById(inflate, i)) != null) {
                // This ID is read from a different R class than the other views in the layout.
                i = com.mbridge.msdk.reward.R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                if (frameLayout != null) {
                    i = R.id.setAsBothDivider;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                    if (findChildViewById != null) {
                        i = R.id.setAsBothTV;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.setAsLockscreenDivider;
                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                            if (findChildViewById2 != null) {
                                i = R.id.setAsLockscreenTV;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView2 != null) {
                                    i = R.id.setAsWallpaperTV;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView3 != null) {
                                        i = R.id.topSpace;
                                        // topSpace and bottomSpace must be present, but neither is
                                        // kept in the binding.
                                        if (((Space) ViewBindings.findChildViewById(inflate, i)) != null) {
                                            i = R.id.touchView;
                                            View findChildViewById3 = ViewBindings.findChildViewById(inflate, i);
                                            if (findChildViewById3 != null) {
                                                return new WallpaperSetAsBinding((RelativeLayout) inflate, cardView, frameLayout, findChildViewById, textView, findChildViewById2, textView2, textView3, findChildViewById3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadPreview(String str, Integer num) {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        RequestBuilder builder = Glide.with(this).asBitmap().load(str);
        builder.into(new CustomTarget() {
            @Override
            public final void onResourceReady(Object resource, Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                // The download can finish after the fragment is detached; the bitmap is then
                // dropped instead of saved.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    WallpaperSetAsFragment fragment = WallpaperSetAsFragment.this;
                    Integer which = num;
                    Objects.requireNonNull(fragment);
                    // Same save path as the default wallpaper branch, with the caller's choice
                    // passed through.
                    Executors.newSingleThreadExecutor().submit(new BitmapSaveTask(fragment, bitmap, which, 1));
                }
            }

            @Override
            public final void onLoadFailed(Drawable errorDrawable) {
                // A failed download hides the progress bar and shows the options again, so
                // another choice can be made.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    WallpaperSetAsBinding binding = (WallpaperSetAsBinding) WallpaperSetAsFragment.this.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.progressBar.setVisibility(View.GONE);
                    for (View view : WallpaperSetAsFragment.this.optionViews) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public final void onLoadCleared(Drawable drawable) {}
        });
    }

    @Override
    public final void bindListeners() {
        WallpaperSetAsBinding binding = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.setAsWallpaperTV.setOnClickListener(this);
        WallpaperSetAsBinding binding2 = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.setAsLockscreenTV.setOnClickListener(this);
        WallpaperSetAsBinding binding3 = (WallpaperSetAsBinding) this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.setAsBothTV.setOnClickListener(this);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host context that does not implement the interface leaves listener unchanged.
        if (context instanceof OnSetAsListener) {
            this.listener = (OnSetAsListener) context;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The runnable runs on the UI thread after this method returns, once the view is attached.
        view.post(new ViewPostRunnable(this, view, 9));
    }
}
