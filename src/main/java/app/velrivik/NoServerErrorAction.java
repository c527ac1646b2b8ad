/*
 * An RxJava action whose only effect when run is to log a fixed no-server-error line.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Action;

import logging.LogUtil;

public final class NoServerErrorAction implements Action {
    public NoServerErrorAction() {
    }

    @Override
    public final void run() {
        LogUtil.log("No Server Error");
    }
}
