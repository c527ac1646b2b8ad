/*
 * One RxJava consumer logs progress for several lead sync pipelines, with the branch chosen by a
 * stage number fixed at construction. Callers create one instance per step, covering fetching
 * leads and sending profile, questions, rating and tags, as well as updating leads, assigning
 * server ids and fetching the license id. The emitted value is cast to the type that step produces
 * (Boolean, List, ResponseBody, LeadEntity, String or Throwable) before a stage-specific message
 * is logged. Stage 22 adds the error message, and unknown stages hand the throwable to logError.
 */
package app.lead.transform;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

import logging.LogUtil;

public final class LeadSyncConsumer implements Consumer {
    /**
     * Selects the branch in accept. Stages 0 to 28 each have their own message, and any other
     * value is handled as a generic error.
     */
    public final int stage;

    public LeadSyncConsumer(int stage) {
        this.stage = stage;
    }
    @Override
    public final void accept(Object t) {
        // Each branch casts t before logging, so a stage must be paired with the matching emission
        // type. For example, stage 5 expects the ResponseBody of the send call, and passing it a
        // Boolean throws ClassCastException inside the Rx callback.
        switch (this.stage) {
            // Stages 3 to 8 trace the questions sync: 3 is the fetched list of leads, 4 the fetch
            // error, 5 the server response, and 6 to 8 the Boolean outcome. Stage 7 logs success,
            // while 6 and 8 both log failure.
            case 8 :
                Boolean mm = (Boolean) t;
                LogUtil.log("Failed to send Lead Questions to server");
                break;
            case 7 :
                Boolean l = (Boolean) t;
                LogUtil.log("Successfully Lead Questions sent to server");
                break;
            case 6 :
                Boolean k = (Boolean) t;
                LogUtil.log("Failed to send Lead Questions to server");
                break;
            case 5 :
                ResponseBody j = (ResponseBody) t;
                LogUtil.log("Sending Lead Questions to server");
                break;
            case 4 :
                Throwable i = (Throwable) t;
                LogUtil.log("Failed to fetch lead Questions ");
                break;
            case 3 :
                List h = (List) t;
                LogUtil.log("Fetching leads for syncing Lead Questions ");
                break;
            // Stages 9 to 14 follow the same pattern for ratings, each six above its questions
            // counterpart. For example, 13 is success, like 7.
            case 14 :
                Boolean g = (Boolean) t;
                LogUtil.log("Failed to send Lead Rating to server");
                break;
            case 13 :
                Boolean f = (Boolean) t;
                LogUtil.log("Successfully Lead Rating sent to server");
                break;
            case 12 :
                Boolean e = (Boolean) t;
                LogUtil.log("Failed to send Lead Rating to server");
                break;
            case 11 :
                ResponseBody d = (ResponseBody) t;
                LogUtil.log("Sending Lead Rating to server");
                break;
            case 10 :
                Throwable c = (Throwable) t;
                LogUtil.log("Failed to fetch lead Rating ");
                break;
            case 9 :
                List b = (List) t;
                LogUtil.log("Fetching leads for syncing Lead Rating ");
                break;
            // Stages 0 to 2 cover only the Boolean outcome of the profile send. Stage 1 logs
            // success, while 0 and 2 both log failure.
            case 2 :
                Boolean aa = (Boolean) t;
                LogUtil.log("Failed to send Lead Profile to server");
                break;
            case 1 :
                Boolean z = (Boolean) t;
                LogUtil.log("Successfully Lead Profile sent to server");
                break;
            case 0 :
                Boolean y = (Boolean) t;
                LogUtil.log("Failed to send Lead Profile to server");
                break;
            // Stages 23 to 28 cover tags in the same order as questions and ratings, except that
            // 23 receives a single LeadEntity rather than a List.
            case 23 :
                LeadEntity x = (LeadEntity) t;
                LogUtil.log("Fetching leads for syncing Lead tags ");
                break;
            case 24 :
                Throwable w = (Throwable) t;
                LogUtil.log("Failed to fetch lead tags ");
                break;
            case 25 :
                ResponseBody v = (ResponseBody) t;
                LogUtil.log("Sending Lead tags to server");
                break;
            case 26 :
                Boolean u = (Boolean) t;
                LogUtil.log("Failed to send Lead Tags to server");
                break;
            case 27 :
                Boolean q = (Boolean) t;
                LogUtil.log("Successfully Lead Tags sent to server");
                break;
            case 28 :
                Boolean p = (Boolean) t;
                LogUtil.log("Failed to send Lead Tags to server");
                break;
            // Stages 18 and 19 report the result of updating a stored lead: the updated LeadEntity
            // on success, or the Throwable on failure.
            case 18 :
                LeadEntity o = (LeadEntity) t;
                LogUtil.log("success updating lead");
                break;
            case 19 :
                Throwable n = (Throwable) t;
                LogUtil.log("failed updating lead");
                break;
            // Stage 22 includes the error's message in the log line; the default branch below
            // passes the whole throwable to logError instead.
            case 22 :
                Throwable r = (Throwable) t;
                LogUtil.log("lead sending failed to Server, Error = " + r.getMessage());
                break;
            // Stages 15 to 17 cover leads that lack a server id: the fetched list, its fetch
            // error, and each LeadEntity as its server id is assigned.
            case 15 :
                List s = (List) t;
                LogUtil.log("Successfully fetch lead having no Id's ");
                break;
            case 16 :
                Throwable ab = (Throwable) t;
                LogUtil.log("Failed to fetch lead having no Id's ");
                break;
            case 17 :
                LeadEntity t_var = (LeadEntity) t;
                LogUtil.log("assigning serverLeadId to leadEntity");
                break;
            // Stages 20 and 21 report the license id lookup; stage 20 receives the id as a String.
            case 20 :
                String l_var = (String) t;
                LogUtil.log("Success Fetching License Id");
                break;
            case 21 :
                Throwable k_var = (Throwable) t;
                LogUtil.log("Failed to Fetch License Id");
                break;
            // Any stage outside 0 to 28 is handled as an error callback, so a value that is not a
            // Throwable throws ClassCastException here.
            default :
                Throwable m = (Throwable) t;
                int scannerMode = CheckInScannerActivity.scannerMode;
                LogUtil.logError(m);

        }
    }
}
