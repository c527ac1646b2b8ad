// Stand-in routes of the event server for the settings screen: the posted usage data, and the
// account's sync and refetch.
package standin;

import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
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
            String accountID = HttpUrl.get("http://form/?" + body).queryParameter("accountID");
            for (String record : server.records("accounts")) {
                if (JsonParser.parseString(record).getAsJsonObject().get("accountID").getAsString().equals(accountID)) {
                    return new MockResponse().setBody(record);
                }
            }
            return new MockResponse().setResponseCode(404);
        }
        return null;
    }
}
