/*
 * A BiConsumer that builds a plain-text ACTION_SEND intent with the subject and text, then starts
 * it through a system chooser with no title, so the user picks the app each time.
 */
package com.velnevio.mydefaultpname.whoswho.ui

import android.app.Activity
import android.content.Intent
import java.util.function.BiConsumer

/** Shares a who's-who person's text through the device's share sheet. */
class WhoShareCallback(private val activity: Activity) : BiConsumer<String, String> {
    override fun accept(subject: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
