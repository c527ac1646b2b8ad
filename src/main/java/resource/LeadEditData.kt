package resource

import app.results.ErrorDetails
import com.velnevio.mydefaultpname.architecture.domain.util.Result

/** One state of a screen call: loading, its result, or its error. */
class LeadEditData(val status: Result.Status, val data: Any?, val error: ErrorDetails?)
