package achievements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An achievement won in an event's scavenger hunt.
 */
@DatabaseTable(tableName = "achievements")
public class AchievementData {
    /**
     * Primary key, so createOrUpdate in DatabaseHelper matches rows on this id.
     */
    @DatabaseField(id = true)
    private String achievementID;
}
