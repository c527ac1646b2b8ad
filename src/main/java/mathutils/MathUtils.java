package mathutils;

/**
 * Number helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The point at fraction t from start to end, moved by offset. */
    public static float interpolate(float end, float start, float t, float offset) {
        // Note that end comes before start. For example, end 10, start 0, t 0.5 and offset 1 give
        // 6. t is not clamped.
        return start + (end - start) * t + offset;
    }
}
