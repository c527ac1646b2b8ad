package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.acvsevents.R;

/**
 * The account's registration screen ("justFinish" closes it when done); shows its title.
 */
public class BasicProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text view is the entire screen; no layout is inflated.
        TextView title = new TextView(this);
        title.setText(R.string.update_my_registration);
        setContentView(title);
    }
}
