/*
 * Shows a title and a message that are passed in the intent extras newIntent sets.
 */
package com.velnevio.mydefaultpname.popups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A screen showing one title and message.
 */
public class PopupActivity extends BaseActivity {
    /**
     * The keys are private, so newIntent is the only way in this code to build an intent this
     * screen can read.
     */
    private static final String EXTRA_TITLE = "popupTitle";
    private static final String EXTRA_MESSAGE = "popupMessage";

    public static Intent newIntent(Context context, String title, String message) {
        return new Intent(context, PopupActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for an extra that is absent. Both calls read the values
        // newIntent stored.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(message);
    }

    @Override
    public void onContentReady() {
    }
}
