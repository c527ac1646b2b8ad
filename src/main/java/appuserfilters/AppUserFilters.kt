package appuserfilters

import com.velnevio.mydefaultpname.conference.Conference

/** A filter of the conference's app users by the typed value; the plain one filters every type. */
open class AppUserFilter @JvmOverloads constructor(val conference: Conference?, val type: Int = -1) {
    var value: String? = null
}

/**
 * Argument order is type then conference, the reverse of AppUserFilter's constructor.
 */
class AppUserTypeFilter(type: Int, conference: Conference?) : AppUserFilter(conference, type)
