/*
 * Returns the value, or an empty string for null, except for type 1, which reads the stored value
 * keyed by "gcmRegistrationId" plus the value.
 */
package app.velrivik

import java.util.concurrent.Callable
import utils.AppUtils

class OptionalStringCallable(private val value: String?, private val type: Int) :
    Callable<String> {

    override fun call(): String {

        when (type) {
            0 -> return value ?: ""
            1 -> return AppUtils.getVal("gcmRegistrationId" + value!!)
        }
        return value ?: ""
    }
}
