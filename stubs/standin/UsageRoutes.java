// Stand-in routes of the event server for the settings screen: the posted usage data, and the
// account's sync and refetch.
package standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * "usageData" and "accountSyncs": the posted forms; "accounts": account records (JSON, one per
 * "accountID"), answered to the account whose accountID is posted.
 */
final class UsageRoutes implements StandInServer.Routes {

    @Override
    public MockResponse answer(StandInServer server, RecordedRequest request) {
        String path = request.getPath();
        String body = request.getBody().clone().readUtf8();
        if ("/app/sync/SyncData.asp".equals(path)) {
            server.records("usageData").add(body);
            return new MockResponse().setBody("OK");
        }
        if ("/app/accounts/AccountSync.asp".equals(path)) {
            server.records("accountSyncs").add(body);
            return new MockResponse().setBody("OK");
        }
        if ("/app/accounts/AccountInfo.asp".equals(path)) {
            return server.recordByFormField("accounts", "accountID", body);
        }
        return null;
    }
}
