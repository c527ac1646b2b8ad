package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

class SubmitResponseCheck(private val response: LeadSubmittedResponse) : Action {

    /**
     * Throws when status is 0 or leadId is 0 or negative; a non-zero status with a positive id
     * passes.
     */
    override fun run() {
        // Fails with the server message unless the submission succeeded with a valid id
        if (response.status == 0 || response.leadId <= 0) {
            throw Exception(response.message)
        }
    }
}
