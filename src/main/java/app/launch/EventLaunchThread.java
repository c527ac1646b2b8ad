/*
 * Fetches an event's app data by ID on its own thread, then refreshes that event's stored data.
 * LoginService starts this thread and joins on it when no app info is loaded yet.
 */
package app.launch;

import com.velnevio.mydefaultpname.container.EventDataUpdater;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataLoader;

import dataloader.DataLoader;
import dataloader.LoadParams;

final class EventLaunchThread extends Thread {
    final String eventID;
    final LoginService loginService;
 
    EventLaunchThread(LoginService loginService, String eventID) {
        super();
        this.loginService = loginService;
        this.eventID = eventID;
    }

    @Override
    public void run() {
        DataLoader dataLoader = new JanusAppDataLoader(this.loginService.getBaseContext());
        LoadParams params = new LoadParams();
        params.put("appEventID", this.eventID);
        JanusAppData janusAppData = (JanusAppData) dataLoader.load(params);
        // Uses the event ID returned with the loaded data, not the requested one. A null load
        // result throws here and ends the thread.
        new EventDataUpdater(janusAppData.getEventId(), 0).update();
    }
}
