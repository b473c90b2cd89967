/*
 * Shared state of the home screen. pageStatus tracks the categories request and categoryList
 * receives its result. LoadHomeDataTask writes both.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Category;

import java.util.List;

import loadstate.LoadState;

public final class KeyboardHomeViewModel extends ViewModel {
    public final MutableLiveData<LoadState> pageStatus = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> categoryList = new MutableLiveData<>();
}
