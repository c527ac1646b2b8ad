// Stand-in for Firebase Performance's obfuscated timer com.google.firebase.perf.util.l_2.
package com.google.firebase.perf.util;

public class l_2 {
    public long b() {
        return 0;
    }
}
