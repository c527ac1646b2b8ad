package connection

/** Published when a connection test starts; code -100 is the settings screen's test. */
class ConnectionStatusEvent(val code: Int)
