/*
 * Completion callback logging that the questions sync flag was written to the database. Its synced
 * field is fixed at true, so every log line reads true.
 */
package app.lead.transform;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class QuestionsSyncAction implements Action {
    public final boolean synced;
    public QuestionsSyncAction() {
        synced = true;
    }

    @Override
    public final void run() {
        LogUtil.log("isQuestionsSync Updated to " + synced + " in the database");
    }

}
