package labels;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's screen labels, from JSON by label number ({"24": "Speakers"}); "" for a missing one.
 */
public final class LabelProvider {
    private final JSONObject labels;

    public LabelProvider(String labelsJson) {
        try {
            // A null string gives an empty label set. Malformed JSON fails construction with
            // IllegalArgumentException instead of leaving the labels empty.
            labels = labelsJson == null ? new JSONObject() : new JSONObject(labelsJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getLabel(int number) {
        return labels.optString(String.valueOf(number));
    }
}
