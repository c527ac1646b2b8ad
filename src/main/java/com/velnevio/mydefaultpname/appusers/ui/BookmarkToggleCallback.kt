/*
 * Exposes the activity's current app user as a bookmark callback: editing and sharing are refused,
 * and the bookmark state is the user's bookmarked flag.
 */
package com.velnevio.mydefaultpname.appusers.ui

import utils.AppUtils
import bookmarks.BookmarkCallback

internal class BookmarkToggleCallback(private val activity: AppUserDetailsActivity) : BookmarkCallback {
    override fun canEdit() = false
    override fun canShare() = false
    override fun isBookmarked() = AppUtils.isTrue(AppUserDetailsActivity.getAppUser(activity)!!.bookmarked)
    override fun toggleBookmark() {
        // Writes "0" or "1" opposite to the current state, then saves and redisplays the user so
        // the screen shows the stored value.
        AppUserDetailsActivity.getAppUser(activity)!!.bookmarked = if (isBookmarked()) "0" else "1"
        AppUserDetailsActivity.getDataLoader(activity)!!.save(AppUserDetailsActivity.getAppUser(activity))
        AppUserDetailsActivity.displayAppUser(activity, AppUserDetailsActivity.getAppUser(activity))
    }
}
