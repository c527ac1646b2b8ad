/*
 * A downloader passing 4 and the conference to Downloader.
 */
package floorplans

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader

class FloorPlanDownloader(c: Conference?) : Downloader(c, 4)
