/*
 * Logs one phone number into the back end over plain HTTP POSTs, keeps the session cookies that
 * the login reply sets, and sends them with every later call. The constructor must finish first,
 * since `cookie` and `uuid` are set only there. `call` turns its parameters into a JSON body,
 * sends it through `post` and parses the reply that `read` returns. `publish` chains two calls: it
 * publishes, then lists this user's events and takes the first one's id.
 */
package com.welvibex.zq.posts;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvibex.zq.stub.ChatEndpoints;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A second user of the back end, as another phone's app would call it: its own session cookies. */
final class OtherUser {

    private static final String GATEWAY = "https://www.app.example/mobile-gateway/";
    private final String cookie;
    final String uuid;

    OtherUser(String phone) throws Exception {
        HttpURLConnection login = post("open/login", "{\"phone\":\"" + phone + "\",\"password\":\"demo12345\"}", null);
        List<String> cookies = new ArrayList<>();
        // The login reply must set at least one cookie, or `get` returns null and the loop throws.
        // Only each cookie's name=value part before the first ';' is kept, so attributes such as
        // Path are dropped.
        for (String c : login.getHeaderFields().get("Set-Cookie")) {
            cookies.add(c.split(";")[0]);
        }
        cookie = String.join("; ", cookies);
        // Reads the login body after the headers. `getInputStream` throws on an HTTP error status,
        // so a refused login fails the constructor here.
        read(login);
        uuid = ChatEndpoints.uuid(phone);
    }

    /** The envelope {success, msg, data} of one call. */
    JsonObject call(String path, Object params) throws Exception {
        // A String is sent as it stands, so callers can pass hand-written JSON. Anything else,
        // such as a Map, is serialized by Gson.
        String body = params instanceof String ? (String) params : new Gson().toJson(params);
        // The reply must be a JSON object, or `getAsJsonObject` throws.
        return new JsonParser().parse(read(post(path, body, cookie))).getAsJsonObject();
    }

    /** Publishes a post with these photo addresses and answers its eventId. */
    String publish(String text, String... photos) throws Exception {
        // The same list is sent as both `photos` and `orgPhotos`.
        call("confined/publishEvent", Map.of("text", text, "photos", List.of(photos), "orgPhotos", List.of(photos)));
        JsonArray mine = call("confined/getMyEvents", "{}").getAsJsonObject("data").getAsJsonArray("dataList");
        // Takes the first entry of the user's event list as the post that was just published.
        return mine.get(0).getAsJsonObject().get("eventId").getAsString();
    }

    /**
     * `cookie` is null only for the login request. The request goes out when the body is written,
     * and the caller reads the reply.
     */
    private static HttpURLConnection post(String path, String body, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GATEWAY + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /**
     * Reads the whole reply body and decodes it as UTF-8. An error status throws instead of
     * returning a body.
     */
    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
