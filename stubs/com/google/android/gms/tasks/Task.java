// Stand-in for com.google.android.gms.tasks.Task (Play services are not served here).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
