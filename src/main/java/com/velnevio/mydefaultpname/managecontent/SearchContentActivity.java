package com.velnevio.mydefaultpname.managecontent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.acvsevents.R;

/**
 * The content management screen of the event "eventIdExtra"; shows its title.
 */
public class SearchContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is one text showing the manage-content title.
        TextView title = new TextView(this);
        title.setText(R.string.manage_content);
        setContentView(title);
    }
}
