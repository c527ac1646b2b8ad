package prefsdata

/** The lead settings kept in the preferences (read through AppUtils). */
class SharedPreferenceDataSource
