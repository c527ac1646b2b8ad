/*
 * Lets one object fill three callback roles, each reading the same three constructor values
 * through different casts, so what those values must hold depends on which role the caller uses.
 */
package app.velrivik

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.BiFunction
import leadlist.IndexedLeadList

class LeadListCombiner(
    private val sortedList: Any,
    private val categoryMap: Any,
    private val filterBy: Any
) : BiFunction<Any, Any, Any>, m7.a_2<Any?>, Continuation<Any, Any> {

    /**
     * As a BiFunction it combines the two zipped inputs with the filter string, sorted list and
     * category map into an IndexedLeadList; any mismatched type throws ClassCastException.
     */
    override fun apply(headerList: Any, sideIndexList: Any): Any {

        return IndexedLeadList(
            filterBy as String, sortedList as List<*>,
            headerList as List<*>, sideIndexList as List<*>,
            categoryMap as Map<*, *>
        )
    }

    override fun execute(): Any? {

        j7.a_2.b(
            sortedList as j7.a_2,
            categoryMap as f7.x_2,
            filterBy as f7.s_2
        )
        return null
    }

    override fun then(task: Task<Any>): Any {

        return com.google.firebase.remoteconfig.a_2.b(
            sortedList as com.google.firebase.remoteconfig.a_2, categoryMap as Task<*>, filterBy as Task<*>
        )
    }
}
