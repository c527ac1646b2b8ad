/*
 * Ignores its NoParams argument and returns the repository's getLicenseEntity Single as it is.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import common.NoParams
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class LoadAllLeadsUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: NoParams): Single<Any> {
        return repository.getLicenseEntity()
    }

}
