/*
 * Declares three download classes for data type 2, together with a poster person value holder and
 * a sort key.
 */
package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader
import java.util.function.Function

class PosterDownloader(c: Conference?) : Downloader(c, 2)
class PosterSource(c: Conference?) : DownloadTask(c, 2)
class PosterTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 2, source)

class PosterPerson(
    val role: String?, val name: String?, val company: String?, val imageUrl: String?,
    val firstName: String?, val middleName: String?, val lastName: String?, val pronouns: String?
)

/** The sort key of posters: their name. */
class PosterSortKey(kind: Int) : Function<PosterData, String> {
    /**
     * A poster with a null name sorts under the empty string, so comparisons by this key never
     * receive null.
     */
    override fun apply(poster: PosterData) = poster.name.orEmpty()
}
