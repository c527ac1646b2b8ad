/*
 * Orders leads by calling one of three static comparison routines on the repository, each given
 * the same event id; kind picks the routine.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import java.util.Comparator;

public final class LeadComparator implements Comparator<Lead> {
    public final int kind;
    public final LeadRepositoryImpl repository;
    public final String eventId;

    public LeadComparator(int kind, LeadRepositoryImpl repository, String eventId) {
        this.kind = kind;
        this.repository = repository;
        this.eventId = eventId;
    }

    @Override
    public final int compare(Lead leadOne, Lead leadTwo) {
        // Kind 0 uses the sort comparison and kind 1 the filter comparison. Any other value,
        // including negatives, falls through to the comparison by name.
        switch (this.kind) {
            case 0:
                return LeadRepositoryImpl.compareLeadsForSort(this.repository, this.eventId, leadOne, leadTwo);
            case 1:
                return LeadRepositoryImpl.compareLeadsForFilter(this.repository, this.eventId, leadOne, leadTwo);
            default:
                return LeadRepositoryImpl.compareLeadsByName(this.repository, this.eventId, leadOne, leadTwo);
        }
    }
}
