/*
 * Robolectric tests of helper functions on h0_2, run against a local HTTP server whose base URL is
 * put into the app's SettingsInfo before each test and which is stopped afterwards. Tests seed
 * server.records for a path before a call and read the records of another path to see what was
 * sent. Downloaded data is checked through EventRecord in the app database. The cases cover the
 * download-task factory, colour and scale-type mapping, deep-link targets, filter construction,
 * presentation and poster list processing, ClearKey response rewriting by SDK level, PCR reading
 * from a packet and log sending.
 */
package com.google.android.exoplayer2.drm

import android.net.ConnectivityManager
import android.widget.ImageView.ScaleType
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.settings.SettingsInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class H0Test {
    private val server = StandInServer()

    @Before
    fun start() {
        // The trailing slash is dropped so the base URL stored in SettingsInfo does not end in
        // one.
        val url = server.start().trimEnd('/')
        EventScribeApplication.setSettingsInfo(SettingsInfo().apply { app.serverUrl = url })
    }

    @After
    fun stop() = server.stop()

    @Test
    fun downloadFactoryBuildsTheTaskOfEachOptionAndRefusesTheOthers() {
        val conference = Conference.getConference("k1")
        // 29 class names, one for each option left after 10, 11 and 13 are removed from 1..32. zip
        // pairs them in order, so option 12 meets PresentationTask, and options 28 and 29 both
        // expect TeamTask.
        val names = ("SponsorTask PosterTask AppUserTask ContentTask BoothTask PresenterTask PresenterSimpleTask MissionTask NewsTask " +
            "PresentationTask MessageTask ReportTask ExtraTask TaskListTask EventTask SessionTask WhosWhoTask ResourceTask FormTask " +
            "HomeTask SurveyTask ConfigTask MeetingTask DocumentTask TeamTask TeamTask FeedTask ResultTask ReportByIdTask").split(" ")
        for ((option, name) in ((1..32) - listOf(10, 11, 13)).zip(names)) {
            // Seeds one JSON record under the option's path; option 30 adds /General and 32 adds
            // /0, while the other options use the bare path.
            server.records("eventData/k1/$option" + mapOf(30 to "/General", 32 to "/0")[option].orEmpty()).add("""{"option":$option}""")
            val task = h0_2.createDownloadTask(option, conference)
            assertEquals(name, task.javaClass.simpleName)
            assertTrue(task.download())
            assertEquals(option.toDouble(), EventRecord.read(EventScribeApplication.getDatabase(), "k1", option, Map::class.java)[0]["option"])
        }
        // The removed options, and 33 one past the range, are refused with
        // IllegalArgumentException.
        for (option in listOf(10, 11, 13, 33)) assertThrows(IllegalArgumentException::class.java) { h0_2.createDownloadTask(option, conference) }
    }

    @Test
    fun coloursScaleTypesDeepLinksAndFilters() {
        assertEquals("#ff24578a", h0_2.darkenColor("#336699"))
        // This case keeps the input's 80 alpha byte, while the opaque input above comes back with
        // ff.
        assertEquals("#80000001", h0_2.darkenColor("#800a0b10"))
        // Text that does not parse, including a blank string, falls back to the given default of
        // -1.
        assertEquals(-1, h0_2.parseColorOrDefault(-1, "not a colour"))
        assertEquals(-1, h0_2.parseColorOrDefault(-1, " "))
        assertEquals(0xff336699.toInt(), h0_2.parseColorOrDefault(-1, "#336699"))

        val scaleTypes = listOf(ScaleType.CENTER_CROP, ScaleType.FIT_CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_XY, ScaleType.FIT_CENTER)
        // Index i of the list is the ScaleType expected for code i; codes 0 and 2 share
        // CENTER_CROP, and 1 and 5 share FIT_CENTER.
        assertEquals(scaleTypes, (0..5).map { h0_2.getScaleType(it) })

        val context = EventScribeApplication.getAppContext()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null)
        assertFalse(h0_2.isWifiConnected(context)) // no Wi-Fi hardware

        // Expected targets: an empty URL gives 25, and TaskId with boothid gives 26 rather than
        // the 14 of BoothID alone. appuser and APPUSER lead to 8 and 24, so the targets differ by
        // the case of the parameter name.
        val links = mapOf("" to 25, "a?TaskId=1&boothid=2" to 26, "a?BoothID=2" to 14, "a?appuser=3" to 8, "a?HID=4" to 22, "a?hermes=5" to 15, "a?APPUSER=3" to 24)
        links.forEach { (url, target) -> assertEquals(url, target, h0_2.getDeepLinkTarget(url).target) }

        // Keys are single bit values: 0 gives type -1, 1 gives 1, 2 gives 3, 4 gives 0 and 8 gives
        // 2, and each filter keeps the passed value.
        mapOf("0" to -1, "1" to 1, "2" to 3, "4" to 0, "8" to 2).forEach { (key, type) ->
            val filter = h0_2.createPosterPresenterFilter(key, "v")
            assertEquals(type, filter.type)
            assertEquals("v", filter.value)
        }
        // 16 is outside the keys this filter accepts, so it gives null.
        assertNull(h0_2.createPosterPresenterFilter("16", "v"))
        val conference = Conference.getConference("f1")
        // The app-user filter also accepts 16 and keeps the very conference object passed, while
        // the combined value 3 gives null.
        mapOf("0" to -1, "1" to 1, "2" to 4, "4" to 0, "8" to 3, "16" to 2).forEach { (key, type) ->
            val filter = h0_2.createAppUserFilter(conference, key, "v")
            assertEquals(type, filter.type)
            assertSame(conference, filter.conference)
        }
        assertNull(h0_2.createAppUserFilter(conference, "3", "v"))
    }

    private inline fun <reified T> json(text: String) = Gson().fromJson(text, T::class.java)

    @Test
    fun presentationFiltersAndPosterPresenters() {
        // Three presentations: one without a schedule code, one with code A and one with code P.
        val presentations = listOf(json<PresentationData>("{}"), json("""{"scheduleCodeApp":"A"}"""), json("""{"scheduleCodeApp":"P"}"""))
        // With P listed, both the P entry and the one without a code are dropped, leaving only A.
        assertEquals(listOf(presentations[1]), h0_2.filterOutBcf(presentations, listOf("P")))
        val config = json<ConfigInfo>("""{"privateBuildCode":"P"}""")
        // With private build code P in the config, an account whose codes lack P loses the P
        // presentation, while one that lists P keeps all three.
        assertEquals(listOf(presentations[0], presentations[1]), h0_2.filterOutPrivate(presentations, config, json<AccountDetails>("""{"privateBuildCodes":["X"]}""")))
        assertEquals(presentations, h0_2.filterOutPrivate(presentations, config, json<AccountDetails>("""{"privateBuildCodes":["P"]}""")))

        // setPresenterNamesAndSort is expected to read records stored under the loaded event y1
        // with options 6 and 7, written below.
        AppUtils.getPrefs().edit().putString("loadedEventID", "y1").commit()
        val db = EventScribeApplication.getDatabase()
        EventRecord.store(db, "y1", 6, listOf("""{"harvestSID":"s1","fn":"Ann","ln":"Bee","fulln":"Ann Bee"}""", """{"harvestSID":"s2","fn":"Cy","ln":"Dee","fulln":"Cy Dee"}"""))
        EventRecord.store(db, "y1", 7, listOf("""{"posterHarvesterPID":"p1","harvestSID":"s2","role":"Author"}""", """{"posterHarvesterPID":"p1","harvestSID":"s1","role":"Presenter"}"""))
        val posters = listOf(json<PosterData>("""{"posterHarvesterPID":"p2","name":"Bob"}"""), json("""{"posterHarvesterPID":"p1","name":"Zed"}"""))
        // p1 links s2 as Author and s1 as Presenter, so Zed takes Ann Bee's names. p2 has no link
        // and keeps a null fn, and after renaming Ann Bee sorts before Bob.
        assertEquals(listOf(posters[1], posters[0]), h0_2.setPresenterNamesAndSort(posters))
        assertEquals(listOf("Ann", "Bee", "Ann Bee"), listOf(posters[1].fn, posters[1].ln, posters[1].name))
        assertNull(posters[0].fn)
    }

    @Test
    fun clearKeyResponseTimestampAndLogData() {
        // A ClearKey-style response whose k and kid use the URL-safe characters - and _ and carry
        // an extra field x.
        val response = """{"keys":[{"k":"a-b_c","kid":"d-e_f","kty":"oct","x":1}]}""".toByteArray()
        val level = Util.SDK_INT
        try {
            // Util.SDK_INT is changed for these calls and restored in finally, so later tests see
            // the real level.
            Util.SDK_INT = 26
            // At level 26, - and _ become + and /, and the extra field is dropped; at 27 the very
            // same array comes back untouched.
            assertEquals("""{"keys":[{"k":"a+b/c","kid":"d+e/f","kty":"oct"}]}""", String(h0_2.adjustResponseData(response)))
            Util.SDK_INT = 27
            assertSame(response, h0_2.adjustResponseData(response))
        } finally {
            Util.SDK_INT = level
        }

        val packet = byteArrayOf(0x47, 0x01, 0x00, 0x30, 7, 0x10, 0x12, 0x34, 0x56, 0x78, 0x80.toByte(), 0)
        // The same packet read with 256 as the last argument gives a value, and with 257 gives the
        // large negative value. Zeroing byte 5 gives that negative value too.
        assertEquals(610839793L, h0_2.readPcrFromPacket(ParsableByteArray(packet), 0, 256))
        assertEquals(-9223372036854775807L, h0_2.readPcrFromPacket(ParsableByteArray(packet), 0, 257))
        packet[5] = 0
        assertEquals(-9223372036854775807L, h0_2.readPcrFromPacket(ParsableByteArray(packet), 0, 256))

        AppUtils.getPrefs().edit().putString("loadedEventID", "u1").commit()
        // The first call takes its event id from loadedEventID (u1); the second names v1 itself.
        h0_2.sendTimestampedLogData("started")
        h0_2.sendLogData("stopped", "v1")
        val logs = server.records("LogData")
        // Sending completes off the test thread, so the records are polled for up to five seconds,
        // then sorted by event id to get a fixed order.
        val deadline = System.currentTimeMillis() + 5000
        while (logs.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val sent = logs.map { JSONObject(it) }.sortedBy { it.getString("appEventID") }
        // The timestamped call puts text before its message, so only the ending is compared. The
        // plain call sends its text as is, with dataType LogData.
        assertTrue(sent[0].getString("extraData").endsWith(" - started"))
        assertEquals(listOf("u1", "v1"), sent.map { it.getString("appEventID") })
        assertEquals("stopped", sent[1].getString("extraData"))
        assertEquals("LogData", sent[1].getString("dataType"))
    }
}
