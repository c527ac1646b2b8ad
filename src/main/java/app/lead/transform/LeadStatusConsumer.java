/*
 * RxJava consumer that ignores the emitted value and logs the status flag fixed at construction,
 * so an instance reports the same status on every call.
 */
package app.lead.transform;

import io.reactivex.rxjava3.functions.Consumer;

import logging.LogUtil;

public final class LeadStatusConsumer implements Consumer {
    public final boolean status;

    public LeadStatusConsumer(boolean status) {
        this.status = status;
    }

    @Override
    public final void accept(Object t) {
        LogUtil.log("Lead Status = " + status);
    }
}
