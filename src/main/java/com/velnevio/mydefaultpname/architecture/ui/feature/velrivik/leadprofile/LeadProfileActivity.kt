/*
 * Loads the lead named by the intent extra and shows its name, rating and notes. A user change to
 * the rating or notes starts a send through call and its ObjectWrapper subject. Rating states
 * travel through the view model's ratingResult LiveData, while load and notes results are handled
 * directly in subscribe blocks. A FloatRef keeps the last stars the user picked, and
 * onRatingResult restores a FloatRef's value to the bar once a send ends.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import app.lead.usecase.LeadDetailsParams
import app.lead.usecase.LeadNotesParams
import app.lead.usecase.LoadLeadDetailsUseCase
import app.lead.usecase.SaveLeadNotesUseCase
import app.lead.usecase.SetLeadStatusUseCase
import app.lead.usecase.SubmitRatingsParams
import app.wrapper.ObjectWrapper
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.ui.MultiActionClickListener
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import entity.LeadProfileData
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import resource.LeadEditData
import validation.ValidatedParams

/** A lead's profile (extra "LeadAccountID"): its rating and notes, both sent to the lead server. */
class LeadProfileActivity : BaseActivity() {
    private lateinit var viewModel: LeadProfileViewModel
    private lateinit var accountId: String
    private lateinit var ratingBar: RatingBar
    private lateinit var notesView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_profile)
        ratingBar = findViewById(R.id.leadRating)
        notesView = findViewById(R.id.leadNotes)
        val repository = EventScribeApplication.newLeadRepository()
        viewModel = LeadProfileViewModel(LoadLeadDetailsUseCase(repository), SetLeadStatusUseCase(repository),
            SaveLeadNotesUseCase(repository))
        // An absent extra gives an empty id rather than null.
        accountId = intent.getStringExtra("LeadAccountID").orEmpty()
        val params = LeadDetailsParams(accountId)
        call(params, GetLeadProfileDataCall(viewModel, params)).subscribe { showProfile(it) }

        val rating = Ref.FloatRef()
        viewModel.ratingResult.observe(this, ActivityCallback(0, this, rating))
        // fromUser is false when code sets the rating, as in showProfile and onRatingResult, so
        // only a user's change starts a send.
        ratingBar.setOnRatingBarChangeListener { _, stars, fromUser ->
            if (fromUser) {
                rating.element = stars
                // Stars are truncated to a whole number: 3.5 sends 3.
                val ratingParams = SubmitRatingsParams(accountId, stars.toInt())
                // Each state the subject emits is posted to ratingResult; postValue may merge
                // states posted before the main thread runs.
                call(ratingParams, SetRatingsCall(viewModel, ratingParams))
                    .subscribe { viewModel.ratingResult.postValue(it) }
            }
        }
        findViewById<View>(R.id.addNotes).setOnClickListener { showNotesDialog() }
    }

    /** Runs a screen call; its states come from the returned subject. */
    private fun call(params: ValidatedParams, call: () -> Single<*>) =
        ObjectWrapper(params, object : Function0<Any> { override fun invoke(): Any = call() }).getSubject()

    private fun showProfile(result: LeadEditData) {
        if (result.status == Result.Status.SUCCESS) {
            // Only the first part of the loaded data is used here.
            val lead = (result.data as LeadProfileData).first
            findViewById<TextView>(R.id.leadName).text = "${lead.fn} ${lead.ln}"
            // stars is text: "4.5" shows 4.5 stars, while null or unparsable text shows 0.
            ratingBar.rating = lead.stars?.toFloatOrNull() ?: 0f
            notesView.text = lead.notes
        }
    }

    private fun showNotesDialog() {
        val dialog = AppCompatDialog(this)
        dialog.setContentView(R.layout.dialog_lead_notes)
        val editText = dialog.findViewById<EditText>(R.id.notesText)
        // The dialog starts with the notes currently shown, not a fresh read from storage.
        editText.setText(notesView.text)
        dialog.findViewById<View>(R.id.insertDate).setOnClickListener(MultiActionClickListener(this, editText))
        dialog.findViewById<View>(R.id.saveNotes).setOnClickListener(DialogClickListener(this, editText, dialog))
        dialog.show()
    }

    /** A failed send leaves the value saved unsynced on the device; its reason is shown. */
    private fun showError(result: LeadEditData) {
        // Only ERROR shows a toast; success and loading pass silently.
        if (result.status == Result.Status.ERROR) {
            Toast.makeText(this, result.error?.message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun onRatingResult(activity: LeadProfileActivity, rating: Ref.FloatRef, result: LeadEditData?) {
            // Null and loading are skipped. Once a send ends, whatever its outcome, the bar shows
            // the last picked stars and any error is toasted.
            if (result != null && result.status != Result.Status.LOADING) {
                activity.ratingBar.rating = rating.element
                activity.showError(result)
            }
        }

        @JvmStatic
        fun onDialogButtonClick(activity: LeadProfileActivity, editText: EditText, dialog: AppCompatDialog) {
            // The dialog closes before the send, so from here the typed text lives only in params.
            dialog.dismiss()
            val params = LeadNotesParams(activity.accountId, editText.text.toString())
            activity.call(params, UpdateNotesCall(activity.viewModel, params)).subscribe { result ->
                if (result.status != Result.Status.LOADING) {
                    // After any non-loading result, success or error, the screen shows the typed
                    // notes.
                    activity.notesView.text = params.notes
                    activity.showError(result)
                }
            }
        }
    }
}
