package common

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

/** Input of a use case that needs none. */
class NoParams : ValidatedParams {
    /**
     * Completes at once, so this never fails.
     */
    override fun toCompletable(): Completable = Completable.complete()
}
