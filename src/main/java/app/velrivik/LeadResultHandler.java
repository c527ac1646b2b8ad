/*
 * Passes a stream value to one of eight static repository handlers for lead questions, leads,
 * notes and action tags, each given the same account id and client id. The kind fixed at
 * construction picks the handler and the type the input is cast to. Error kinds cast to Throwable,
 * response kinds to ResponseBody, and kind 1 casts to a raw List of leads to save.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;

public final class LeadResultHandler implements Function<Object, Object> {
    public final int kind;
    public final LeadRepositoryImpl repository;
    public final String accountId;
    public final String clientId;

    /**
     * Here kind is the last constructor argument, after the two id strings. Swapping accountId and
     * clientId compiles without complaint, because both are String.
     */
    public LeadResultHandler(LeadRepositoryImpl repository, String accountId, String clientId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.accountId = accountId;
        this.clientId = clientId;
    }

    @Override
    public final Object apply(Object it) throws Throwable {
        // Kinds 0, 2 and 4 and any unlisted value, such as 7, expect a Throwable; 3, 5 and 6
        // expect a ResponseBody. A mismatched input throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LeadRepositoryImpl.handleLeadQuestionsError(this.repository, this.accountId, this.clientId, (Throwable) it);
            case 1:
                return LeadRepositoryImpl.saveAndFetchLeads(this.repository, this.accountId, this.clientId, (List) it);
            case 2:
                return LeadRepositoryImpl.fetchLocalLeadsOnNoInternet(this.repository, this.accountId, this.clientId, (Throwable) it);
            case 3:
                return LeadRepositoryImpl.handleQuestionsResponse(this.repository, this.accountId, this.clientId, (ResponseBody) it);
            case 4:
                return LeadRepositoryImpl.handleLeadNotesError(this.repository, this.accountId, this.clientId, (Throwable) it);
            case 5:
                return LeadRepositoryImpl.saveActionTagsResponse(this.repository, this.accountId, this.clientId, (ResponseBody) it);
            case 6:
                return LeadRepositoryImpl.handleNotesResponse(this.repository, this.accountId, this.clientId, (ResponseBody) it);
            default:
                return LeadRepositoryImpl.handleLeadActionTagsError(this.repository, this.accountId, this.clientId, (Throwable) it);
        }
    }
}
