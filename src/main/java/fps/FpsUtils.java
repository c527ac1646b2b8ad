/*
 * Static holder whose formatter is created when the class first loads; logFps throws a
 * NullPointerException on every call.
 */
package fps;

public abstract class FpsUtils {
    private static final FpsFormatter formatter = new FpsFormatter();
    public static void logFps(){
        throw null;
    }
}
