/*
 * Builds a new Retrofit implementation of ApiServices on each call, using Gson for bodies, RxJava2
 * for Observable returns and the OkHttpClient from OkHttpProvider.
 */
package net.pelvevel.isporty.networking;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    public static ApiServices get() {
        return new Retrofit.Builder()
                .baseUrl("https://sportsapp.example/adminpanel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpProvider.getOkHttpClient())
                .build().create(ApiServices.class);
    }
}
