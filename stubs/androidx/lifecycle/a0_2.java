// Stands in for androidx.lifecycle.MutableLiveData (obfuscated name a0_2): keeps the latest value
// and hands it, on the main thread, to its observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a0_2<T> {
    private final List<b0_2> observers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean set;
    private T value;

    /** observe: the observer gets the current value, if any, and every later one. */
    public void e(Object owner, b0_2 observer) {
        observers.add(observer);
        if (set) {
            observer.c(value);
        }
    }

    /** postValue: from any thread; the observers get it on the main thread. */
    public void g(T value) {
        main.post(() -> {
            this.value = value;
            set = true;
            for (b0_2 observer : new ArrayList<>(observers)) {
                observer.c(value);
            }
        });
    }
}
