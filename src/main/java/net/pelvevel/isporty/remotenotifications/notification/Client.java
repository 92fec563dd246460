package net.pelvevel.isporty.remotenotifications.notification;

import net.pelvevel.isporty.networking.OkHttpProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    /**
     * Retrofit for the push sender at baseUrl, with Gson bodies and the app's HTTP client. Each
     * call builds a new instance.
     */
    public static Retrofit getClient(String baseUrl) {
        // A new Retrofit each call, but all share one OkHttpClient, so the server redirect of
        // OkHttpProvider applies here too.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpProvider.getOkHttpClient())
                .build();
    }
}
