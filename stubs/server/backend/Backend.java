/*
 * Stand-in for the app's backend, which cannot be had here: the REST paths of ApiService and the
 * socket.io events of SocketManager, on one port of 127.0.0.1. Users, channels and program plans
 * come from backend.json; every answer is computed from the request and this state. Purchases are
 * billing: they are answered unpaid (402) until a test marks them paid with markPaid.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final JsonNode data;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<UUID, Device> devices = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final SocketIOServer server;
    private final String url;

    static class User {
        final String email;
        final String password;
        int streams;
        final Set<Integer> channels = new HashSet<>();

        User(String email, String password, int streams) {
            this.email = email;
            this.password = password;
            this.streams = streams;
        }
    }

    static class Device {
        final User user;
        final Map<String, Object> info = new LinkedHashMap<>();

        Device(User user) {
            this.user = user;
        }
    }

    public Backend(File dataFile, int port) throws IOException {
        data = JSON.readTree(dataFile);
        for (JsonNode u : data.get("users")) {
            User user = new User(u.get("email").asText(), u.get("password").asText(), u.get("streams").asInt());
            for (JsonNode id : u.get("channels")) {
                user.channels.add(id.asInt());
            }
            users.put(user.email, user);
        }
        url = "http://127.0.0.1:" + port + "/";
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        config.setAuthorizationListener(handshake -> sessions.containsKey(String.valueOf(handshake.getSingleUrlParam("token"))));
        server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "rest", new Rest());
            }
        });
        listen();
    }

    /** Starts a backend on a free port of this machine, with the data file next to this source. */
    public static Backend start() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Backend backend = new Backend(new File("stubs/server/backend.json"), port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop();
    }

    /** The base URL of REST and socket.io alike, e.g. http://127.0.0.1:5000/. */
    public String getUrl() {
        return url;
    }

    /** Billing answers a purchase of this user as paid from now on: "stream" or a channel id. */
    public void markPaid(String email, String what) {
        paid.add(email + "/" + what);
    }

    /** Drops the socket connections of the user, as a lost network would. */
    public void disconnect(String email) {
        for (Map.Entry<UUID, Device> entry : devices.entrySet()) {
            SocketIOClient client = server.getClient(entry.getKey());
            if (entry.getValue().user.email.equals(email) && client != null) {
                client.disconnect();
            }
        }
    }

    // ---- socket.io

    private void listen() {
        server.addConnectListener(client -> client.sendEvent("authenticated"));
        server.addDisconnectListener(client -> {
            Device device = devices.remove(client.getSessionId());
            if (device != null) {
                toOthers(device.user, client, "deviceDeactivated", device.info);
            }
        });
        server.addEventListener("activateDevice", Map.class, (client, info, ack) -> {
            User user = user(client);
            long active = devices.values().stream().filter(d -> d.user == user).count();
            if (active >= user.streams) {
                client.sendEvent("activateDeviceError", "devices connection limit exceeded");
                return;
            }
            Device device = new Device(user);
            device.info.put("socketId", client.getSessionId().toString());
            device.info.put("uuid", String.valueOf(info.get("uuid")));
            device.info.put("name", String.valueOf(info.get("name")));
            device.info.put("username", user.email);
            device.info.put("type", String.valueOf(info.get("type")));
            devices.put(client.getSessionId(), device);
            client.sendEvent("activateDeviceSuccess", map("socketId", client.getSessionId().toString()));
            toOthers(user, client, "deviceActivated", device.info);
        });
        server.addEventListener("getUserActivatedDevices", Object.class, (client, nothing, ack) -> {
            User user = user(client);
            List<Object> list = new ArrayList<>();
            devices.values().stream().filter(d -> d.user == user).forEach(d -> list.add(d.info));
            client.sendEvent("getUserActivatedDevicesSuccess", list);
        });
        server.addEventListener("getUserChannels", Object.class, (client, nothing, ack) -> {
            List<Object> list = new ArrayList<>();
            for (JsonNode channel : channels(user(client))) {
                list.add(describe(channel));
            }
            client.sendEvent("getUserChannelsSuccess", list);
        });
        server.addEventListener("openChannel", Map.class, (client, request, ack) -> {
            int id = ((Number) request.get("channelId")).intValue();
            if (user(client).channels.contains(id)) {
                client.sendEvent("openChannelSuccess", map("channel", describe(channel(id)), "source", null));
            } else {
                client.sendEvent("openChannelError", refusal(id));
            }
        });
        server.addEventListener("changeChannel", Map.class, (client, request, ack) -> {
            int id = ((Number) request.get("channelId")).intValue();
            User user = user(client);
            SocketIOClient target = findClient(String.valueOf(request.get("socketId")));
            Device targetDevice = target == null ? null : devices.get(target.getSessionId());
            if (!user.channels.contains(id) || targetDevice == null || targetDevice.user != user) {
                client.sendEvent("changeChannelError", refusal(id));
                return;
            }
            Device sender = devices.get(client.getSessionId());
            target.sendEvent("changeChannel", map("channel", describe(channel(id)),
                    "source", map("socketId", client.getSessionId().toString(), "name", sender.info.get("name"))));
        });
        server.addEventListener("v1:getVideoToken", Map.class, (client, request, ack) -> {
            User user = user(client);
            Map<String, Object> tokens = new LinkedHashMap<>();
            for (Object id : (List<?>) request.get("channels")) {
                if (user.channels.contains(((Number) id).intValue())) {
                    tokens.put(String.valueOf(id), map("token", UUID.randomUUID().toString(), "header", "X-Stream-Token",
                            "interval", 3600));
                }
            }
            client.sendEvent("v1:videoTokenSuccess", map("transactionId", request.get("transactionId"), "channels", tokens));
        });
    }

    private User user(SocketIOClient client) {
        return sessions.get(client.getHandshakeData().getSingleUrlParam("token"));
    }

    private SocketIOClient findClient(String socketId) {
        try {
            return server.getClient(UUID.fromString(socketId));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void toOthers(User user, SocketIOClient except, String event, Object payload) {
        for (Map.Entry<UUID, Device> entry : devices.entrySet()) {
            SocketIOClient other = server.getClient(entry.getKey());
            if (entry.getValue().user == user && other != null && !entry.getKey().equals(except.getSessionId())) {
                other.sendEvent(event, payload);
            }
        }
    }

    private Map<String, Object> refusal(int channelId) {
        return map("description", "This channel is not part of your subscription", "data", map("channelId", channelId));
    }

    // ---- data

    private JsonNode channel(int id) {
        for (JsonNode channel : data.get("channels")) {
            if (channel.get("id").asInt() == id) {
                return channel;
            }
        }
        return null;
    }

    private List<JsonNode> channels(User user) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode channel : data.get("channels")) {
            if (user.channels.contains(channel.get("id").asInt())) {
                list.add(channel);
            }
        }
        return list;
    }

    private Map<String, Object> describe(JsonNode channel) {
        int id = channel.get("id").asInt();
        return map("id", id, "name", channel.get("name").asText(), "href", url + "streams/" + id + "/index.m3u8",
                "image", channel.get("image").asText(), "description", channel.get("description").asText());
    }

    /** The programs of the user's channels that end after from and start before from + days. */
    private List<Object> guide(User user, long from, int days) {
        long dayStart = from - from % 86400000L;
        long end = from + days * 86400000L;
        List<Object> programs = new ArrayList<>();
        for (JsonNode channel : channels(user)) {
            JsonNode plan = channel.get("programs");
            long start = dayStart;
            for (int i = 0; start < end; i++) {
                JsonNode program = plan.get(i % plan.size());
                long stop = start + program.get("minutes").asLong() * 60000L;
                if (stop > from) {
                    programs.add(map("channelId", channel.get("id").asInt(), "title", program.get("title").asText(),
                            "description", program.get("description").asText(), "start", start, "stop", stop));
                }
                start = stop;
            }
        }
        return programs;
    }

    /** The user's channels by their views, most first or least first, at most limit of them. */
    private List<Object> ranked(User user, boolean most, int limit) {
        List<JsonNode> list = channels(user);
        Comparator<JsonNode> byViews = Comparator.comparingInt(c -> c.get("views").asInt());
        list.sort(most ? byViews.reversed() : byViews);
        List<Object> result = new ArrayList<>();
        for (JsonNode channel : list.subList(0, Math.min(limit, list.size()))) {
            result.add(map("channelId", channel.get("id").asInt()));
        }
        return result;
    }

    // ---- REST

    private class Rest extends ChannelInboundHandlerAdapter {

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest) || ((FullHttpRequest) msg).uri().startsWith("/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            Object[] answer;
            try {
                QueryStringDecoder query = new QueryStringDecoder(request.uri());
                answer = answer(request.method().name() + " " + query.path(), query.parameters(),
                        request.content().toString(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                answer = new Object[]{HttpResponseStatus.BAD_REQUEST, map("error", String.valueOf(e.getMessage()))};
            } finally {
                request.release();
            }
            boolean xml = answer[1] instanceof String;
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, (HttpResponseStatus) answer[0],
                    Unpooled.wrappedBuffer(xml ? ((String) answer[1]).getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(answer[1])));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, (xml ? "text/xml" : "application/json") + "; charset=UTF-8");
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private Object[] answer(String route, Map<String, List<String>> params, String body) throws IOException {
        if (route.equals("POST /users")) {
            Map<String, List<String>> form = new QueryStringDecoder(body, false).parameters();
            String email = first(form, "email");
            String password = first(form, "password");
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return new Object[]{HttpResponseStatus.BAD_REQUEST, map("error", "email and password are required")};
            }
            if (users.containsKey(email)) {
                return new Object[]{HttpResponseStatus.NOT_ACCEPTABLE, map("error", "user exists")};
            }
            User user = new User(email, password, 1);
            for (JsonNode id : data.get("newUserChannels")) {
                user.channels.add(id.asInt());
            }
            users.put(email, user);
            return ok(map("email", email));
        }
        if (route.equals("GET /versions.xml")) {
            // the update list: the newest version of each package, with where to download it
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<applications>\n");
            for (JsonNode version : data.get("versions")) {
                xml.append(String.format("  <application id=\"%s\" availableVersionCode=\"%s\" downloadUrl=\"%s\"/>%n",
                        version.get("id").asText(), version.get("availableVersionCode").asText(),
                        url + version.get("downloadUrl").asText()));
            }
            return ok(xml.append("</applications>\n").toString());
        }
        JsonNode json = body.isEmpty() ? JSON.createObjectNode() : JSON.readTree(body);
        if (route.equals("POST /login")) {
            User user = users.get(json.path("email").asText());
            if (user == null || !user.password.equals(json.path("password").asText())) {
                return new Object[]{HttpResponseStatus.UNAUTHORIZED, map("error", "wrong e-mail or password")};
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            return ok(map("token", token));
        }
        User user = sessions.get(params.containsKey("token") ? first(params, "token") : json.path("token").asText());
        if (user == null) {
            return new Object[]{HttpResponseStatus.UNAUTHORIZED, map("error", "unknown token")};
        }
        switch (route) {
            case "GET /epg":
                return ok(guide(user, time(first(params, "from")), Integer.parseInt(first(params, "days"))));
            case "GET /stats/most-watched":
                return ok(ranked(user, true, Integer.parseInt(first(params, "limit"))));
            case "GET /stats/recommended":
                return ok(ranked(user, false, Integer.parseInt(first(params, "limit"))));
            case "GET /channels/price": {
                JsonNode channel = channel(Integer.parseInt(first(params, "channelId")));
                List<Object> list = new ArrayList<>();
                if (channel != null) {
                    list.add(map("id", channel.get("id").asInt(), "price", channel.get("price").asText(),
                            "currency", channel.get("currency").asText(), "description", channel.get("description").asText()));
                }
                return ok(list);
            }
            case "POST /purchases/channels": {
                List<Integer> bought = new ArrayList<>();
                for (JsonNode id : json.path("channels")) {
                    if (!paid.contains(user.email + "/" + id.asInt())) {
                        return new Object[]{HttpResponseStatus.PAYMENT_REQUIRED, map("error", "unpaid")};
                    }
                    bought.add(id.asInt());
                }
                user.channels.addAll(bought);
                changed(user);
                return ok(map("channels", bought));
            }
            case "POST /purchases/streams/status":
                return ok(map("paid", paid.contains(user.email + "/stream")));
            case "POST /purchases/streams":
                if (!paid.contains(user.email + "/stream")) {
                    return new Object[]{HttpResponseStatus.PAYMENT_REQUIRED, map("error", "unpaid")};
                }
                user.streams++;
                return ok(map("streams", user.streams));
            default:
                return new Object[]{HttpResponseStatus.NOT_FOUND, map("error", route)};
        }
    }

    private void changed(User user) {
        for (Map.Entry<UUID, Device> entry : devices.entrySet()) {
            SocketIOClient client = server.getClient(entry.getKey());
            if (entry.getValue().user == user && client != null) {
                client.sendEvent("userInfoChanged");
            }
        }
    }

    private static long time(String utc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utc).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + utc);
        }
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Object[] ok(Object body) {
        return new Object[]{HttpResponseStatus.OK, body};
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start();
        System.out.println("Backend at " + backend.getUrl());
        Thread.currentThread().join();
    }
}
