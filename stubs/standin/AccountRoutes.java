// Stand-in routes of the event server for the launch and the account: an event's app info, and
// the account deletion request.
package standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * "appInfo": app info records (JSON, one per "eventID"), answered to the event whose eventID is posted.
 * "accountDeleteRequests": the posted deletion requests; "accountDeleteReplies": the reply text
 * (the first one; an empty reply when none).
 */
final class AccountRoutes implements StandInServer.Routes {

    @Override
    public MockResponse answer(StandInServer server, RecordedRequest request) {
        String path = request.getPath();
        String body = request.getBody().clone().readUtf8();
        if ("/app/events/AppInfo.asp".equals(path)) {
            return server.recordByFormField("appInfo", "eventID", body);
        }
        if ("/app/accounts/AccountDeleteRequest2022-01.asp".equals(path)) {
            server.records("accountDeleteRequests").add(body);
            return new MockResponse().setBody(server.records("accountDeleteReplies").stream().findFirst().orElse(""));
        }
        return null;
    }
}
