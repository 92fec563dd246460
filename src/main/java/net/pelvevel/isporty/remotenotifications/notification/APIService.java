/*
 * Declares the Retrofit call that POSTs a Sender as JSON to fcm/send, relative to the client's
 * base URL, with fixed headers.
 */
package net.pelvevel.isporty.remotenotifications.notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers(
            {
                    "Content-Type:application/json",
                    "Authorization:key=YOUR_FCM_SERVER_KEY"
            }
    )
    @POST("fcm/send")
    Call<MyResponse> sendNotification(@Body Sender body);
}
