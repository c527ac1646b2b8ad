/*
 * Refreshes the selected conference's event data in the background. While a lead push is running,
 * it only shows a please-wait popup instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import nav.ActivityAction;
import links.LinkOpener;
import utils.AppUtils;

final class UpdateEventAction implements ActivityAction {
	final UpdateEventNavItem navItem;
 
	UpdateEventAction(UpdateEventNavItem updateEventNavItem) {
		this.navItem = updateEventNavItem;
	}
 
	@Override
	public final void perform(FragmentActivity activity) {
		if (AppUtils.isLeadPushInProgress(activity)) {
			final Intent intent = PopupActivity.newIntent(activity,
					activity.getString(R.string.please_wait),
					activity.getString(R.string.lead_pushing_alert_msg));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			final Context appContext = activity.getApplicationContext();
			// The conference is read from the nav item when perform runs, not when the action is
			// built.
			final String eventID =  this.navItem.conference.getEventId();
			
			// The event is marked for update and the user is told before the update starts.
			LinkOpener.markEventForUpdate(appContext, eventID);
			AppUtils.showMessage(activity, "Event Data is being updated in the background.");

			LinkOpener.updateEvent(activity.getApplicationContext(), this.navItem.conference);
		}
	}
}
