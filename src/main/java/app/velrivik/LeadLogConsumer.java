/*
 * Handles values emitted at the steps of the lead pipelines, with the step chosen by a kind code
 * fixed at construction. Most kinds cast the value to the type that step emits and write one fixed
 * log line. That cast is their only use of the value, but a value of the wrong type still fails
 * with ClassCastException. Kind 4 logs the error message, and kind 15 checks a license response
 * and throws, which turns a bad response into a stream error.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse;
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import logging.LogUtil;

import okhttp3.ResponseBody;

import wrapper.ValueWrapper;

public final class LeadLogConsumer implements Consumer<Object> {
    /**
     * Chooses the branch in accept. Codes 0 to 27 have their own cases, and any other value logs a
     * failed lead profile fetch.
     */
    public final int kind;

    public LeadLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Kinds mostly come in success and failure pairs for one step, e.g. 0 and 1 for the lead
        // entity fetch, 2 and 3 for the lead id, and 16 and 17 for the app user.
        switch (this.kind) {
            case 0:
                LeadEntity leadEntity = (LeadEntity) value;
                LogUtil.log("Success Fetching Lead Entity");
                return;
            case 1:
                Throwable e = (Throwable) value;
                LogUtil.log("Failed to Fetch Lead Entity");
                return;
            case 2:
                // Assigning the cast result back to value only checks the type. The parameter is
                // local, so the caller's value is unchanged.
                value = (String) value;
                LogUtil.log("Success Fetching Lead Id");
                return;
            case 3:
                e = (Throwable) value;
                LogUtil.log("Failed to Fetch Lead Id");
                return;
            case 4:
                // Only this branch uses the error itself, logging its message after the prefix. A
                // null message prints as "null".
                LogUtil.log("Server Error = " + ((Throwable) value).getMessage());
                return;
            case 5:
                ValueWrapper wrapper = (ValueWrapper) value;
                LogUtil.log("Map to domain model");
                return;
            case 6:
                e = (Throwable) value;
                LogUtil.log("Failed Map to domain model");
                return;
            case 7:
                leadEntity = (LeadEntity) value;
                LogUtil.log("Success Fetching Scanned Lead");
                return;
            case 8:
                e = (Throwable) value;
                LogUtil.log("Failed Fetching Scanned Lead");
                return;
            case 9:
                Lead lead = (Lead) value;
                LogUtil.log("Mapping lead id to Lead Object");
                return;
            case 10:
                lead = (Lead) value;
                LogUtil.log("Sending Lead Profile data to server");
                return;
            case 11:
                leadEntity = (LeadEntity) value;
                LogUtil.log("Mapping mapLeadEntityFromAppUser");
                return;
            case 12:
                e = (Throwable) value;
                LogUtil.log("Failed Mapping mapLeadEntityFromAppUser");
                return;
            case 13:
                leadEntity = (LeadEntity) value;
                LogUtil.log("success updating lead");
                return;
            case 14:
                e = (Throwable) value;
                LogUtil.log("failed updating lead");
                return;
            case 15:
                // A zero status or a non-positive license id means the license check failed
                VelriVikLicenseResponse velriVikLicenseResponse = (VelriVikLicenseResponse) value;
                // For example, status 1 with license id 0 still throws, because both checks must
                // pass. The exception carries the response's own message.
                if (velriVikLicenseResponse.getStatus() == 0 || velriVikLicenseResponse.getLicenseId() <= 0) {
                    throw new Exception(velriVikLicenseResponse.getMessage());
                }
                // A valid license response returns without logging anything.
                return;
            case 16:
                AppUser appUser = (AppUser) value;
                LogUtil.log("Success Fetching App User from accountId");
                return;
            case 17:
                e = (Throwable) value;
                LogUtil.log("Failed Fetching App User from accountId");
                return;
            case 18:
                value = (String) value;
                LogUtil.log("Success Fetching License Id");
                return;
            case 19:
                e = (Throwable) value;
                LogUtil.log("Failed to Fetch License Id");
                return;
            case 20:
                leadEntity = (LeadEntity) value;
                LogUtil.log("mapping isSync = false");
                return;
            case 21:
                // The raw List cast does not check the element types, so elements that are not
                // LeadEntity pass unnoticed here.
                List<LeadEntity> leads = (List) value;
                LogUtil.log("Fetching leads for syncing Lead Notes ");
                return;
            case 22:
                e = (Throwable) value;
                LogUtil.log("Failed to fetch lead Notes ");
                return;
            case 23:
                ResponseBody response = (ResponseBody) value;
                LogUtil.log("Sending Lead Notes to server");
                return;
            case 24:
                // Kinds 24, 25 and 26 all expect a Boolean, and 25 and 26 write the same failure
                // line.
                Boolean success = (Boolean) value;
                LogUtil.log("Successfully Lead Notes sent to server");
                return;
            case 25:
                success = (Boolean) value;
                LogUtil.log("Failed to send Lead Notes to server");
                return;
            case 26:
                success = (Boolean) value;
                LogUtil.log("Failed to send Lead Notes to server");
                return;
            case 27:
                leads = (List) value;
                LogUtil.log("Fetching leads for syncing Lead Profile ");
                return;
            default:
                // The default covers 28 and any other unmatched code, and expects a Throwable.
                e = (Throwable) value;
                LogUtil.log("Failed to fetch lead Profile ");
                return;
        }
    }
}
