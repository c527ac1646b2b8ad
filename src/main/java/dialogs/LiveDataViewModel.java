/*
 * ViewModel that owns a single MutableLiveData created in its constructor. getLiveData returns
 * that same instance on every call, so all observers share it.
 */
package dialogs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {

    private final MutableLiveData liveData;

    public LiveDataViewModel() {
        new MutableLiveData();
        liveData = new MutableLiveData();
    }

    public final MutableLiveData getLiveData() {
        return this.liveData;
    }



}
