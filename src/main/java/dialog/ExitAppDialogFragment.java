/*
 * Shows a bottom sheet asking whether to leave, built from the exit_app_dialog_fragment layout.
 * The base sheet calls createBinding to build the view binding. setupClickListeners then wires
 * okTV and noTV through the stored binding field, so it relies on createBinding having run first.
 * onCreate logs a show event, and onCreateDialog adds a key listener to the dialog the base class
 * builds.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import base.BaseBottomSheetDialog;

import analytics.AnalyticsLogger;

import databinding.ExitAppDialogFragmentBinding;

import listener.ActionClickListener;
import listener.ScreenClickListener;

import report.ReportUtils;

public final class ExitAppDialogFragment extends BaseBottomSheetDialog {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // The root is inflated without being attached, so the caller places it in the sheet.
        View inflate = inflater.inflate(R.layout.exit_app_dialog_fragment, parent, false);
        // id is reassigned before each lookup, so the exception below names the first missing
        // child. For example, if noTV is found but okTV is not, the message names okTV.
        int id = R.id.noTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.okTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView2 != null) {
                // The root is cast to FrameLayout, so the layout's root view has to be one.
                return new ExitAppDialogFragmentBinding((FrameLayout) inflate, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void setupClickListeners() {
        // This cast holds only because createBinding returned an ExitAppDialogFragmentBinding into
        // this field.
        ViewBinding binding = this.binding;
        ((ExitAppDialogFragmentBinding) binding).okTV.setOnClickListener(new ScreenClickListener(this, 3));
        ViewBinding binding2 = this.binding;
        ((ExitAppDialogFragmentBinding) binding2).noTV.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext may return null when the fragment is detached, while requireContext throws
        // instead. The report extra is always built from the required context.
        Context context = getContext();
        Context requireContext = requireContext();
        AnalyticsLogger.logEvent(context, "exit_pop", "show", ReportUtils.getReportExtra(requireContext));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Dialog hands key events to this listener before its own handling, so ExitAppKeyListener
        // sees presses such as back while the sheet is open.
        onCreateDialog.setOnKeyListener(new ExitAppKeyListener(this));
        return onCreateDialog;
    }
}
