/*
 * A Callable whose result depends on the type code passed at construction. Types 0 and 1 check
 * network availability, type 2 reads the conference's configured lead tags, type 3 reads a
 * scan-mode preference, and any other type returns the Android main-thread scheduler.
 */
package dialogs;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import logging.LogUtil;
import utils.AppUtils;

public final class DataCallable implements Callable  {

    public final int type;

    @Override
    public final  Object call() throws Exception {
        switch (type) {
            case 0:
                // Type 0 fails with a plain Exception carrying the localized no-internet message,
                // while type 1 throws NoInternetException so callers can tell it apart by type.
                // Both types return Unit.INSTANCE when a network is available.
                if (!AppUtils.isNetworkAvailable(EventScribeApplication.getInstance().getApplicationContext())) {
                    throw new Exception(EventScribeApplication.getInstance().getString(R.string.no_internet_connection));
                }
                return Unit.INSTANCE;
            case 1:
                if (!AppUtils.isNetworkAvailable(EventScribeApplication.getInstance().getApplicationContext())) {
                    LogUtil.log("No internetAvailable");
                    throw new NoInternetException();
                } else {
                    LogUtil.log("internetAvailable");
                }
                return Unit.INSTANCE;
            case 2:
                List tagList = EventScribeApplication.getConference().getLeadJsonObject().getConfig().getTags();
                // A null tag list from the config becomes an empty ArrayList, so this type does
                // not return null for missing tags.
                if (tagList == null ){
                    tagList = new ArrayList();

                }

                return tagList;

            case 3:
                // Reads the stored boolean preference, defaulting to false when it was never
                // written.
                return AppUtils.getPrefs().getBoolean("velriVikScanMode", false);
            default:
                return AndroidSchedulers.mainThread();
        }
    }

    public DataCallable (int type) {
        this.type = type;
    }
}
