package app.lead.transform

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

// Fails with the response's message when the submission was not accepted.
class LeadSubmitAction(private val payload: LeadSubmittedResponse) : Action {
    override fun run() {
        // A zero status or a non-positive lead id both count as rejected, even if the other looks
        // successful.
        if (payload.status == 0 || payload.leadId <= 0) {
            throw Exception(payload.message)
        }
    }
}
