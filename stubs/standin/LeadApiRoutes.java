// Stand-in for the lead API (ApiService, app/velriVik/*.asp) inside StandInServer: it keeps the
// leads per event ("leads/<eventID>") and every push ("<kind>Push"), answers lead pushes with a
// lead id under the licence id given, other pushes with the success marker the app reads, and
// refuses every licence request (licenseDocking is the licence check). Its answers wait the
// milliseconds of the first "leadApiDelayMillis/<name>" record of their route, else of the first
// "leadApiDelayMillis" record, when one is given (a slow server).
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LeadApiRoutes implements StandInServer.Routes {
    public static final String REFUSAL = "No lead licence is available for this device.";
    private static final String MARKER = "Hollowmere";
    private final AtomicInteger leadIds = new AtomicInteger(1000);
    private final Gson gson = new Gson();

    @Override
    public MockResponse answer(StandInServer server, RecordedRequest request) {
        MockResponse response = reply(server, request);
        if (response == null) {
            return null;
        }
        String route = "leadApiDelayMillis/" + name(request.getRequestUrl().encodedPath());
        long delay = Stream.of(route, "leadApiDelayMillis").flatMap(key -> server.records(key).stream()).findFirst()
                .map(Long::parseLong).orElse(0L);
        return response.setHeadersDelay(delay, TimeUnit.MILLISECONDS);
    }

    private MockResponse reply(StandInServer server, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (!path.startsWith("/app/velriVik/")) {
            return null;
        }
        String name = name(path);
        Map<String, String> values = fields(request);
        for (String key : url.queryParameterNames()) {
            values.put(key, url.queryParameter(key));
        }
        switch (name) {
            case "licenseDocking":
                return json(Map.of("status", 0, "licenseId", 0, "message", REFUSAL));
            case "leadDocking":
                return new MockResponse().setBody("{\"leadData\":" + server.records("leads/" + values.get("eventID")) + "}");
            case "leadPush":
                int leadId = leadIds.incrementAndGet();
                values.put("leadId", String.valueOf(leadId));
                server.records("leadPush").add(gson.toJson(values));
                server.records("leads/" + values.get("eventID")).add(gson.toJson(Map.of("accountID", values.get("accountIDuser"),
                        "id", String.valueOf(leadId), "leadDateScanned", values.get("leadDateScanned"))));
                return json(Map.of("status", 1, "leadId", leadId, "message", ""));
            default:
                server.records(name).add(gson.toJson(values));
                return new MockResponse().setBody(name.equals("profilePush") ? "\"" + MARKER + "\"" : MARKER + " " + name + " saved");
        }
    }

    /** The route's name: "leadPush" for /app/velriVik/leadPush2021-01.asp. */
    private static String name(String path) {
        return path.substring("/app/velriVik/".length(), path.indexOf('2'));
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    /** The form fields or text parts of the request body. */
    private static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> values = new HashMap<>();
        String type = request.getHeader("Content-Type");
        try {
            if (type != null && type.startsWith("multipart/")) {
                MultipartReader reader = new MultipartReader(request.getBody(), MediaType.get(type).parameter("boundary"));
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = part.headers().get("Content-Disposition");
                    String partName = disposition.replaceAll(".*name=\"([^\"]*)\".*", "$1");
                    values.put(partName, part.body().readUtf8());
                }
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
