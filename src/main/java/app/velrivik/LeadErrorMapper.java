/*
 * Maps a stream value to the next repository step for one lead id. Kind 0 ignores the input and
 * fetches the app user; any other kind sends the received Lead as the lead profile.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import io.reactivex.rxjava3.functions.Function;

public final class LeadErrorMapper implements Function<Object, Object> {
    public final int kind;
    public final LeadRepositoryImpl repository;
    public final int leadId;

    public LeadErrorMapper(LeadRepositoryImpl repository, int leadId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.leadId = leadId;
    }

    @Override
    public final Object apply(Object it) {
        // The input is cast to Lead only on the non-zero path, so with kind 0 a value of any type
        // is accepted.
        switch (this.kind) {
            case 0:
                return LeadRepositoryImpl.fetchAppUser(this.repository, this.leadId);
            default:
                return LeadRepositoryImpl.sendLeadProfile(this.leadId, this.repository, (Lead) it);
        }
    }
}
