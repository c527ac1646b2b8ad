// Stands in for androidx.lifecycle.MutableLiveData (obfuscated name a0_2): e = observe, g = setValue.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class a0_2<T> {
    private final List<b0_2> observers = new ArrayList<>();
    private boolean set;
    private T value;

    public void e(Object owner, b0_2 observer) {
        observers.add(observer);
        if (set) {
            observer.c(value);
        }
    }

    public void g(T value) {
        this.value = value;
        set = true;
        for (b0_2 observer : new ArrayList<>(observers)) {
            observer.c(value);
        }
    }
}
