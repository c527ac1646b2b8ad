package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A task.
 */
public class TaskDisplayActivity extends BaseActivity {
}
