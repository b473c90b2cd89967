package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import http.Call;

/**
 * Fragment with a layout id and the network calls it started. After the view exists: initViews,
 * initData, loadData; when the view goes: onRelease.
 */
public abstract class BaseFragment extends Fragment {
    private final List<Call<?>> requests = new ArrayList<>();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        onRelease();
        super.onDestroyView();
    }

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onRelease() {
        cancelAllRequests();
        releaseResources();
    }

    public void addRequest(Call<?> call) {
        requests.add(call);
    }

    public void cancelAllRequests() {
        for (Call<?> call : requests) {
            call.cancel();
        }
    }

    /** Forgets the calls this fragment started. */
    public void releaseResources() {
        requests.clear();
    }
}
