/*
 * Dispatches stream values for lead syncing. Kind 0 checks a license response and builds a license
 * entity, and kind 1 groups leads into sections by category through the repository. The other
 * kinds pass a notes, questions or tags response to the matching sync worker. The two Object
 * fields are reused slots whose real types depend on the kind, so each constructor fixes what it
 * stores to suit the kinds it serves.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public final class LeadSyncMapper implements Function<Object, Object> {
    public final int kind;
    public final Object worker;
    public final String accountId;
    public final Object eventId;

    /**
     * This constructor stores a worker and a String event id. Kinds 0 and 1 read these slots as
     * client id and category map, and as the repository, so they need the dedicated constructors
     * below.
     */
    public LeadSyncMapper(LeadSyncWorker worker, String accountId, String eventId, int kind) {
        this.kind = kind;
        this.worker = worker;
        this.accountId = accountId;
        this.eventId = eventId;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        switch (this.kind) {
            case 0:
                String eventId = (String) this.eventId;
                String clientId = (String) this.worker;
                VelriVikLicenseResponse velriVikLicenseResponse = (VelriVikLicenseResponse) it;
                // Any non-empty message fails the stream with that message, even when a license id
                // is present; only an empty message reaches the id check.
                if (velriVikLicenseResponse.getMessage().length() > 0) {
                    throw new Exception(velriVikLicenseResponse.getMessage());
                } else if (velriVikLicenseResponse.getLicenseId() >= 0) {
                    // The entity takes the account, event and client ids from the mapper and the
                    // license id from the response.
                    VelriVikLicenseEntity licenseEntity = new VelriVikLicenseEntity();
                    licenseEntity.setAccountId(this.accountId);
                    licenseEntity.setEventId(eventId);
                    licenseEntity.setClientId(clientId);
                    licenseEntity.setLicenseId(velriVikLicenseResponse.getLicenseId());
                    return licenseEntity;
                } else {
                    throw new Exception("Invalid Licence ID");
                }
            case 1:
                // In this branch eventId holds the repository and worker holds the category map,
                // as the kind 1 constructor sets them.
                return LeadRepositoryImpl.sectionLeadsWithCategory((LeadRepositoryImpl) this.eventId, this.accountId, (Map) this.worker, (List) it);
            case 2:
                // Kind 2 goes to the notes worker, 3 to the questions worker, and any other value
                // to the tags worker, always with eventId read as a String.
                return LeadNotesSyncWorker.onNotesResponse((LeadNotesSyncWorker) this.worker, this.accountId, (String) this.eventId, (ResponseBody) it);
            case 3:
                return LeadQuestionsSyncWorker.onQuestionsResponse((LeadQuestionsSyncWorker) this.worker, this.accountId, (String) this.eventId, (ResponseBody) it);
            default:
                return LeadTagsSyncWorker.onTagsResponse((LeadTagsSyncWorker) this.worker, this.accountId, (String) this.eventId, (ResponseBody) it);
        }
    }

    // Builds the license entity from a license response; the client id is kept in the worker slot
    public LeadSyncMapper(String accountId, String eventId, String clientId) {
        this.kind = 0;
        this.accountId = accountId;
        this.eventId = eventId;
        this.worker = clientId;
    }

    // Sections leads; the repository is kept in the event id slot and the categories in the worker slot
    public LeadSyncMapper(LeadRepositoryImpl repository, String accountId, Map categories) {
        this.kind = 1;
        this.eventId = repository;
        this.accountId = accountId;
        this.worker = categories;
    }
}
