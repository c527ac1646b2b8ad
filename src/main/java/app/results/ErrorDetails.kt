package app.results

/** Why a screen call failed: the message to show and the error. */
class ErrorDetails(val message: String, val exception: Exception)
