// Stand-in for the event server's event data paths: the data downloads (answered from the records
// pushed under "eventData/<event>/<type>[/<key>]") and the log data pushes (kept under "LogData").
package standin;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class EventDataRoutes implements StandInServer.Routes {
    @Override
    public MockResponse answer(StandInServer server, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        switch (url.encodedPath()) {
            case "/app/eventData.asp":
                String key = url.queryParameter("key");
                List<String> records = server.records("eventData/" + url.queryParameter("eventID") + "/"
                        + url.queryParameter("dataType") + (key == null ? "" : "/" + key));
                return records.isEmpty() ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody("[" + String.join(",", records) + "]");
            case "/app/logData.asp":
                server.records("LogData").add(request.getBody().readUtf8());
                return new MockResponse();
            default:
                return null;
        }
    }
}
