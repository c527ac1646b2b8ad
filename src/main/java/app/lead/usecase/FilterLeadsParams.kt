/*
 * Carries filter key, text and leads for the filter use case. On subscription only an empty key is
 * rejected, so an empty filterText or an empty list passes.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class FilterLeadsParams(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Lead>
) : ValidatedParams {
    override fun toCompletable(): Completable {
        return Completable.fromAction { validateFields() }
    }

    private fun validateFields() {
        if (filterBy.isEmpty()) throw Exception("Filter Category cannot be empty")
    }

}
