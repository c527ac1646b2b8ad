package failure

/** Why an image load failed. */
class LoadFailReason
