// Stand-in for Firebase Remote Config's fetch handler (obfuscated internal i_2): c continues a fetch
// begun at the given time with its task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Date;

public class i_2 {
    public Date lastFetchTime;

    public static void c(i_2 handler, Date fetchTime, Task<?> task) {
        handler.lastFetchTime = fetchTime;
    }
}
