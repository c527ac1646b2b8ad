package app.lead.usecase

/** The lead licence of this device. */
class License(val licenseId: Int)
