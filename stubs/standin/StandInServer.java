// Stand-in for the app's outside servers: the event server (serverUrl + "/app/...asp": the event
// data downloads, account deletion, usage data) and the lead API (ApiService). One okhttp
// MockWebServer on localhost whose dispatcher keeps what is pushed and answers from it.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends Dispatcher {

    /** One group of paths that the server answers; null when a request is not one of them. */
    public interface Routes {
        MockResponse answer(StandInServer server, RecordedRequest request);
    }

    /** What the server holds: named lists of records (JSON text), added to by pushes. */
    private final Map<String, List<String>> store = new ConcurrentHashMap<>();
    private final List<Routes> routes = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public StandInServer() {
        routes.add(new AccountRoutes());
        routes.add(new UsageRoutes());
        routes.add(new EventDataRoutes());
        routes.add(new LeadApiRoutes());
    }

    /** Starts on localhost; returns the base url, ending in "/". */
    public String start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public List<String> records(String name) {
        return store.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
    }

    /** The record of the named list whose JSON field equals the value posted under that field; 404 when none. */
    MockResponse recordByFormField(String name, String field, String formBody) {
        String value = HttpUrl.get("http://form/?" + formBody).queryParameter(field);
        for (String record : records(name)) {
            if (JsonParser.parseString(record).getAsJsonObject().get(field).getAsString().equals(value)) {
                return new MockResponse().setBody(record);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        for (Routes group : routes) {
            MockResponse response = group.answer(this, request);
            if (response != null) {
                return response;
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
