// Stands in for androidx.lifecycle.MutableLiveData (obfuscated name a0_2).
package androidx.lifecycle;

public class a0_2<T> {
}
