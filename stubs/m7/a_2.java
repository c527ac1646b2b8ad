// Stand-in for the obfuscated library interface m7.a_2: a deferred step.
package m7;

public interface a_2<T> {
    T execute();
}
