/*
 * Static helpers. One adds a LeadSyncConsumer keyed by index to an Observable as a doOnNext side
 * effect, one builds a string in a presized buffer, one fills four map entries, and one sets a
 * response time and then records a metric.
 */
package app.velrivik;

import app.lead.transform.LeadSyncConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import metric.RequestMetricBuilder;

import metricutil.RequestMetricRecorder;

public abstract class LeadUtils {
    public static <T> Observable<T> doOnNextLogged(int index, Observable<T> observable) {
        return observable.doOnNext(new LeadSyncConsumer(index));
    }

    public static String buildString(int capacity, String text, int number) {
        // Capacity only presizes the buffer and does not limit it, e.g. capacity 4, text "id" and
        // number 7 give "id7".
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static void putIntValues(int value1, HashMap<String, Integer> map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        // Entries are put in order, so a repeated key keeps the last value, e.g. key1 equal to
        // key4 stores value4.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void applyTraceMetrics(com.google.firebase.perf.util.l_2 timer, RequestMetricBuilder trace, RequestMetricBuilder validTrace) {
        // The response time from timer.b() is set on trace, but validTrace is the builder that
        // gets recorded. Both are the same builder only when the caller passes it twice.
        trace.setResponseTime(timer.b());
        RequestMetricRecorder.record(validTrace);
    }
}
