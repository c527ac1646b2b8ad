/*
 * Takes a license id string from a stream and starts sending lead tags, notes or questions for one
 * account, event and client, over the page given by offset and limit.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Function;

public final class LeadStringMapper implements Function<String, Object> {
    public final int kind;
    public final LeadRepositoryImpl repository;
    public final String accountId;
    public final int offset;
    public final int limit;
    public final String eventId;
    public final String clientId;

    /**
     * Offset and limit come first, before kind. All three are int, so passing them in the wrong
     * order still compiles.
     */
    public LeadStringMapper(int offset, int limit, int kind, LeadRepositoryImpl repository, String accountId, String eventId, String clientId) {
        this.kind = kind;
        this.repository = repository;
        this.accountId = accountId;
        this.offset = offset;
        this.limit = limit;
        this.eventId = eventId;
        this.clientId = clientId;
    }

    @Override
    public final Object apply(String licenseId) {
        // Kind 0 sends tags and kind 1 sends notes; 2 and every other value send questions. The
        // incoming license id is passed last, after the stored fields.
        switch (this.kind) {
            case 0:
                return LeadRepositoryImpl.sendLeadTags(this.repository, this.accountId, this.offset, this.limit, this.eventId, this.clientId, licenseId);
            case 1:
                return LeadRepositoryImpl.sendLeadNotes(this.repository, this.accountId, this.offset, this.limit, this.eventId, this.clientId, licenseId);
            default:
                return LeadRepositoryImpl.sendLeadQuestions(this.repository, this.accountId, this.offset, this.limit, this.eventId, this.clientId, licenseId);
        }
    }
}
