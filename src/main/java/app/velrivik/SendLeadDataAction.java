/*
 * An RxJava action whose only effect when run is to log that lead data is being sent.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class SendLeadDataAction implements Action {
    @Override
    public final void run() {
        LogUtil.log("sending lead data to server");
    }
}
