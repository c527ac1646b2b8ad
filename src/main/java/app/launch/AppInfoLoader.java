package app.launch;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;

import dataloader.RecordLoader;

/**
 * Loads the stored app info of the event "eventID"; null when none is stored.
 */
final class AppInfoLoader extends RecordLoader {
    /**
     * Loads AppInfo records through RecordLoader, which is given only the record class.
     */
    AppInfoLoader(Context context) {
        super(context, AppInfo.class);
    }
}
