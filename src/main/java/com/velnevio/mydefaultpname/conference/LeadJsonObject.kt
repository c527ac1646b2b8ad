package com.velnevio.mydefaultpname.conference

/** The lead retrieval settings: the exhibitor and staff ids, the action tags and the lead questions (JSON). */
class LeadJsonObject {
    /**
     * These defaults make settings and config non-null; the ids start at 0 and tags at null.
     */
    var settings = Settings()
    var config = Config()
    var questionsJson: String? = null

    fun content() = this

    fun questions() = questionsJson

    class Settings {
        var exhibitorId = 0
        var staffId = 0
    }

    class Config {
        var tags: List<String>? = null
    }
}
