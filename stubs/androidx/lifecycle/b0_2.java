// Stands in for androidx.lifecycle.Observer (obfuscated name b0_2).
package androidx.lifecycle;

public interface b0_2 {
    /** onChanged */
    void c(Object value);
}
