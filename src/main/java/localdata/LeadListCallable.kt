package localdata

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import java.util.concurrent.Callable

/** Reads the event's stored leads of one kind (see LeadLocalDataSource.getLeads). */
class LeadListCallable(
    private val dataSource: LeadLocalDataSource, private val eventId: String, private val clientId: String, private val type: Int
) : Callable<List<LeadEntity>> {
    /**
     * Reads on the calling thread. type must be 0..6, as getLeads requires.
     */
    override fun call() = dataSource.getLeads(eventId, clientId, type)
}
