// Stands in for androidx.lifecycle.ViewModel (not served here).
package androidx.lifecycle;

public abstract class ViewModel {
}
