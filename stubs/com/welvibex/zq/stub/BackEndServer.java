// A plain stand-in for the app's own back end: the mobile gateway that ApiEndpoints.getBaseUrl
// names (https://www.app.example/mobile-gateway/ and its test/pre/dev twins, which stubs/hosts
// maps to this machine). It listens on 127.0.0.1:443 with the certificate of the PKCS12 file the
// build makes (target/stub-server.p12, password changeit), which the app's JVM also trusts.
//
// Requests are what api.http.HttpApiImpl sends: a POST whose body is the JSON object of the
// request's params (with the "device" param), the session cookies "customId" and "ticket" in one
// Cookie header. Every answer is the envelope api.page/RawDto reads: {success, msg, data}. A
// confined/ path without a live session answers HTTP 401, which the app takes as being kicked out.
// What jobs write is kept in memory (Store); what only an operator writes comes from stubs/seed.json.
// Also served: /img/NAME.png, the image uploaded under that name, else a small generated picture
// for the image addresses handed out, and
// /h5/KEY.html, the seed's web pages.
//
// Not com.sun.net.httpserver: its Headers rewrite every name ("Set-Cookie" goes out as
// "Set-cookie"), and the app looks the cookies up by the exact key "Set-Cookie" in the header map
// of the JDK's HttpURLConnection, which is case-sensitive. So this is a small HTTP/1.1 server of
// its own over an SSLServerSocket, one request per connection.
package com.welvibex.zq.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class BackEndServer {

    public static final int PORT = 443;

    /** This machine's loopback address the stand-ins listen on (setting stub.address). */
    public static final String ADDRESS = System.getProperty("stub.address", "127.0.0.1");
    static final String GATEWAY = "/mobile-gateway/";
    static final String HOST = "https://www.app.example";
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private static BackEndServer running;

    final JsonObject seed;
    final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final SSLServerSocket serverSocket;
    private final ExecutorService workers;

    /** One gateway call: its data, or a Failure whose message the app shows. */
    interface Endpoint {
        Object answer(Call call) throws Failure;
    }

    /** Ends a call with success=false and this message. */
    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    private BackEndServer(File keyStore, File seedFile) throws Exception {
        try (Reader reader = new InputStreamReader(new FileInputStream(seedFile), UTF8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement gate : seed.getAsJsonArray("imGateServerList")) {
            gate.getAsJsonObject().addProperty("host", ADDRESS);
        }
        store = new Store(seed);
        AccountEndpoints.register(this);
        StartEndpoints.register(this);
        InvestEndpoints.register(this);
        MoneyEndpoints.register(this);
        SettingEndpoints.register(this);
        ProfileEndpoints.register(this);
        ChatEndpoints.register(this);
        PostEndpoints.register(this);
        LoanEndpoints.register(this);
        PeopleEndpoints.register(this);
        GroupEndpoints.register(this);
        CrowdFundingEndpoints.register(this);
        UpdateEndpoints.register(this);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        // The JDK's own TLS, whatever provider (Conscrypt under Robolectric) comes first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        serverSocket = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(PORT, 50, InetAddress.getByName(ADDRESS));
        workers = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "back-end");
                t.setDaemon(true);
                return t;
            }
        });
        workers.execute(new Runnable() {
            public void run() {
                acceptLoop();
            }
        });
    }

    /**
     * Starts the stand-in with the key store of the setting stub.keystore (the build's
     * target/stub-server.p12) and stubs/seed.json, or returns the one this JVM (this class loader)
     * already runs.
     */
    public static synchronized BackEndServer start() {
        return start(new File(System.getProperty("stub.keystore", "target/stub-server.p12")), new File("stubs/seed.json"));
    }

    public static synchronized BackEndServer start(File keyStore, File seedFile) {
        if (running == null) {
            try {
                running = new BackEndServer(keyStore, seedFile);
            } catch (Exception e) {
                throw new IllegalStateException("back end not started: " + e, e);
            }
            log("listening on " + ADDRESS + ":" + PORT + ", seed " + seedFile);
        }
        return running;
    }

    /** Closes the listening socket; the kept accounts and sessions go with it. */
    public void stop() {
        synchronized (BackEndServer.class) {
            if (running == this) {
                running = null;
            }
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        workers.shutdown();
        log("stopped");
    }

    /** The last SMS code sent to this phone (any type), for tests; null if none. */
    public static synchronized String smsCode(String phone) {
        return running == null ? null : running.store.lastCode(phone);
    }

    /** Runs the stand-in until the process ends: key store from the first argument. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** Later areas add their endpoints here, by path below /mobile-gateway/. */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint of a path, for an area that applies another area's rule (a coupon's use). */
    Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    static void log(String text) {
        System.out.println("[back-end] " + text);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                workers.execute(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket connection) {
        try (Socket socket = connection) {
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.indexOf(' ') < 0) {
                return;
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            // The target is all between the first and the last space: the JDK client sends a path
            // with a stray space as it is.
            int first = requestLine.indexOf(' ');
            int last = requestLine.lastIndexOf(' ');
            String method = requestLine.substring(0, first);
            String target = last > first ? requestLine.substring(first + 1, last) : requestLine.substring(first + 1);
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(LATIN1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            Response response = answer(target, headers, body);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + response.status + " " + response.reason + "\r\n");
            head.append("Content-Type: ").append(response.contentType).append("\r\n");
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
            for (String cookie : response.cookies) {
                head.append("Set-Cookie: ").append(cookie).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(LATIN1));
            if (!"HEAD".equals(method)) {
                out.write(response.body);
            }
            out.flush();
        } catch (SocketException ignored) {
            // the client went away
        } catch (IOException | RuntimeException e) {
            log("connection failed: " + e);
        }
    }

    private Response answer(String target, Map<String, String> headers, byte[] body) {
        int query = target.indexOf('?');
        String path = decode(query < 0 ? target : target.substring(0, query)).trim().replaceAll("/{2,}", "/");
        Map<String, String> args = new HashMap<String, String>();
        if (query >= 0) {
            for (String pair : target.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    args.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        if (path.startsWith(GATEWAY)) {
            return gateway(path.substring(GATEWAY.length()), headers.get("cookie"), headers.get("content-type"), body);
        } else if (path.startsWith("/img/")) {
            byte[] uploaded;
            synchronized (store) {
                uploaded = store.uploads.get(path.substring(5));
            }
            return uploaded != null ? new Response(200, "image/*", uploaded)
                    : new Response(200, "image/png", Png.picture(path, number(args.get("w"), 120), number(args.get("h"), 120)));
        } else if (path.startsWith("/h5/")) {
            return new Response(200, "text/html;charset=UTF-8", page(path.substring(4).replaceFirst("\\.html?$", "")).getBytes(UTF8));
        }
        if (path.startsWith("/download/")) {
            return new Response(200, "application/vnd.android.package-archive", UpdateEndpoints.PACKAGE);
        }
        log("not found: " + path);
        Response response = new Response(404, "text/plain;charset=UTF-8", "not found".getBytes(UTF8));
        response.reason = "Not Found";
        return response;
    }

    private Response gateway(String path, String cookieHeader, String contentType, byte[] raw) {
        JsonObject params;
        byte[] file = null;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            // the text fields become the params, the file part is kept as it came
            params = new JsonObject();
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : new String(raw, LATIN1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                Matcher name = Pattern.compile("name ?=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (part.substring(0, head).contains("filename=")) {
                    file = value.getBytes(LATIN1);
                } else if (name.find()) {
                    params.addProperty(name.group(1), new String(value.getBytes(LATIN1), UTF8));
                }
            }
        } else {
            String body = new String(raw, UTF8);
            try {
                JsonElement parsed = new JsonParser().parse(body);
                params = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                log(path + ": body is no JSON object (" + body.length() + " characters)");
                params = new JsonObject();
            }
        }
        Map<String, String> cookies = new HashMap<String, String>();
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        JsonObject shown = new JsonParser().parse(params.toString()).getAsJsonObject();
        shown.remove("device");
        log("POST " + path + " " + shown);

        Call call = new Call(path, params);
        call.file = file;
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        synchronized (store) {
            call.account = store.sessionAccount(cookies.get("customId"), cookies.get("ticket"));
            if (path.startsWith("confined/") && call.account == null) {
                envelope.put("success", false);
                envelope.put("msg", "登录已失效，请重新登录");
                Response response = json(envelope);
                response.status = 401;
                response.reason = "Unauthorized";
                return response;
            }
            Endpoint endpoint = endpoints.get(path);
            try {
                if (endpoint == null) {
                    log("no endpoint for " + path);
                    throw new Failure("暂不支持该功能");
                }
                Object data = endpoint.answer(call);
                envelope.put("success", true);
                envelope.put("msg", "");
                envelope.put("data", data);
            } catch (Failure f) {
                envelope.put("success", false);
                envelope.put("msg", f.getMessage());
            } catch (RuntimeException e) {
                log(path + " failed: " + e);
                e.printStackTrace();
                envelope.put("success", false);
                envelope.put("msg", "服务器繁忙，请稍后再试");
            }
        }
        Response response = json(envelope);
        response.cookies.addAll(call.cookies);
        return response;
    }

    /** JSON with every non-ASCII character escaped, so the reply reads the same in any charset. */
    private static Response json(Object value) {
        String text = new GsonBuilder().disableHtmlEscaping().create().toJson(value);
        StringBuilder ascii = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c < 0x80) {
                ascii.append(c);
            } else {
                ascii.append(String.format("\\u%04x", (int) c));
            }
        }
        return new Response(200, "application/json;charset=UTF-8", ascii.toString().getBytes(UTF8));
    }

    private String page(String key) {
        JsonObject pages = seed.getAsJsonObject("pages");
        String title = key;
        String text = "";
        if (pages != null && pages.has(key)) {
            title = pages.getAsJsonObject(key).get("title").getAsString();
            text = pages.getAsJsonObject(key).get("text").getAsString();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Math.max(1, Math.min(2048, Integer.parseInt(s)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : new String(line.toByteArray(), LATIN1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                copy(in, body, size);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream to, int size) throws IOException {
        byte[] buffer = new byte[8192];
        while (size > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, size));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            to.write(buffer, 0, n);
            size -= n;
        }
    }

    private static final class Response {
        int status;
        String reason = "OK";
        final String contentType;
        final byte[] body;
        final List<String> cookies = new ArrayList<String>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
