/*
 * Bottom sheet built from redeem_dialog_fragment that lists apps in appsRV, with a loading bar, a
 * title, a more-apps link and a close icon. The base sheet builds the binding through
 * createBinding. setupClickListeners and runPostLayout then read the stored binding field, so both
 * depend on it being a RedeemDialogFragmentBinding. Creating the fragment logs a redeem_pop show
 * event. Once the view exists, a coroutine running RedeemAppsLoader starts in the fragment's
 * lifecycle scope, and onCreateDialog attaches RedeemKeyListener for key presses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import base.BaseBottomSheetDialog;

import analytics.AnalyticsLogger;

import databinding.RedeemDialogFragmentBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.CustomizeExpandAction;
import listener.SheetClickListener;
import listener.ToolbarClickListener;

import report.ReportUtils;

public final class RedeemDialogFragment extends BaseBottomSheetDialog {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated unattached; the caller adds the root to the sheet.
        View inflate = inflater.inflate(R.layout.redeem_dialog_fragment, parent, false);
        // Eight children are looked up in turn, and id is reassigned before each lookup. On
        // failure the exception names the first missing child, for example titleTV when the other
        // seven all exist.
        int id = R.id.appsRV;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
        if (recyclerView != null) {
            id = R.id.closeIV;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                id = R.id.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                if (linearLayout != null) {
                    id = R.id.ctaLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                    if (frameLayout != null) {
                        id = R.id.listLayout;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                        if (frameLayout2 != null) {
                            id = R.id.loadingPB;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, id);
                            if (progressBar != null) {
                                id = R.id.moreAppsTV;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                                if (textView != null) {
                                    id = R.id.titleTV;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                    if (textView2 != null) {
                                        // The root is cast to LinearLayout, and the binding
                                        // receives it together with all eight children in lookup
                                        // order.
                                        return new RedeemDialogFragmentBinding((LinearLayout) inflate, recyclerView, imageView, linearLayout, frameLayout, frameLayout2, progressBar, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void setupClickListeners() {
        // Both casts depend on createBinding having filled the binding field with a
        // RedeemDialogFragmentBinding.
        ViewBinding binding = this.binding;
        ((RedeemDialogFragmentBinding) binding).moreAppsTV.setOnClickListener(new ToolbarClickListener(this, 1));
        ViewBinding binding2 = this.binding;
        ((RedeemDialogFragmentBinding) binding2).closeIV.setOnClickListener(new SheetClickListener(this, 3));
    }

    @Override
    public final void runPostLayout() {
        // CustomizeExpandAction is posted to the root view's UI-thread queue instead of running
        // inline, so it runs after the work in progress on that thread has finished.
        ViewBinding binding = this.binding;
        ((RedeemDialogFragmentBinding) binding).rootView.post(new CustomizeExpandAction(this, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext may be null if the fragment is detached, whereas requireContext throws, so
        // the report extra always comes from a real context.
        Context context = getContext();
        Context requireContext = requireContext();
        AnalyticsLogger.logEvent(context, "redeem_pop", "show", ReportUtils.getReportExtra(requireContext));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Dialog consults this listener before its own key handling, so RedeemKeyListener gets the
        // first look at key events while the sheet is shown.
        onCreateDialog.setOnKeyListener(new RedeemKeyListener(this));
        return onCreateDialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The lifecycle scope belongs to the fragment rather than to its view, so the loader is
        // cancelled when the fragment is destroyed. CoroutineStart.DEFAULT schedules it right away
        // on the scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedeemAppsLoader(this, null));
    }
}
