// Stand-in routes of the event server for the launch and the account: a container's events, an
// event's app info, and the account deletion request.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * "containerEvents": event records (JSON with "containerID", "eventId" and "eventName"), answered
 * as the events of the container whose id is posted as containerEventID, or of the container that
 * holds the event with that id.
 * "appInfo": app info records (JSON, one per "eventID"), answered to the event whose eventID is posted.
 * "accountDeleteRequests": the posted deletion requests; "accountDeleteReplies": the reply text
 * (the first one; an empty reply when none).
 */
final class AccountRoutes implements StandInServer.Routes {

    @Override
    public MockResponse answer(StandInServer server, RecordedRequest request) {
        String path = request.getPath();
        String body = request.getBody().clone().readUtf8();
        if ("/app/events/ContainerEvents.asp".equals(path)) {
            return new MockResponse().setBody(containerEvents(server, HttpUrl.get("http://form/?" + body).queryParameter("containerEventID")));
        }
        if ("/app/events/AppInfo.asp".equals(path)) {
            return server.recordByFormField("appInfo", "eventID", body);
        }
        if ("/app/accounts/AccountDeleteRequest2022-01.asp".equals(path)) {
            server.records("accountDeleteRequests").add(body);
            return new MockResponse().setBody(server.records("accountDeleteReplies").stream().findFirst().orElse(""));
        }
        return null;
    }

    private static String containerEvents(StandInServer server, String id) {
        List<JsonObject> events = server.records("containerEvents").stream()
                .map(record -> JsonParser.parseString(record).getAsJsonObject()).collect(Collectors.toList());
        String container = events.stream().filter(event -> event.get("eventId").getAsString().equals(id))
                .map(event -> event.get("containerID").getAsString()).findFirst().orElse(id);
        return events.stream().filter(event -> event.get("containerID").getAsString().equals(container))
                .map(JsonObject::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
