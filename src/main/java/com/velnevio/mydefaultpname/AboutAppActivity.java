/*
 * Shows one text view holding the about-the-app string as the whole screen.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.acvsevents.R;

/**
 * The about-the-app screen; shows its title.
 */
public class AboutAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so the screen needs no layout file.
        TextView title = new TextView(this);
        title.setText(R.string.about_the_app);
        setContentView(title);
    }
}
