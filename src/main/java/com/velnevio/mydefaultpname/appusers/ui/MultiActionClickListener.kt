/*
 * Routes a click to one of several actions chosen by the integer kind, casting the stored view and
 * payload to the types that kind expects. Kind 2 appends a dated header line to a notes EditText.
 * Any kind outside 0 to 5 opens BoothDisplayActivity from a TaskDisplayActivity, passing a
 * BoothData payload. A mismatched pairing of kind and arguments fails with ClassCastException only
 * when the click happens.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActions
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.badges.BadgeActions
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import staff.BoothStaffActions
import logging.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// Shared click listener; kind selects which handler receives the click for view and payload.
class MultiActionClickListener(val kind: Int, val view: Any, val payload: Any) : View.OnClickListener {

    /**
     * Builds the kind 2 listener: the EditText is stored as view and the LeadProfileActivity as
     * payload, so each click inserts a header into that field.
     */
    constructor(adapter: LeadProfileActivity, view: EditText) : this(2, view, adapter)

    /**
     * The parameter is the clicked view and shadows the property, so this.view is needed to reach
     * the stored object; only kind 4 forwards the clicked view.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> AppUserDetailsActivity.onEditTextSubmit(this.view as EditText, payload as AppUserDetailsActivity)
            1 -> LeadListActions.onLeadClick(this.view as LeadListActions, payload as Lead)
            2 -> insertHeader(this.view as EditText)
            3 -> BadgeActions.onBadgeClick(this.view as BadgeActions, payload as String)
            4 -> BoothStaffActions.onStaffItemClick(this.view as BoothStaffActions, payload as BoothStaffItem, view)
            5 -> TaskDisplayActivity.onTaskButtonClick(this.view as TaskDisplayActivity, payload as Button)
            else -> {
                val activity = this.view as TaskDisplayActivity
                activity.startActivity(Intent(activity, BoothDisplayActivity::class.java)
                    .apply { putExtra("boothData", payload as BoothData) })
            }
        }
    }

    // Appends a line with the current date, time and time zone to the notes text.
    private fun insertHeader(editText: EditText) {
        // Requires payload to be a LeadProfileActivity; otherwise the cast throws before the text
        // is touched.
        payload as LeadProfileActivity
        val currentText = editText.text
        val date = Calendar.getInstance().time
        val month = SimpleDateFormat("MMMM", Locale.getDefault()).format(date)
        val day = SimpleDateFormat("d", Locale.getDefault())
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
        val time = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
        val zone = TimeZone.getDefault()
        val currentTimeZone = zone.getDisplayName(false, TimeZone.SHORT)

        val dayText = day.format(date)
        // The d pattern gives the day without a leading zero, for example 3, which the suffix
        // logic turns into 3rd.
        val dayOfMonth = dayText.toInt()
        val suffix = if (dayOfMonth in 1..31) {
            // dayOfMonth is at most 31, so dayOfMonth % 100 equals dayOfMonth; 11, 12 and 13 take th, e.g. 12 gives
            // 12th while 22 gives 22nd.
            val tens = dayOfMonth % 100
            if (tens in 11..13) "th" else when (dayOfMonth % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        } else {
            LogUtil.log("illegal day of month: $dayOfMonth")
            ""
        }

        // Trimming only decides whether to add a newline before the header. Existing text keeps
        // its own trailing whitespace, while text that is only whitespace is replaced by the
        // header alone.
        if (currentText.trim().isNotEmpty()) {
            editText.setText(
                "$currentText\n$month $dayText$suffix $year at $time $currentTimeZone\n")
        } else {
            editText.setText("$month $dayText$suffix $year at $time $currentTimeZone\n")
        }
        editText.invalidate()
        // Moves the caret past the new trailing newline so typing continues below the header.
        editText.setSelection(editText.text.length)
    }
}
