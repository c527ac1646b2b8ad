/*
 * Takes a license id from a stream and starts sending lead ratings for one account and client,
 * using the stored offset, limit and status.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Function;

public final class LeadTransform implements Function<String, Object> {
    public final LeadRepositoryImpl repository;
    public final String accountId;
    public final int offset;
    public final int limit;
    public final int status;
    public final String clientId;

    /**
     * All six values are fixed here, and only the license id changes from call to call.
     */
    public LeadTransform(LeadRepositoryImpl repository, String accountId, int offset, int limit, int status, String clientId) {
        this.repository = repository;
        this.accountId = accountId;
        this.offset = offset;
        this.limit = limit;
        this.status = status;
        this.clientId = clientId;
    }

    @Override
    public final Object apply(String licenseID) {
        // The argument order differs from the constructor: offset, status and limit come first.
        return LeadRepositoryImpl.sendLeadRating(this.offset, this.status, this.limit, this.repository, this.accountId, this.clientId, licenseID);
    }
}
