/*
 * Completion callback that logs that the notes sync flag was stored. synced is set to true in the
 * only constructor, so the message always reports true.
 */
package app.lead.transform;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class NotesSyncAction implements Action {
    public final boolean synced;
    public NotesSyncAction() {
        synced = true;
    }

    @Override
    public final void run() {
        LogUtil.log("isNotesSync Updated to " + synced + " in the database");
    }

}
