package leadmodel

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** Sorted leads with their section keys and headers, for the filter chosen. */
class SortedLeadSections(leads: List<*>, val sectionKeys: List<*>, val headers: List<*>, val filterBy: String) :
    List<Lead> by leads.filterIsInstance<Lead>()
