/*
 * Keeps one Socket.IO connection per process for the signed-in user and turns its events into app
 * actions. start(token) tears down any old socket, builds a websocket-only client with the token
 * in the query, registers the listener objects held in fields, then connects; disconnect() removes
 * them and nulls the socket. Listeners call back into package methods that parse payloads and
 * report results as local broadcasts, write the channel list to the content provider, or start
 * playback. Every request method sends through emit(), which sends only on a live connection and
 * otherwise reports an authorization failure.
 */
package tac.com.m2m.socket;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.activity.LoginActivity;
import tac.com.m2m.callback.token.ChannelTokensListener;
import tac.com.m2m.callback.token.DisconnectListener;
import tac.com.m2m.callback.token.TokenListener;
import tac.com.m2m.callback.token.TokenResponseHandler;
import tac.com.m2m.callback.token.VideoTokenErrorListener;
import tac.com.m2m.controller.SocketHolder;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.model.ChannelInfo;

public class SocketManager {

    public static final String TAG = SocketManager.class.getName();
    /**
     * Null until connect() builds it and again after disconnect(); addEventListener, openSocket,
     * notifyAuthorizationError and unsubscribeVideoToken use it with no null check, so they need
     * start() to have run.
     */
    private Socket socket;
    /**
     * Set by start() and kept after disconnect(), so getToken() and the connection-limit broadcast
     * still see the last token.
     */
    private String token;
    /**
     * The single instance, created lazily by getInstance.
     */
    private static SocketManager instance;
    /**
     * Package-visible so the listener classes can send local broadcasts; it is the context passed
     * to the first getInstance call.
     */
    Context context;
    /**
     * Supplies the socket id and the activateDeviceSuccess listener; start() sets its connecting
     * flag.
     */
    private SocketHolder socketHolder;

    /**
     * Listener objects are created once per manager, so each new socket reuses them and off(event,
     * listener) in disconnect() removes the same instances that on() added.
     */
    private Emitter.Listener authenticatedListener = new AuthenticatedListener(this);
    private Emitter.Listener activateDeviceErrorListener = new ActivateDeviceErrorListener(this);
    /**
     * Sent as the device uuid in activateDevice().
     */
    private String androidId;
    String deviceName = M2MAppImpl.getDeviceName();
    private Emitter.Listener connectListener = new ConnectedListener(this);
    private Emitter.Listener userInfoChangedListener = new UserInfoChangedListener(this);
    private Emitter.Listener deviceActivatedListener = new DeviceActivatedListener(this);
    private Emitter.Listener deactivateDeviceErrorListener = new DeactivateDeviceErrorListener(this);
    private Emitter.Listener deactivateDeviceSuccessListener = new DeactivateDeviceSuccessListener(this);
    private Emitter.Listener deviceDeactivatedListener = new DeviceDeactivatedListener(this);
    private Emitter.Listener openChannelErrorListener = new OpenChannelErrorListener(this);
    private Emitter.Listener openChannelSuccessListener = new OpenChannelSuccessListener(this);
    private Emitter.Listener userChannelsSuccessListener = new UserChannelsSuccessListener(this);
    private Emitter.Listener activatedDevicesErrorListener = new ActivatedDevicesErrorListener(this);
    private Emitter.Listener activatedDevicesSuccessListener = new ActivatedDevicesSuccessListener(this);
    private Emitter.Listener timeoutListener = new TimeoutListener(this);
    private DisconnectListener disconnectListener = new DisconnectListener();
    /**
     * The connect_error handler comes from the callback package and is a different class from this
     * package's ErrorListener, which handles error.
     */
    private Emitter.Listener connectErrorListener = new tac.com.m2m.callback.token.ErrorListener();
    private Emitter.Listener errorListener = new ErrorListener(this);
    private Emitter.Listener changeChannelListener = new ChangeChannelListener(this);
    private Emitter.Listener changeChannelErrorListener = new ChangeChannelErrorListener(this);

    private SocketManager(Context context) {
        this.context = context;
        this.androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        socketHolder = new SocketHolder(this);
    }

    /**
     * Later calls return the existing instance and ignore their context argument, e.g.
     * getInstance(a) then getInstance(b) both give a manager bound to a.
     */
    public static SocketManager getInstance(Context context) {
        if (instance == null){
            instance = new SocketManager(context);

        }

        return instance;
    }

