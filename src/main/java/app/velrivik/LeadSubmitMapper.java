/*
 * Forwards a stream value to one of five handlers for a single lead id and account id. Four of
 * them are static repository handlers for submitted, scanned-lead and rating results, and one
 * belongs to the rating sync worker. The owner field holds either the repository or the worker, so
 * the kind must match the owner's type.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.ResponseBody;

public final class LeadSubmitMapper implements Function<Object, Object> {
    public final int kind;
    public final Object owner;
    public final int leadId;
    public final String accountId;

    /**
     * The two constructors take the same four values in different orders. This one types owner as
     * the repository, while the other accepts any object, as the worker path requires.
     */
    public LeadSubmitMapper(int leadId, int kind, LeadRepositoryImpl owner, String accountId) {
        this.kind = kind;
        this.owner = owner;
        this.leadId = leadId;
        this.accountId = accountId;
    }

    public LeadSubmitMapper(String accountId, int leadId, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.accountId = accountId;
        this.leadId = leadId;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 cast owner to the repository, so building them with a worker throws
                // ClassCastException. Argument order differs between handlers: the error handlers
                // take the lead id before the owner.
                return LeadRepositoryImpl.handleLeadSubmittedResponse((LeadRepositoryImpl) this.owner, this.leadId, this.accountId, (LeadSubmittedResponse) it);
            case 1:
                return LeadRepositoryImpl.handleScannedLeadError(this.leadId, (LeadRepositoryImpl) this.owner, this.accountId, (Throwable) it);
            case 2:
                return LeadRepositoryImpl.handleLeadRatingError(this.leadId, (LeadRepositoryImpl) this.owner, this.accountId, (Throwable) it);
            case 3:
                return LeadRepositoryImpl.handleRatingResponse((LeadRepositoryImpl) this.owner, this.accountId, this.leadId, (ResponseBody) it);
            default:
                // Kind 4 and any other unlisted value treat owner as the rating sync worker and
                // the input as its ResponseBody.
                return LeadRatingSyncWorker.onRatingResponse((LeadRatingSyncWorker) this.owner, this.accountId, this.leadId, (ResponseBody) it);
        }
    }
}
