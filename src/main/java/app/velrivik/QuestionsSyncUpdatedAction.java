/*
 * An RxJava action that logs the isQuestionsSync value captured at construction as updated in the
 * database; it does not write to the database itself.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class QuestionsSyncUpdatedAction implements Action {
    public final boolean isQuestionsSync;

    public QuestionsSyncUpdatedAction(boolean isQuestionsSync) {
        this.isQuestionsSync = isQuestionsSync;
    }

    @Override
    public final void run() {
        LogUtil.log("isQuestionsSync Updated to " + this.isQuestionsSync + " in the database");
    }
}
