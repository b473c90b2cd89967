/*
 * View binding for the theme home screen: a frame root holding a recycler list and a status page.
 * getRoot returns the frame.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class FragmentThemeHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerList;
    public final StatusPageView statusPage;

    public FragmentThemeHomeBinding(FrameLayout rootView, RecyclerView recyclerList, StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
