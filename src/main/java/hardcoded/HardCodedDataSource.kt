package hardcoded

/** Fixed lead data shipped with the app. */
class HardCodedDataSource
