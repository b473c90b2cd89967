/*
 * A base fragment that builds its view from a binding and, once the view exists, calls four setup
 * hooks in a fixed order. It combines resume/pause with hide/show into a single
 * onVisibilityChanged callback. The binding is dropped when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding (getViewBinding and inflateBinding are the same factory).
 * After the view exists: initViews, setupViews, initObservers, bindListeners. onVisibilityChanged
 * follows resume/pause and hide/show.
 */
public abstract class BindingFragment extends Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView; hooks may use it only in that window.
     */
    public ViewBinding binding;

    public ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return inflateBinding(inflater, parent);
    }

    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        // A subclass must override one of the two factories; otherwise onCreateView throws here.
        throw new IllegalStateException(getClass().getSimpleName() + " builds no binding");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
        initObservers();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reported visible on resume; onHiddenChanged reports it once it
        // is shown.
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only while resumed, so a show that comes before resume is left to onResume.
        // For example, showing a hidden fragment while it is resumed gives
        // onVisibilityChanged(true).
        if (isResumed()) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding a destroyed view tree while it
        // lives on without a view.
        binding = null;
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initObservers() {
    }

    public void bindListeners() {
    }

    public void onVisibilityChanged(boolean visible) {
    }
}
