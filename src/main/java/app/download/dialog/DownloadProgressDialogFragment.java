/*
 * Bottom-sheet dialog that shows download progress from a view model and, when the user taps the
 * action text, hands an apply-theme result back to whoever opened it. createBinding inflates the
 * layout and checks that every required child view exists. initViews then wires three LiveData
 * streams to observers, sets the action click and loads a native ad. resetViews puts the views
 * back into the loading state. The result goes through the fragment result API under a fixed
 * request key, so a caller must listen on that same key to receive it.
 */
package app.download.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.Objects;

import ads.AdManager;

import base.BaseBottomSheetDialog;
import basedialog.BaseDialog;

import bindings.DownloadProgressDialogBinding;

import clicks.ClickListenerAdapter;

import common.DownloadErrorObserver;
import common.DownloadProgressObserver;
import common.DownloadStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listeners.ClickDispatcher;

public final class DownloadProgressDialogFragment extends BaseBottomSheetDialog {
    public static final Companion Companion = new Companion();
    /**
     * The view model is created on first access through this lazy, from the store and factory
     * providers built on this fragment, so later getViewModel calls return the same instance.
     */
    public final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    /**
     * Forces the lazy on its first call; the cast matches the class handed to the lazy above.
     */
    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) this.viewModelLazy.getValue();
    }

    @Override // basedialog.BaseBottomSheetDialog
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater from = getLayoutInflater();
        // attachToRoot is false, so the returned view is not yet added to viewGroup.
        View inflate = from.inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        // i is set before each lookup, so when a lookup returns null the exception below names
        // exactly the missing ID; all seven views must exist before a binding is built.
        int i = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.ivDownloadComplete;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatImageView != null) {
                i = R.id.loadingBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                if (progressBar != null) {
                    i = R.id.pbDownloadPercent;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                    if (progressBar2 != null) {
                        i = R.id.tvAction;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                        if (appCompatTextView != null) {
                            i = R.id.tvDownloadPercent;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.viewBlocking;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                if (findChildViewById != null) {
                                    // The root is cast to LinearLayout, so the layout's top
                                    // element must be one.
                                    return new DownloadProgressDialogBinding((LinearLayout) inflate, frameLayout, appCompatImageView, progressBar, progressBar2, appCompatTextView, appCompatTextView2, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if tvAction is absent, i still holds
        // R.id.tvAction and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // basedialog.BaseBottomSheetDialog
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // Observers are registered against the view lifecycle owner, so they stop receiving
        // updates once the dialog's view is destroyed.
        getViewModel().stateLiveData.observe(getViewLifecycleOwner(), new DownloadStateObserver(this, 8));
        getViewModel().progressLiveData.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 7));
        getViewModel().errorLiveData.observe(getViewLifecycleOwner(), new DownloadErrorObserver(this, 8));
        DownloadProgressDialogBinding viewBinding = (DownloadProgressDialogBinding) binding;
        // binding must already be set by createBinding before initViews runs; a null here throws.
        Intrinsics.checkNotNull(viewBinding);
        AppCompatTextView textView = viewBinding.tvAction;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAction");
        // Hands the "apply theme" result back to the caller and closes the dialog.
        final class ApplyThemeClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                // The clicked view is only null-checked; the action does not depend on which view
                // fired it.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                BaseDialog dialog = DownloadProgressDialogFragment.this;
                Objects.requireNonNull(dialog);
                // The caller gets a bundle whose result_code_result entry is apply_theme, under
                // request key request_code_download. The result is set before dismiss, while this
                // fragment is still attached.
                FragmentKt.setFragmentResult(dialog, "request_code_download",
                        BundleKt.bundleOf(new kotlin.Pair<>("result_code_result", "apply_theme")));
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            public ApplyThemeClickAction() {
                // Arity 1, because the lambda takes the clicked view as its single argument.
                super(1);
            }
        }
        ApplyThemeClickAction clickAction = new ApplyThemeClickAction();
        // The adapter serves as the view's click listener and forwards each click to the action
        // above.
        textView.setOnClickListener(new ClickListenerAdapter(clickAction));
        FrameLayout frameLayout = viewBinding.adContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adContainer");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        // Loads a native ad into adContainer and then asks the manager to show it; both calls use
        // the same placement key.
        adManager.loadNativeAd(frameLayout, "native5", null, requireActivity);
        adManager.showNativeAd(requireActivity, "native5", null);
    }

    /**
     * Puts the dialog back into its in-progress look: the completion icon and action text are
     * hidden, the spinner, bar and percentage are shown, and progress is reset to 0 and 0%.
     */
    @Override // basedialog.BaseBottomSheetDialog
    public final void resetViews() {
        DownloadProgressDialogBinding viewBinding = (DownloadProgressDialogBinding) binding;
        Intrinsics.checkNotNull(viewBinding);
        AppCompatImageView appCompatImageView = viewBinding.ivDownloadComplete;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivDownloadComplete");
        appCompatImageView.setVisibility(View.GONE);
        ProgressBar progressBar = viewBinding.loadingBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
        progressBar.setVisibility(View.VISIBLE);
        AppCompatTextView textView = viewBinding.tvAction;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAction");
        textView.setVisibility(View.GONE);
        // The bar and the label are reset together, so both read 0 before the percentage views are
        // made visible.
        viewBinding.pbDownloadPercent.setProgress(0);
        viewBinding.tvDownloadPercent.setText("0%");
        ProgressBar progressBar2 = viewBinding.pbDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.pbDownloadPercent");
        progressBar2.setVisibility(View.VISIBLE);
        AppCompatTextView textView2 = viewBinding.tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvDownloadPercent");
        textView2.setVisibility(View.VISIBLE);
        // Setting a listener also makes viewBlocking clickable, so it consumes taps that land on
        // it.
        viewBinding.viewBlocking.setOnClickListener(new ClickDispatcher(this, 7));
    }

    public static final class Companion {}
}
