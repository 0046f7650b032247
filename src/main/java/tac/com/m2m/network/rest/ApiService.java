/*
 * Declares the backend calls as Retrofit methods. A void method with a Callback runs
 * asynchronously and reports to that callback. A method that returns a value blocks its calling
 * thread until the response arrives, so it must not run on the main thread. The token query
 * parameter or body field carries the session token that a login returns. The path annotation, not
 * the method name, decides which endpoint each call reaches.
 */
package tac.com.m2m.network.rest;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import tac.com.m2m.callback.ApiCallback;
import tac.com.m2m.model.ChannelsRequest;
import tac.com.m2m.model.PurchaseQuery;
import tac.com.m2m.model.retrofit.ChannelGuideModel;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.model.retrofit.LoginRequest;
import tac.com.m2m.model.retrofit.LoginResponse;

/**
 * The REST side of the backend. Dates are "yyyy-MM-dd'T'HH:mm'Z'" in UTC.
 */
public interface ApiService {

    /** Creates an account: 400 when a field is missing, 406 when the e-mail is taken. */
    @FormUrlEncoded
    @POST("/users")
    void login(@Field("email") String email, @Field("password") String password, ApiCallback callback);

    /**
     * Sends the credentials as a JSON-style body rather than form fields, and hands the
     * LoginResponse to the callback.
     */
    @POST("/login")
    void loginAsync(@Body LoginRequest request, Callback<LoginResponse> callback);

    /**
     * Makes the same request as loginAsync, answered on the calling thread; Retrofit 1 throws
     * RetrofitError when it fails.
     */
    @POST("/login")
    LoginResponse loginSync(@Body LoginRequest request);

    /** The guide of every channel of the user from a date on, for a number of days. */
    @GET("/epg")
    List<ChannelGuideModel> fetchDevices(@Query("token") String token, @Query("from") String from,
                                         @Query("days") int days);

    /** The channels watched most between two dates. */
    @GET("/stats/most-watched")
    Object fetchToken(@Query("token") String token, @Query("from") String from, @Query("to") String to,
                      @Query("limit") int limit);

    /** The channels recommended from what was watched between two dates. */
    @GET("/stats/recommended")
    Object postToken(@Query("token") String token, @Query("from") String from, @Query("to") String to,
                     @Query("limit") int limit);

    /** The price of a channel. */
    @GET("/channels/price")
    void fetchChannels(@Query("channelId") int channelId, @Query("token") String token,
                       Callback<List<ChannelInfoModel>> callback);

    /**
     * Posts a ChannelsRequest, and the callback gets the answer only as a plain Object.
     */
    @POST("/purchases/channels")
    void postChannels(@Body ChannelsRequest request, Callback<Object> callback);

    /** Whether the user has bought the given number of extra streams. */
    @POST("/purchases/streams/status")
    void fetchPurchase(@Body PurchaseQuery query, Callback<Object> callback);

    /** Buys one more stream. */
    @POST("/purchases/streams")
    void postPurchase(@Body PurchaseRequest request, Callback<Object> callback);
}
