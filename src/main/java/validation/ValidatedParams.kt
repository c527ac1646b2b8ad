package validation

import io.reactivex.rxjava3.core.Completable

/** Use case input that checks itself: the Completable fails with the first fault found. */
interface ValidatedParams {
    /**
     * Faults come out as the Completable's error, not as an exception thrown by this call.
     */
    fun toCompletable(): Completable
}
