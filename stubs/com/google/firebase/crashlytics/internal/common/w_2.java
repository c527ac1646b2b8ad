// Stand-in for Crashlytics' obfuscated core com.google.firebase.crashlytics.internal.common.w_2: its log (a) keeps the lines given to i.
package com.google.firebase.crashlytics.internal.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class w_2 {
    public final Log a = new Log();

    public static final class Log {
        public final List<String> lines = new CopyOnWriteArrayList<>();

        public void i(String line) {
            lines.add(line);
        }
    }
}
