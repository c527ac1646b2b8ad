// Stands in for androidx.lifecycle.ViewModelProvider (obfuscated name r0_2): the screen's view
// model, built by the factory given.
package androidx.lifecycle;

public class r0_2 {
    private final Factory factory;

    public r0_2(Object owner, Factory factory) {
        this.factory = factory;
    }

    /** get */
    public <T extends s0_2> T a(Class<T> modelClass) {
        return factory.a(modelClass);
    }

    public interface Factory {
        <T extends s0_2> T a(Class<T> modelClass);
    }
}
