/*
 * Carries the field key, search text and leads for category filtering, and checks them only when
 * the Completable is subscribed. At that point an empty key or empty text fails it with an
 * exception, while an empty lead list is accepted.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class CategoryFilterParams(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Lead>
) : ValidatedParams {
    override fun toCompletable(): Completable {
        return Completable.fromAction { validateFields() }
    }

    private fun validateFields() {
        if (filterBy.isEmpty()) throw Exception("Filter Category cannot be empty")
        if (filterText.isEmpty()) throw Exception("Selected Category name cannot be empty")
    }

}
