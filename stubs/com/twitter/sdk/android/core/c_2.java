// Stand-in for the obfuscated class com.twitter.sdk.android.core.c_2: the common base of the
// app's executors and lead repository; l() is the network check made before a server call.
package com.twitter.sdk.android.core;

import dialogs.DataCallable;
import io.reactivex.rxjava3.core.Completable;

public class c_2 {
    public static Completable l() {
        return Completable.fromCallable(new DataCallable(1));
    }
}
