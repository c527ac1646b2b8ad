/*
 * An RxJava action that logs the isRatingSync value captured at construction as updated in the
 * database; it does not write to the database itself.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class RatingSyncUpdatedAction implements Action {
    public final boolean isRatingSync;

    public RatingSyncUpdatedAction(boolean isRatingSync) {
        this.isRatingSync = isRatingSync;
    }

    @Override
    public final void run() {
        LogUtil.log("isRatingSync Updated to " + this.isRatingSync + " in the database");
    }
}
