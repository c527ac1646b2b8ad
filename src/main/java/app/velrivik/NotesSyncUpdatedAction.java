/*
 * An RxJava action that logs the isNotesSync value captured at construction as updated in the
 * database; it does not write to the database itself.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class NotesSyncUpdatedAction implements Action {
    public final boolean isNotesSync;

    public NotesSyncUpdatedAction(boolean isNotesSync) {
        this.isNotesSync = isNotesSync;
    }

    @Override
    public final void run() {
        LogUtil.log("isNotesSync Updated to " + this.isNotesSync + " in the database");
    }
}
