package localdata

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import java.util.concurrent.Callable

/** Reads one stored lead by its account id; fails when there is none. */
class LeadCallable(val mode: Int, private val dataSource: LeadLocalDataSource, private val accountId: String) : Callable<LeadEntity> {
    /**
     * Throws instead of returning null, so a stream built on this callable errors for an unknown
     * account.
     */
    override fun call(): LeadEntity = dataSource.getLead(accountId) ?: throw Exception("No stored lead $accountId")
}
