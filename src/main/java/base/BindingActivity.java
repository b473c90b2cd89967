package base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a view binding. Subclasses build the binding in one of
 * inflateBinding/createBinding/inflateViewBinding (the same factory) and name the screen in one of
 * getScreenName/getPageName/getLogTag (the same name). onCreate runs the hooks in a fixed order.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;
    /** True once onDestroy has started. */
    public boolean destroyed;

    public VB getBinding() {
        return binding;
    }

    public VB inflateBinding() {
        return createBinding();
    }

    public VB createBinding() {
        return inflateViewBinding();
    }

    public VB inflateViewBinding() {
        throw new IllegalStateException(getScreenName() + " builds no binding");
    }

    public String getScreenName() {
        return getPageName();
    }

    public String getPageName() {
        return getLogTag();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        handleIntent();
        initData();
        initViews();
        setupViews();
        setupObservers();
        onPostSetup();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public void handleIntent() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void setupObservers() {
    }

    public void onPostSetup() {
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
