package leads

import io.reactivex.rxjava3.core.Completable
import common.NoParams

/** Syncs the lead list from the lead server into local storage, through the sync it is given. */
class LeadDownloadUseCase(private val sync: (NoParams) -> Completable) {
    /**
     * Calls the given sync on each call and returns its Completable unchanged.
     */
    fun syncLeadList(params: NoParams) = sync(params)
}
