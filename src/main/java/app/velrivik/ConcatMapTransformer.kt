/*
 * Wraps an upstream Single so each value it emits is passed through concatMap to a LeadTransform
 * built from the stored repository, account id, start index, limit, sort order and search text.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class ConcatMapTransformer(
    private val owner: LeadRepositoryImpl,
    private val accountId: String, private val startIndex: Int,
    private val limit: Int, private val sortOrder: Int, private val searchText: String
) : SingleTransformer<Any, Any> {

    override fun apply(s: Single<Any>): SingleSource<Any> {

        return s.concatMap(
            LeadTransform(
                owner, accountId,
                startIndex, limit, sortOrder, searchText
            )
        )
    }
}
