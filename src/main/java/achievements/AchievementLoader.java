/*
 * A RecordLoader for AchievementData records, built from the given context.
 */
package achievements;

import android.content.Context;

import dataloader.RecordLoader;

/**
 * The stored achievements.
 */
public class AchievementLoader extends RecordLoader {
    public AchievementLoader(Context context) {
        super(context, AchievementData.class);
    }
}
