/*
 * Shows one stored task as a single button built in code. onCreate loads the task by the "taskID"
 * extra, and the button's clicks go to a MultiActionClickListener with code 5. The static
 * onTaskButtonClick marks the task scanned as "1", saves it and disables the button.
 */
package com.velnevio.mydefaultpname.tasks

import android.os.Bundle
import android.widget.Button
import app.database.DatabaseHelper
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.appusers.ui.MultiActionClickListener
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows the task handed in as "taskID"; its button marks the task done. */
class TaskDisplayActivity : BaseActivity() {
    private var task: TaskData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tasks: Dao<TaskData, String> = DatabaseHelper.getInstance(this).getDao(TaskData::class.java)
        // ORMLite's queryForId returns null when no row has that id, and the task then stays null.
        task = tasks.queryForId(intent.getStringExtra("taskID"))
        val button = Button(this).apply { text = "Complete Task" }
        button.setOnClickListener(MultiActionClickListener(5, this, button))
        setContentView(button)
    }

    companion object {
        @JvmStatic
        fun onTaskButtonClick(activity: TaskDisplayActivity, button: Button) {
            // The !! throws if onCreate found no task. The save happens before the button is
            // disabled, so a failed save leaves the button enabled.
            activity.task!!.setScanned("1")
            DatabaseHelper.getInstance(activity).saveRecord(activity.task)
            button.isEnabled = false
        }
    }
}
