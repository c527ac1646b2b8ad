/*
 * Holds one enabled flag; its Completable always completes, since no check is performed.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class ToggleParams(val enabled: Boolean) : ValidatedParams {
    override fun toCompletable(): Completable {
        return Completable.fromAction { }
    }
}
