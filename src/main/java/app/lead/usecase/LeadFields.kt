package app.lead.usecase

/** The lead fields a filter matches on, with the LeadFilter type that matches each. */
enum class LeadFields(val filterType: Int) { Favourite(0), Name(1), Title(2), Organisation(3), State(4), Rating(5) }
