package tryoutmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

import theme.ThemeInfo;
import theme.ThemeManager;
import theme.ThemeObservable;

public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    public final LiveData<Boolean> downloadState = themeApplied;
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<ThemeInfo> themeEvent = new MutableLiveData<>();
    private final ThemeObservable.Listener themeListener = () -> themeEvent.postValue(ThemeManager.Holder.INSTANCE.currentTheme);

    public TryoutViewModel() {
        ThemeManager.Holder.INSTANCE.addListener(themeListener);
    }

    @Override
    protected void onCleared() {
        ThemeManager.Holder.INSTANCE.removeListener(themeListener);
    }
}
