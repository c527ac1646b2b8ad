package dialogs;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.s0_2;

public final class LiveDataViewModel extends s0_2 {

    private final a0_2 liveData;

    public LiveDataViewModel() {
        // This instance is discarded; only the one assigned to liveData is kept.
        new a0_2();
        liveData = new a0_2();
    }

    public final a0_2 getLiveData() {
        return this.liveData;
    }



}
