/*
 * Replaces the dialog that BaseDialog would create with a BottomSheetDialog using the fragment's
 * theme; the binding and hook order stay BaseDialog's.
 */
package base;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import basedialog.BaseDialog;

/** A BaseDialog shown as a bottom sheet. */
public abstract class BaseBottomSheetDialog extends BaseDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
