package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.acvsevents.R;

/**
 * The logout screen of the event "eventId"; shows its title.
 */
public class LogoutPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text view is the entire screen; no layout is inflated.
        TextView title = new TextView(this);
        title.setText(R.string.logout_setting_label);
        setContentView(title);
    }
}
