package viewtask;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.purple.lux.butterfly.R;

/** Work posted to a view once it is laid out; kind 9: the set-as sheet is shown, a tap outside it (touchView) closes it. */
public final class ViewPostRunnable implements Runnable {
    public final Fragment fragment;
    public final View view;
    public final int kind;

    public ViewPostRunnable(Fragment fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.findViewById(R.id.touchView).setOnClickListener(v -> {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
            }
        });
    }
}
