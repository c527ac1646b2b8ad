package utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP calls to the event server.
 */
public final class HttpUtils {
    /**
     * One shared client, so every call reuses its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");

    private HttpUtils() {
    }

    /** Posts the form body; returns the reply's text. IOException on a failed call or an error status. */
    public static String post(String url, String body) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, FORM)).build();
        // try-with-resources closes the response on every path, including the error throw.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            // execute blocks and the body is read whole, so call this off the main thread.
            return response.body().string();
        }
    }
}
