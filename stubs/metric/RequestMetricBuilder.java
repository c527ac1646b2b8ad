// Stand-in for Firebase Performance's network request metric builder.
package metric;

public class RequestMetricBuilder {
    public void setResponseTime(long time) {
    }
}
