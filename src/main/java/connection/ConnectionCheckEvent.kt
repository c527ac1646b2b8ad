package connection

/** Published when a connection test has run; code -100 is the settings screen's test. */
class ConnectionCheckEvent(val code: Int)