    public boolean isConnected(){
        // True only when a socket exists and its connected() returns true. emit() applies the same test
        // before sending.
        return socket != null && socket.connected();
    }

    /**
     * Listeners compare this id with incoming socketId values to tell this connection apart from
     * other devices.
     */
    public String getSocketId(){
        return socketHolder.getSocketId();
    }

    /**
     * Requires a non-null socket. The listener is added only when hasListeners(event) is false, so a repeat
     * call for the same event is skipped while that holds.
     */
    public void addEventListener(String event, Emitter.Listener listener){
        if (socket.hasListeners(event) == false)
            socket.on(event, listener);
    }

    /**
     * Builds the socket and registers listeners but does not open it; openSocket() does that. An
     * exception while building is printed and swallowed.
     */
    private void connect(){

        try{
            IO.Options options = new IO.Options();
            // forceNew gives each start() a fresh connection manager instead of one cached for the
            // same address.
            options.forceNew  = true;
            // The token travels in the query as "token=<token>". The log records only whether a token is
            // set, never its value.
            options.query = "token=" + token;
            // Websocket only, with no polling fallback.
            options.transports = new String[]{"websocket"};
            android.util.Log.d(TAG, "tocken set: " + !TextUtils.isEmpty(token));
            // The server is chosen by AccountApplication.selectServerEnabled, unless the setting of
            // AppConfig.server names another.
            socket = IO.socket(URI.create(AppConfig.server(AccountApplication.selectServerEnabled ? "https://stream.dev.tvservice.example:9998/"
                    : "https://stream.tvservice.example:443/")), options);
            // Clears every listener on the new socket, so each hasListeners check below starts
            // from an empty event.
            socket.off();

            // Keep this list in step with disconnect(), where each event added here has a matching
            // off(event, listener) call.
            addEventListener("connect", connectListener);
            addEventListener("connect_error", connectErrorListener);
            addEventListener("error", errorListener);
            registerAuthListeners();
            addEventListener("deviceActivated", deviceActivatedListener);
            registerDeviceListeners();
            addEventListener("getUserActivatedDevicesError", activatedDevicesErrorListener);
            addEventListener("getUserActivatedDevicesSuccess", activatedDevicesSuccessListener);
            addEventListener("openChannelSuccess", openChannelSuccessListener);
            addEventListener("openChannelError", openChannelErrorListener);
            addEventListener("getUserChannelsSuccess", userChannelsSuccessListener);
            addEventListener("changeChannel", changeChannelListener);
            addEventListener("changeChannelError", changeChannelErrorListener);
            addEventListener("userInfoChanged", userInfoChangedListener);
            addEventListener("disconnect", disconnectListener);
            addEventListener("connect_timeout", timeoutListener);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Registers the device-activation handshake events; unregisterAuthListeners removes the same
     * three instances.
     */
    private void registerAuthListeners() {
        // These three are added with on() directly, without addEventListener's hasListeners(event) check.
        socket.on("authenticated", authenticatedListener);
        socket.on("activateDeviceError", activateDeviceErrorListener);
        socket.on("activateDeviceSuccess", socketHolder.listener);
    }

    /**
     * Registers this manager's own three deactivate handlers.
     */
    public void registerDeviceListeners() {
        registerDeviceDeactivateListeners(deactivateDeviceErrorListener, deactivateDeviceSuccessListener, deviceDeactivatedListener);
    }

    /**
     * Lets a caller supply its own handlers for the three deactivate events. Each is still skipped
     * while hasListeners(event) is true.
     */
    public void registerDeviceDeactivateListeners(Emitter.Listener errorListener,
                                                  Emitter.Listener successListener,
                                                  Emitter.Listener deviceDeactivatedListener) {

        addEventListener("deactivateDeviceError", errorListener);
        addEventListener("deactivateDeviceSuccess", successListener);
        addEventListener("deviceDeactivated", deviceDeactivatedListener);
    }

    public void openSocket() {
        // Requires a non-null socket: opens the connection that connect() built.
        socket.connect();
    }

    /**
     * Does nothing when there is no socket, so a second call after a completed one has no effect.
     */
    public void disconnect() {
        if (socket != null){
            try {
                socket.disconnect();
                socket.off("connect", connectListener);
                socket.off("connect_error", connectErrorListener);
                socket.off("error", errorListener);
                unregisterAuthListeners();
                socket.off("deviceActivated", deviceActivatedListener);
                socket.off("deactivateDeviceError", deactivateDeviceErrorListener);
                socket.off("deactivateDeviceSuccess", deactivateDeviceSuccessListener);
                socket.off("deviceDeactivated", deviceDeactivatedListener);
                socket.off("getUserActivatedDevicesError", activatedDevicesErrorListener);
                socket.off("getUserActivatedDevicesSuccess", activatedDevicesSuccessListener);
                socket.off("openChannelSuccess", openChannelSuccessListener);
                socket.off("openChannelError", openChannelErrorListener);
                socket.off("getUserChannelsSuccess", userChannelsSuccessListener);
                socket.off("changeChannel", changeChannelListener);
                socket.off("changeChannelError", changeChannelErrorListener);
                socket.off("userInfoChanged", userInfoChangedListener);
                socket.off("disconnect", disconnectListener);
                socket.off("connect_timeout", timeoutListener);

                // off() with no argument also clears listeners the list above doesn't name, such
                // as the video token handlers.
                socket.off();
                // Once null, isConnected() and emit() treat the manager as disconnected.
                socket = null;
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void unregisterAuthListeners() {
        socket.off("authenticated", authenticatedListener);
        socket.off("activateDeviceError", activateDeviceErrorListener);
        socket.off("activateDeviceSuccess", socketHolder.listener);
    }

    /**
     * Sends getUserChannels with no payload; the getUserChannelsSuccess event is handled by
     * UserChannelsSuccessListener, which stores the list.
     */
    public void requestUserChannels() {
        emit(new SocketMessage("getUserChannels", null));
    }

    /**
     * Registers a ChannelTokensListener before sending so a handler is in place before the request
     * leaves. The request carries transactionId 1 and the channel ids in list order, e.g. ids 4
     * and 9 give {"transactionId":1,"channels":[4,9]}. Without a socket nothing is registered and
     * emit() reports a failure.
     */
    public void requestVideoTokenForChannels(ArrayList<ChannelInfo> channels) {

        ChannelTokensListener channelTokensListener = new  ChannelTokensListener(1, channels);
        subscribeVideoToken(channelTokensListener);


        try {
            JSONObject data = new JSONObject();
            data.put("transactionId", 1);
            JSONArray jsonChannelArray = new JSONArray();
            for (int i = 0; i < channels.size(); i++) {
                jsonChannelArray.put(channels.get(i).getId());
            }
            data.put("channels", jsonChannelArray);
            emit(new SocketMessage("v1:getVideoToken", data));
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Uses the channel id as the transaction id too, so requestVideoToken(7) builds
     * TokenListener(7, 7) and sends {"transactionId":7,"channels":[7]}.
     */
    public void requestVideoToken(int channelId) {
        TokenListener tokenListener = new TokenListener(channelId,
                                                        channelId);

        subscribeVideoToken(tokenListener);

        try {
            JSONObject data = new JSONObject();
            data.put("transactionId", channelId);
            JSONArray jsonChannelArray = new JSONArray();
            jsonChannelArray.put(channelId);
            data.put("channels", jsonChannelArray);
            emit(new SocketMessage("v1:getVideoToken", data));
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Sends {"channelId": id}; the openChannelSuccess and openChannelError events are handled by
     * handleOpenChannel and notifyOpenChannelError.
     */
    public void openChannel(int channelId) {
        try {
            JSONObject data = new JSONObject();
            data.put("channelId", channelId);
            emit(new SocketMessage("openChannel", data));
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.toString(), e);
        }
    }

    public String getToken() {
        return token;
    }


    /**
     * Called by AuthenticatedListener on the authenticated event; sends the ANDROID_ID as uuid
     * together with the device name and type.
     */
    public void activateDevice() {
        try {
            JSONObject data = new JSONObject();
            data.put("uuid", androidId);
            data.put("name", deviceName);
            data.put("type", M2MAppImpl.getDeviceType());
            emit(new SocketMessage("activateDevice", data));
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Sent with no payload; the getUserActivatedDevicesSuccess and getUserActivatedDevicesError
     * events both end in an "active_devices" broadcast.
     */
    public void requestActivatedDevices(){
        emit(new SocketMessage("getUserActivatedDevices"));
    }

    /**
     * Asks the server to switch the device with the given socket id to the channel; a
     * changeChannelError event is reported like an open-channel error.
     */
    public void changeChannel(int channelId, String socketId) {
        try {
            JSONObject data = new JSONObject();
            data.put("socketId", socketId);
            data.put("channelId", channelId);
            emit(new SocketMessage("changeChannel", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnects first, then broadcasts "authentication" with status false and no description;
     * emit() calls this whenever the socket is not connected.
     */
    public void notifyAuthorizationFailed() {
        disconnect();

        Log.i("Source", "sendAuthorizeError");
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A connection-limit description gets its own broadcast instead of the generic
     * "authentication" failure.
     */
    public void notifyAuthorizationError(String description){
        Log.i("Source", "sendAuthorizeError");
        // Requires a non-null socket. The disconnect listener is removed before disconnect() calls
        // socket.disconnect(), not after as disconnect() itself does.
        socket.off("disconnect", disconnectListener);
        disconnect();
        if (!handleConnectionLimit(description)) {
            Intent intent = new Intent();
            intent.setAction("authentication");
            intent.putExtra("status", false);
            intent.putExtra("description", description);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Matches the exact text or any text containing "device connection limit". Both tests are
     * needed, because "devices connection limit exceeded" does not contain "device connection
     * limit" (the s breaks it). On a match it broadcasts the current token under that action and
     * returns true, so the caller skips the generic failure. Requires a non-null description.
     */
    private boolean handleConnectionLimit(String description) {
        boolean connectionLimitExceeded = "devices connection limit exceeded".equals(description) ||
                (description.contains("device connection limit"));

        if (connectionLimitExceeded) {
            Intent intent = new Intent();
            intent.setAction("devices connection limit exceeded");
            intent.putExtra("token", token);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        return connectionLimitExceeded;
    }

    /**
     * Uses the same action as the failure broadcasts; receivers tell them apart by the status
     * extra.
     */
    public void notifyAuthorized() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Parses {"channel":{...},"source":{...}} text and starts playback through M2MAppImpl when an
     * href is present; source becomes the sender's name only for a change made by another
     * connection.
     */
    final void handleOpenChannel(String data) {
        String source = null;
        // Runs before parsing, so it happens even when the payload has no link or fails to parse.
        M2MAppImpl.getInstance().prepareForChannelChange();
        String image = null;
        String description = null;
        String href = null;
        int id = 0;
        String name = null;
        try {
            JSONObject object = new JSONObject(data);
            JSONObject channel = object.getJSONObject("channel");
            id = channel.getInt("id");
            href = channel.getString("href");
            name = channel.getString("name");
            image = channel.getString("image");
            // description is optional; id, href, name and image are required, and a missing one
            // jumps to the catch.
            if (channel.has("description")){
                description = channel.getString("description");
            }
            // only remember the sender when the change came from another device
            if (!object.isNull("source")){
                JSONObject sourceObj = object.getJSONObject("source");
                String socketId = sourceObj.getString("socketId");
                String ourSocketId = getSocketId();
                // Both ids must be non-empty and differ, e.g. sender "abc" against our "xyz" keeps
                // the name, while equal ids or an empty own id leave source null.
                if (!TextUtils.isEmpty(socketId) && !TextUtils.isEmpty(ourSocketId) && !ourSocketId.equals(socketId)){
                    source = sourceObj.getString("name");
                }
            }
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.toString(), e);
            source = null;
        }

        if (TextUtils.isEmpty(href)){
            android.util.Log.d(TAG, "no url");
        }else {
            ChannelInfo channelInfo = new ChannelInfo(id, name, href, description, "", image);
            M2MAppImpl.startChannel(AccountApplication.getContext(), channelInfo, source);
        }
    }

    /**
     * Replaces the whole channel table: all rows are deleted, then one bulk insert writes every
     * item with its list position as number, e.g. the third item gets number 2. A missing field
     * throws after the delete, leaving the table empty.
     */
    void storeChannels(JSONArray data) throws JSONException {
        ContentResolver contentResolver = AccountApplication.getContext().getContentResolver();
        contentResolver.delete(ChannelInfoTable.CONTENT_URI, null, null);
        ContentValues[] valuesArray = new ContentValues[data.length()];

        for (int i = 0; i < data.length(); i++) {
            JSONObject itemObj = data.getJSONObject(i);
            int channelId = itemObj.getInt("id");
            String channelName = itemObj.getString("name");
            String channelUrl = itemObj.getString("href");
            String channelImage = itemObj.getString("image");
            String channelDescription = itemObj.getString("description");

            ContentValues values = new ContentValues();
            values.put("_id", channelId);
            values.put("name", channelName);
            values.put("url", channelUrl);
            values.put("logo", channelImage);
            values.put("description", channelDescription);
            values.put("number", i);
            valuesArray[i] = values;
        }

        contentResolver.bulkInsert(ChannelInfoTable.SAMPLE_CONTENT_URI, valuesArray);
    }

    /**
     * Only calls socket.disconnect(): unlike disconnect(), the field and its listeners are kept.
     * LoginActivity then starts as a new task with the back stack cleared and a "disconnected"
     * extra.
     */
    public void logout() {
        if (socket != null){
            socket.disconnect();
        }

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("disconnected", true);
        AccountApplication.getContext().startActivity(intent);
    }

    /**
     * Missing fields fall back to a null description and channel -1; description is read first, so
     * it survives a missing data object.
     */
    void notifyOpenChannelError(JSONObject data) {
        String errorDescription = null;
        int channelId = -1;
        try {
            errorDescription = data.getString("description");
            JSONObject errData = data.getJSONObject("data");
            channelId = errData.getInt("channelId");
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.toString(), e);
        }

        Intent intent = new Intent();
        intent.setAction("open_channel_error");
        intent.putExtra("description", errorDescription);
        intent.putExtra("channel", channelId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns null before start() and after disconnect().
     */
    public Socket getSocket() {
        return socket;
    }

    public void start(String token){
        // A new session replaces the one open, so that no second socket stays connected.
        disconnect();
        // Set before connect(), so the flag is already true when the new socket's first events
        // arrive.
        socketHolder.connecting = true;
        this.token = token;
        connect();
        openSocket();
    }

    /**
     * Only tears the socket down; a new connection needs start(token) again, since connect() is
     * private and only start() calls it.
     */
    public void reconnect(){
        disconnect();
    }

    /**
     * off(event) drops every listener on these two events, whichever request added it; requires a
     * non-null socket.
     */
    public void unsubscribeVideoToken(){
        socket.off("v1:videoTokenSuccess");
        socket.off("v1:videoTokenError");
    }

    /**
     * Clearing first makes hasListeners false, so the new handler is really added; otherwise
     * addEventListener would keep the previous request's handler. A fresh VideoTokenErrorListener
     * is made for each call, and without a socket nothing is registered.
     */
    public void subscribeVideoToken(TokenResponseHandler listener) {
        if (socket != null) {
            unsubscribeVideoToken();
            addEventListener("v1:videoTokenSuccess", listener);
            addEventListener("v1:videoTokenError", new VideoTokenErrorListener());
        }
    }

    /**
     * A message with no payload uses the one-argument emit. When the socket is not connected, the
     * request is dropped and notifyAuthorizationFailed() disconnects and broadcasts a failure. Any
     * Throwable is logged and swallowed, so callers never see send errors.
     */
    private void emit(SocketMessage socMsg){
        try {
            if (socket != null && socket.connected()) {
                JSONObject data = socMsg.getData();
                if (data == null) {
                    android.util.Log.i(TAG, "emitting " + socMsg.getName());
                    socket.emit(socMsg.getName());
                } else {
                    android.util.Log.i(TAG, "emitting " + socMsg.getName() + ", data - " + data.toString());
                    socket.emit(socMsg.getName(), data);
                }
            }else{
                notifyAuthorizationFailed();
            }
        } catch (Throwable e) {
            android.util.Log.e(TAG, "Task threw an exception", e);
        }
    }
}
