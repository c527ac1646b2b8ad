package card

/** What a lead shows on its card: photo, name and its position in the list. */
class LeadCard(val photoUrl: String, val name: String, val position: String)
