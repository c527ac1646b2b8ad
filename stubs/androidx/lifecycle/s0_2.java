// Stands in for androidx.lifecycle.ViewModel (obfuscated name s0_2).
package androidx.lifecycle;

public abstract class s0_2 {
}
