/*
 * Holds one integer field and, in its companion, two static checks against the current account.
 * isSessionExpired compares the time since the stored login timestamp with the account's session
 * timeout. showRateAppDialogIfNeeded compares configured thresholds with usage counters to decide
 * whether to show a rating prompt. After showing the prompt it writes a preference, so the prompt
 * is not offered again for the same appClientID.
 */
package com.google.android.exoplayer2.decoder

import android.app.AlertDialog
import android.content.Context
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.DialogClickHandler
import com.velnevio.mydefaultpname.janus.AccountManager
import com.velnevio.mydefaultpname.janus.AccountStore
import com.velnevio.mydefaultpname.janus.AccountSyncer
import com.velnevio.mydefaultpname.reporting.ReportCounter
import app.database.DatabaseHelper
import dialogs.DialogClickListener
import java.util.HashMap
import java.util.concurrent.TimeUnit
import utils.AppUtils

class e {
    @JvmField
    var a = 0

    constructor(value: Int) {
        a = value
    }

    /**
     * Keeps cursor only when it lies in 1..29 and stores 0 otherwise, so 5 gives 5 while 0 or 30
     * gives 0; extra is not read.
     */
    constructor(cursor: Int, extra: Int) {
        a = run {
            if (cursor < 1 || cursor > 29) {
                0
            } else {
                cursor
            }
        }
    }

    /**
     * Leaves a at its initializer value 0.
     */
    constructor()

    companion object {
        @JvmStatic
        fun isSessionExpired(): Boolean {
            val now = System.currentTimeMillis()
            // A missing preference yields 0, which the next check treats as no recorded login, so
            // the method returns false.
            val previousTimeInMillis = AppUtils.getPrefs().getLong("lmsLastLogin", 0)
            if (!previousTimeInMillis.equals(0L)) {
                val timeDifference = now - previousTimeInMillis
                val timeDifferenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference)
                val userAccount = AccountManager(
                        AccountStore(EventScribeApplication.getInstance().applicationContext),
                        AccountSyncer(EventScribeApplication.getInstance().applicationContext)).currentSession().userAccount
                // Elapsed time is compared in seconds and the test is strictly less-than: a login
                // 1000 seconds ago with a timeout of 900 is expired, but a timeout of 1000 is not.
                // A null account or null timeout means not expired.
                val sessionTimeout = userAccount?.sessionTimeout()
                if (sessionTimeout != null && sessionTimeout < timeDifferenceInSeconds) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun showRateAppDialogIfNeeded(accountDetails: AccountDetails, configInfo: ConfigInfo, databaseHelper: DatabaseHelper, context: Context) {


            //Check to see if we've already ask for a rating in this appClientID.
            val appRateShown = accountDetails.appClientID != AppUtils.getVal("rateAppShowed")

            // Assigned exactly once on every branch below; it ends true only when no prompt is
            // recorded for this appClientID, rateAppProps is non-empty and splits into exactly
            // three parts, and all three counters reach their thresholds.
            val shouldRate: Boolean

            if (!appRateShown) {
                //Already asked for a rating in this appClientID so don't show again
                shouldRate = false
            } else {
                //Try to get the rate props, if not valid then don't prompt for it.
                val rateConfig = configInfo.rateAppProps
                if (!AppUtils.isNotEmpty(rateConfig)) {
                    shouldRate = false
                } else {

                    //Check configuration against conditions to display rate dialog popup.
                    val rateConfigValues = rateConfig.split("@@@")

                    if (rateConfigValues.size != 3) {
                        //If doesn't have the necessary count, it must be faulty since it should have only 3
                        shouldRate = false
                    } else {

                        val conditionValues = HashMap<String, String>()
                        conditionValues["appClientID"] = accountDetails.appClientID
                        conditionValues["appEventID"] = accountDetails.appEventID

                        val rateAppCounter = ReportCounter(accountDetails, databaseHelper)

                        // The parts are, in order, the minimum elapsed time, launch count and
                        // action count, each compared with >=; for "10@@@5@@@3", counters of 12, 5
                        // and 2 fail on actions. The && chain stops at the first failing counter,
                        // and a part that is not a number throws NumberFormatException out of this
                        // method.
                        shouldRate = rateAppCounter.getElapsedTime() >= java.lang.Long.parseLong(rateConfigValues[0]) && rateAppCounter.getLaunchCount() >= Integer.parseInt(rateConfigValues[1]) && rateAppCounter.getActionCount() >= Integer.parseInt(rateConfigValues[2])
                    }

                }
            }

            // Display the dialog if necessary
            if (shouldRate) {
                val alertDialog = AlertDialog.Builder(context).create()
                alertDialog.setTitle("Rate Our App")
                alertDialog.setMessage("Please take a moment and rate our app on Google's Play Store.")
                // Not cancelable, so the user has to press Yes or No to dismiss it.
                alertDialog.setCancelable(false)
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        "Yes",
                        DialogClickHandler(context, 0))
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        "No",
                        DialogClickListener(0))
                alertDialog.setIcon(R.drawable.ic_rate_dialog)
                alertDialog.show()

                // Recorded right after show(), whichever button is pressed later, so appRateShown
                // is false on later calls for this appClientID.
                AppUtils.putPreference("rateAppShowed", accountDetails.appClientID)
            }
        }
    }
}
