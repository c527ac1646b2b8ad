package com.velnevio.mydefaultpname.feed

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

/** The named feed; the filter and flag are not sent. */
class FeedDownloader(c: Conference?, feed: String, filter: String?, flag: Boolean) : Downloader(c, 30, feed)
/**
 * The feed is sent as the "key" query parameter; the filter and flag are dropped, as in
 * FeedDownloader.
 */
class FeedTask(c: Conference?, feed: String, filter: String?, flag: Boolean) : DownloadTask(c, 30, null, feed)
