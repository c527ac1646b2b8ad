package events

import com.velnevio.mydefaultpname.config.ConfigInfo

/** Posted when the event's data has been downloaded. */
class ConferenceIdEvent(val conferenceId: String)

/** Posted when the event's config has been loaded. */
class ConfigLoadedEvent(val config: ConfigInfo)
