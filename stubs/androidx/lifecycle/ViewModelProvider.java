// Stands in for androidx.lifecycle.ViewModelProvider: the screen's view model,
// built by the factory given.
package androidx.lifecycle;

public class ViewModelProvider {
    private final Factory factory;

    public ViewModelProvider(Object owner, Factory factory) {
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Unlike the library, this stub builds a new model on every call.
        return factory.create(modelClass);
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
