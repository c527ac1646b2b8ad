package progress

/** The progress that a DRM session reports. */
class ProgressInfo
