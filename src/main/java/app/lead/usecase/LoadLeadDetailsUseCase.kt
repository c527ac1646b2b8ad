/*
 * Combines a lead's details with a status list from DataCallable(2) into one Pair once both
 * Singles succeed. If either one fails, the result fails.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import dialogs.DataCallable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import repository.LeadRepository

class LoadLeadDetailsUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: LeadDetailsParams): Single<Pair<Lead, List<String>>> {
        return params.run {
            Single.zip(
                repository.getLeadDetails(leadAccountId),
                Single.fromCallable(DataCallable(2)),
                BiFunction { lead, status -> Pair(lead as Lead, status as List<String>) }
            )

        }

    }
}
