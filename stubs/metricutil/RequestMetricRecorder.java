// Stand-in for Firebase Performance's recorder of network request metrics.
package metricutil;

import metric.RequestMetricBuilder;

public final class RequestMetricRecorder {
    public static void record(RequestMetricBuilder metric) {
    }
}
