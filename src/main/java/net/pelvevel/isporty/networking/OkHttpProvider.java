package net.pelvevel.isporty.networking;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpProvider {

    /**
     * Hosts of the app's own server (ApiFactory's base URL and the polling URL) and of the push
     * sender (R.string.fcmlink).
     */
    private static final List<String> SERVER_HOSTS = Arrays.asList("sportsapp.example", "fcm.googleapis.com");

    /**
     * Built once on first use; the method is synchronized so concurrent first calls share one
     * instance.
     */
    private static OkHttpClient okHttpClient;

    /**
     * The one HTTP client of the app. When the system property isporty.server is set (e.g.
     * http://127.0.0.1:8080/), requests for the server hosts go to that scheme, host and port
     * instead, keeping their path and query; unset, every request goes where the code names.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request, so setting or clearing the property takes effect
                        // without rebuilding the client.
                        String server = System.getProperty("isporty.server");
                        // A value that does not parse gives null and leaves requests unchanged.
                        HttpUrl target = server == null ? null : HttpUrl.parse(server);
                        if (target != null && SERVER_HOSTS.contains(request.url().host())) {
                            request = request.newBuilder()
                                    .url(request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                                    .build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }
}
