/*
 * RxJava completion callback that only logs that a lead was sent to the server.
 */
package app.lead.transform;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class LeadSentAction implements Action {

    @Override
    public final void run() {
        LogUtil.log("Successfully lead sent to server");
    }


}
