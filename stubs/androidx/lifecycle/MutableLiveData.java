// Stands in for androidx.lifecycle.MutableLiveData: keeps the latest value and
// hands it, on the main thread, to its observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private final List<Observer> observers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean set;
    private T value;

    /** The observer gets the current value, if any, and every later one. */
    public void observe(Object owner, Observer observer) {
        // The owner is ignored. Unlike the library, observers are never removed when the owner is
        // destroyed.
        observers.add(observer);
        if (set) {
            observer.onChanged(value);
        }
    }

    /** From any thread; the observers get it on the main thread. */
    public void postValue(T value) {
        main.post(() -> {
            this.value = value;
            set = true;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(value);
            }
        });
    }
}
