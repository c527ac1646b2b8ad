/*
 * Sends one RxJava stream value to one of two static lead-profile handlers on the repository, for
 * the lead given at construction; the kind field picks the handler.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import io.reactivex.rxjava3.functions.Function;

public final class LeadBooleanMapper implements Function<Object, Object> {
    public final int kind;
    public final Lead lead;
    public final LeadRepositoryImpl repository;

    public LeadBooleanMapper(int kind, LeadRepositoryImpl repository, Lead lead) {
        this.kind = kind;
        this.lead = lead;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // Kind 0 treats the input as the Throwable from a failed profile call. Any other kind,
        // such as 1, casts it to Boolean, so an input of the wrong type for the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return LeadRepositoryImpl.handleLeadProfileError(this.lead, this.repository, (Throwable) it);
            default:
                return LeadRepositoryImpl.handleLeadProfileResponse(this.lead, this.repository, (Boolean) it);
        }
    }
}
