/*
 * Completion callback that logs that the rating sync flag was stored. synced is assigned true in
 * the constructor and never changes, so the log always shows true.
 */
package app.lead.transform;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class RatingSyncAction implements Action {

    public final boolean synced;
    public RatingSyncAction() {
        synced = true;
    }

    @Override
    public final void run() {
        LogUtil.log("isRatingSync Updated to " + synced + " in the database");
    }

}
