/*
 * Forgets the loaded event. It writes "-1" to both stored IDs, clears in-memory event data,
 * finishes every activity in the task's affinity and relaunches the app.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.mydefaultpname.EventScribeApplication;

import nav.ActivityAction;
import links.LinkOpener;
import utils.AppUtils;

final class ClearEventAction implements ActivityAction {
 ClearEventAction() {
    super();
  }
 
 @Override
 public void perform(FragmentActivity activity) {
   AppUtils.putPreference("loadedEventID", "-1");
   AppUtils.putPreference("loadedClientID", "-1");
   
   EventScribeApplication.clearEventData();
   
   androidx.core.app.ActivityCompat.finishAffinity(activity);
   LinkOpener.relaunch(activity);
 }
}
