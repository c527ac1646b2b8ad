package com.velnevio.mydefaultpname.architecture.domain.model.velrivik

/** A lead with the event's lead questions and the app settings, for the questions screen. */
class LeadQuestionsData(val lead: Lead, val questions: String?, val configInfo: Any?)
