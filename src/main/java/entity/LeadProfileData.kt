package entity

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** The lead profile: the lead and the configured tags. */
typealias LeadProfileData = Pair<Lead, List<String>>
