// Stand-in for Firebase Remote Config's obfuscated com.google.firebase.remoteconfig.a_2.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class a_2 {
    public static Object b(a_2 config, Task<?> first, Task<?> second) {
        return null;
    }
}
