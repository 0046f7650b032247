/*
 * Wraps a Retrofit service interface behind one shared instance, choosing the backend endpoint
 * from a dev or production flag. getInstance builds the client on first use from the application's
 * server-selection flag. reset replaces the client outright, so later getInstance calls use the
 * new endpoint. Each method forwards to the service, some building a request object first. Methods
 * that return a value run the call on the calling thread; those taking a Callback get their result
 * through Retrofit asynchronously.
 */
package tac.com.m2m.controller;

import java.util.List;

import app.config.AppConfig;

import retrofit.Callback;
import retrofit.RestAdapter;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.callback.ApiCallback;
import tac.com.m2m.model.ChannelsRequest;
import tac.com.m2m.model.PurchaseQuery;
import tac.com.m2m.model.retrofit.ChannelGuideModel;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.model.retrofit.LoginRequest;
import tac.com.m2m.model.retrofit.LoginResponse;
import tac.com.m2m.network.rest.ApiService;
import tac.com.m2m.network.rest.PurchaseRequest;

public class ApiClient {

    private static ApiClient instance;

    private ApiService service;

    private RestAdapter restAdapter;

    /**
     * Built on the first call; later calls return the same client until reset replaces it.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(AccountApplication.selectServerEnabled);
        }
        return instance;
    }

    /**
     * Always builds a new client, so code still holding the old one keeps the old endpoint.
     */
    public static ApiClient reset(boolean devServer) {
        instance = new ApiClient(devServer);
        return instance;
    }

    private ApiClient(boolean useDev) {

        // The dev or production base address chosen by useDev goes through AppConfig.server, and
        // its result becomes the endpoint.
        String uri = AppConfig.server(useDev ? "https://dev.backend.example/" : "https://backend.example/");
        restAdapter = new RestAdapter.Builder()
            .setEndpoint(uri)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new ApiLogger(this))
                .build();
        service = restAdapter.create(ApiService.class);
    }


    public void login(final String email, final String password, ApiCallback callback) {
        service.login(email, password, callback);
    }

    public void loginAsync(final String email, final String password, Callback<LoginResponse> cb) {
        service.loginAsync(new LoginRequest(email, password), cb);
    }

    public LoginResponse loginSync(final String email, final String password) {
        return service.loginSync(new LoginRequest(email, password));
    }

    public List<ChannelGuideModel> fetchDevices(String token, String appId, int version) {
        return service.fetchDevices(token, appId, version);
    }

    public Object fetchToken(String token, String auth, String appId, int version) {
        return service.fetchToken(token, auth, appId, version);
    }

    public Object postToken(String token, String auth, String appId, int version) {
        return service.postToken(token, auth, appId, version);
    }

    public void fetchChannels(String token, int version, Callback<List<ChannelInfoModel>> cb) {
        // The service takes version before token, the reverse of this method's parameter order.
        service.fetchChannels(version, token, cb);
    }

    public void postChannels(String token, int[] channels, Callback<Object> cb) {
        ChannelsRequest request = new ChannelsRequest(token, channels);
        service.postChannels(request, cb);
    }

    public void fetchPurchase(String token, Callback<Object> cb) {
        // The query is always built with the fixed value 1 as its second argument.
        PurchaseQuery query = new PurchaseQuery(token, 1);
        service.fetchPurchase(query, cb);
    }

    public void postPurchase(String token, Callback<Object> cb) {
        PurchaseRequest request = new PurchaseRequest(token);
        service.postPurchase(request, cb);
    }

}
