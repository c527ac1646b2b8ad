package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** What the lead edit form shows: the lead, the country list, the states of its country, the pronouns. */
class FormData(val lead: Lead, val countries: List<String>, val states: List<String>, val pronouns: List<String>)
