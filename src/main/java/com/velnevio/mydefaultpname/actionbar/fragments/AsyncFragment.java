package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import connection.ConnectionCheckEvent;
import connection.ConnectionStatusEvent;
import threading.ExecutorManager;

/**
 * The settings screen's connection test, kept while the screen restarts: publishes that the test
 * starts, then from the background that it has run (code -100).
 */
public class AsyncFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not created again when the screen restarts, so the test does not
        // start twice.
        setRetainInstance(true);
        EventBus.getDefault().post(new ConnectionStatusEvent(-100));
        // Posted from the background thread, so subscribers that run on the posting thread get it
        // off the main thread.
        ExecutorManager.getBackgroundExecutor().execute(() -> EventBus.getDefault().post(new ConnectionCheckEvent(-100)));
    }
}
