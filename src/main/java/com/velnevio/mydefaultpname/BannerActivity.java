package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import app.ui.ClearEventNavItem;
import app.ui.NavExpandableAdapter;
import app.ui.NavItem;
import app.ui.UpdateEventNavItem;

import com.google.android.exoplayer2.decoder.e;
import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.Arrays;
import java.util.List;

import nav.ActivityHost;

/**
 * The event's screen with its banner, where a logged-in user lands: it holds the event's drawer (its
 * name, then Clear Event and Update Event), and asks for a rating of the app once the event's use
 * meets the configured thresholds.
 */
public class BannerActivity extends BaseActivity implements ActivityHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_screen);
        AppInfo app = getAppInfo();
        NavItem header = new NavItem(app.getEventName());
        header.markDone();
        // The list order is the group position the click listener indexes: 0 is the header, 1
        // Clear Event, 2 Update Event.
        List<NavItem> items = Arrays.asList(header, new ClearEventNavItem(getString(R.string.clear_event)),
                new UpdateEventNavItem(getString(R.string.update_event), Conference.getConference(app.getEventID())));
        ExpandableListView drawer = findViewById(R.id.nav_list);
        drawer.setAdapter(new NavExpandableAdapter(this, items));
        // Returning true consumes the click, so groups never expand and a tap only runs that row's
        // action with this screen as host.
        drawer.setOnGroupClickListener((list, view, position, id) -> {
            items.get(position).runAction(this);
            return true;
        });
        // The rating prompt needs both the account and the event's config. When either is missing
        // it is skipped.
        if (EventScribeApplication.getAccountDetails() != null && getConfigInfo() != null) {
            e.showRateAppDialogIfNeeded(EventScribeApplication.getAccountDetails(), getConfigInfo(), EventScribeApplication.getDatabase(), this);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /** The drawer is a plain list on the screen, so it stays shown after an item has run. */
    @Override
    public void close() {
    }

    @Override
    public void onContentReady() {
    }
}
