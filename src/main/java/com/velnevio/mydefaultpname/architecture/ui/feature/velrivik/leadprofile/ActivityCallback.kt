/*
 * Bundles several callback interfaces into one object that stores an owner and an argument and
 * forwards each callback to a static handler on the owner's class. The same instance can serve as
 * a LiveData observer, a Play Services listener or continuation, a string mapper or an executable.
 * A cast throws ClassCastException if the owner and argument don't match the callback actually
 * invoked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListFilter
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.i_2
import execution.Executable
import kotlin.jvm.internal.Ref
import mapping.StringMapper
import resource.LeadEditData
import sync.SyncHelper
import java.util.Date

// kind selects which of the callbacks below an instance serves
class ActivityCallback(kind: Int, owner: Any, argument: Any) : Observer, OnSuccessListener<Any>, StringMapper, Executable, Continuation<Any, Any> {
    /**
     * Only the Observer callback and execute branch on kind; the other overrides ignore it and cast
     * owner and argument directly.
     */
    val kind: Int
    val owner: Any
    val argument: Any

    init {
        this.kind = kind
        this.owner = owner
        this.argument = argument
    }

    /**
     * Builds a time label for a presentation, with argument holding a type code as a string.
     */
    override fun call(obj: Any?): String? {
        val typeFormatted = argument as String
        val data = obj as PresentationData
        var formattedStart = data.sessionHeaderStart
        // Start falls back from sessionHeaderStart to sessionStart to start, skipping null or
        // empty values, and end falls back from end to sessionEnd.
        if (formattedStart == null || formattedStart.isEmpty()) {
            formattedStart = if (data.sessionStart.isNullOrEmpty()) {
                data.start
            } else {
                data.sessionStart
            }
        }
        var formattedEnd = data.end
        if (formattedEnd == null || formattedEnd.isEmpty()) {
            formattedEnd = data.sessionEnd
        }
        // Only type "1" with matching sessionStartUnix and startUNIX yields the start alone, e.g.
        // "10:00"; otherwise the result is "10:00 - 11:00", and String.format prints a null part
        // as "null".
        return if ("1" != typeFormatted || !data.sessionStartUnix.equals(data.startUNIX)) {
            String.format("%s - %s", formattedStart, formattedEnd)
        } else {
            formattedStart
        }
    }

    override fun onChanged(leadEditData : Any?) {
        // kind 0 reports a rating result to the lead profile screen, and every other kind goes to
        // the user list screen.
        if (kind == 0) {
            LeadProfileActivity.onRatingResult(owner as LeadProfileActivity, argument as Ref.FloatRef, leadEditData as LeadEditData?)
        } else {
            UserListActivity.onUserListResult(owner as UserListActivity, argument as UserListFilter, leadEditData as LeadEditData?)
        }
    }

    override fun execute(): Any? {
        // kind 4 saves an iterable, and any other kind treats argument as a map; the result is
        // always null.
        if (kind == 4) {
            SyncHelper.saveAll(owner as SyncHelper, argument as Iterable<*>)
        } else {
            SyncHelper.saveMap(owner as SyncHelper, argument as Map<*, *>)
        }
        return null
    }

    override fun onSuccess(o: Any?) {
        FcmRegistrationService.onTokenReceived(owner as FcmRegistrationService, argument as Conference, o as String?)
    }

    override fun then(ta: Task<Any>): Any? {
        i_2.c(owner as i_2, argument as Date, ta)
        // The incoming task is returned unchanged, so the continuation passes it on after the call
        // with owner and date.
        return ta
    }
}
