/*
 * Shows one booth as two lines of text, its name over its exhibitor, from the BoothData passed in
 * the intent.
 */
package com.velnevio.mydefaultpname.booths

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows the booth handed in as "boothData". */
class BoothDisplayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing; a null name shows as "null".
        val booth = intent.getSerializableExtra("boothData") as BoothData
        setContentView(TextView(this).apply { text = "${booth.boothName}\n${booth.exhibitorName}" })
    }
}
