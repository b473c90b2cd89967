/*
 * A dialog fragment that inflates its view through createBinding and then runs four setup hooks in
 * a fixed order. Subclasses override only the hooks they need.
 */
package basedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog fragment whose view is a view binding. After the view exists: initViews, resetViews,
 * setupClickListeners, runPostLayout.
 */
public abstract class BaseDialog extends AppCompatDialogFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        resetViews();
        setupClickListeners();
        // Runs last, after the views are set up and the click listeners are attached.
        runPostLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the dialog does not keep the destroyed view tree.
        binding = null;
    }

    public void initViews() {
    }

    public void resetViews() {
    }

    public void setupClickListeners() {
    }

    public void runPostLayout() {
    }
}
