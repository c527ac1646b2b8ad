// Stand-in for the obfuscated class com.twitter.sdk.android.core.c_2: the common base of the
// app's executors and lead repository.
package com.twitter.sdk.android.core;

public class c_2 {
}
