// Stand-in for j$.util.Comparator$_CC (the desugared library's static Comparator methods).
package j$.util;

import java.util.Comparator;
import java.util.function.Function;

public final class Comparator$_CC {
    public static <T, U extends Comparable<? super U>> Comparator<T> comparing(Function<? super T, ? extends U> key) {
        return Comparator.comparing(key);
    }
}
