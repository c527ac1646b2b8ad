package grouping;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Groups a list into sections of consecutive items with the same key: each section's key by the
 * position of its first item.
 */
public class SectionGrouper<T> {
    private final int expectedSections;
    private final List<T> items;
    private final Function<T, String> keys;

    public SectionGrouper(int expectedSections, List<T> items, Function<T, String> keys) {
        this.expectedSections = expectedSections;
        this.items = items;
        this.keys = keys;
    }

    public Map<Integer, String> group() {
        // The expected count only sizes the map. Insertion order keeps sections by position, and
        // an empty list gives an empty map.
        Map<Integer, String> sections = new LinkedHashMap<>(expectedSections);
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            String key = keys.apply(items.get(i));
            // A null key throws here. Keys are compared with the previous item only, so A, A, B, A
            // gives {0: A, 2: B, 3: A}.
            if (!key.equals(last)) {
                sections.put(i, key);
            }
            last = key;
        }
        return sections;
    }
}
