package leadlist

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** The lead list sorted for filterBy, with its section keys and headers and the categories offered. */
class IndexedLeadList(val filterBy: String, leads: List<*>, val sectionKeys: List<*>, val headers: List<*>, val categories: Map<*, *>) :
    List<Lead> by leads.filterIsInstance<Lead>()
