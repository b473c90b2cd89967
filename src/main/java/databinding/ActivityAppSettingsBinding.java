/*
 * View binding for the app settings screen: a linear root holding a toolbar and a recycler list.
 * getRoot returns the linear root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerList1;
    public final Toolbar toolBar;

    public ActivityAppSettingsBinding(LinearLayout root, RecyclerView recyclerList1, Toolbar toolBar) {
        this.root = root;
        this.recyclerList1 = recyclerList1;
        this.toolBar = toolBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
