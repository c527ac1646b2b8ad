/*
 * An RxJava action that logs the isTagsSync value captured at construction as updated in the
 * database; it does not write to the database itself.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class TagsSyncUpdatedAction implements Action {
    public final boolean isTagsSync;

    public TagsSyncUpdatedAction(boolean isTagsSync) {
        this.isTagsSync = isTagsSync;
    }

    @Override
    public final void run() {
        LogUtil.log("isTagsSync Updated to " + this.isTagsSync + " in the database");
    }
}
