/*
 * Drives the launch flow inside one Robolectric test. It seeds the StandInServer and the stored
 * settings, builds the launcher activity, then polls the main looper until another screen starts
 * or a shared 15-second deadline passes. Each screen is printed by show and dump, which walk the
 * window's view tree and print views that have resource-named ids or text. The test asserts
 * nothing: a missing next screen or event list just ends it early after printing.
 */
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import loader.ActivityDataLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import utils.AppUtils

/**
 * The app's start under Robolectric (README): with the server stand-in running and the app's server
 * settings pointing at it, launches the launcher activity, prints what its screen shows, waits for
 * it to move on and prints the next screen (the container screen, whose load button then lists the
 * container's events that the stand-in holds). Run only when asked for.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = StandInServer()
        val url = server.start()
        // commit writes synchronously, so the url is in place before any activity reads it.
        AppUtils.getPrefs().edit().putString("leadApiUrl", url).commit()
        // trimEnd strips any trailing slashes, so a url ending in "/" is stored without it.
        ActivityDataLoader(RuntimeEnvironment.getApplication()).save(SettingsInfo().apply { app.serverUrl = url.trimEnd('/') })
        // Adds two events, 4100 and 4200, to container 8100, giving the load button rows to list.
        listOf("4100" to "Expo", "4200" to "Summit").forEach { (id, name) ->
            server.records("containerEvents").add("""{"containerID":"8100","eventId":"$id","eventName":"$name"}""")
        }
        println("server stand-in: $url")
        val launch = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        show("launch screen", launch)
        // One deadline covers both waits, so time spent waiting for the next screen shortens the
        // wait for the list.
        val deadline = System.currentTimeMillis() + 15_000
        // nextStartedActivity takes the next started intent off Robolectric's queue. Looping
        // sleeps for 100 ms, then idles the main looper so posted work can run before checking
        // again.
        var next = shadowOf(launch).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(launch).nextStartedActivity
        }
        println("launch screen finishing: ${launch.isFinishing}")
        if (next == null) {
            println("next screen: none")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(nextClass, next).setup().get()
        show("next screen", screen)
        // Screens without this list end the test here.
        val list = screen.findViewById<ListView>(R.id.janus_events) ?: return
        screen.findViewById<View>(R.id.janus_load).performClick()
        // Polls until the list has at least one row or the deadline passes.
        while (list.count == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        show("next screen after its load button", screen)
    }

    private fun show(title: String, activity: Activity) {
        println("== $title: ${activity.javaClass.name}")
        dump(activity.window.decorView, "  ")
    }

    private fun dump(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // && binds tighter than ||, so a view is printed when its id exceeds 0x7f000000 or it
        // shows non-empty text.
        if (view.id != View.NO_ID && view.id > 0x7f000000 || text.isNotEmpty()) {
            // Views printed only for their text get no resource name.
            val name = if (view.id > 0x7f000000) view.resources.getResourceEntryName(view.id) else ""
            println("$indent${view.javaClass.simpleName} $name$text")
        }
        if (view is ViewGroup) {
            // Children are visited depth-first with the same indent, so nested views print flush
            // with their parents.
            for (i in 0 until view.childCount) dump(view.getChildAt(i), indent)
        }
    }
}
