package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Stand-in for the app's backend (the commonapi, userapi and api hosts): a small HTTP server on the
 * JDK's com.sun.net.httpserver, on a free loopback port. It answers the endpoints the app calls from
 * its own data files (stubs/backend/data), issues and checks tokens, and serves the files it offers
 * (guide image, lead.jar) from its folder, with its own loopback URLs in the answers.
 */
public class BackendServer {

    /** The app's result codes (download/ApiRepository). */
    public static final int OK = 0, TOKEN_EXPIRED = 10204, LOGGED_OUT = 10207, TOKEN_INVALID = 10208;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();

    /** Tokens issued, with the time (ms) each expires. */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** How long an issued token lives, in ms. */
    public long tokenLifeMs = 2 * 60 * 60 * 1000L;

    /** The start guide list (getstartguide); "{base}" in a URL stands for this server. */
    public JsonArray startGuide;
    /** The newest APK (apk_version) and H5 bundle (getapphtmlver) this server knows. */
    public JsonObject apkVersion, htmlVersion;
    /** The hot patches offered for this app (v2 apk_version, apptype 3). */
    public JsonArray patches = new JsonArray();
    /** The business-cooperation text per user type (getcooperation). */
    public JsonObject cooperation;
    /** The app-download reports received (uploadAppDownloads): AppId, type ("1" page opened, "0" APK download), token. */
    public final JsonArray appDownloads = new JsonArray();

    public BackendServer() throws IOException {
        this(new File(System.getProperty("backend.dir", "stubs/backend/data")));
    }

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        startGuide = readJson("startguide.json").getAsJsonArray();
        apkVersion = readJson("apk_version.json").getAsJsonObject();
        htmlVersion = readJson("html_version.json").getAsJsonObject();
        cooperation = readJson("cooperation.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);

        routes.put("commonapi/app/v1/system/systemtime", p -> ok(String.valueOf(System.currentTimeMillis())));
        routes.put("commonapi/app/v1/system/getstartguide", p -> ok(withBase(startGuide)));
        routes.put("dkcs_api/app/v1/user/checktoken", p -> result(checkToken(p.get("token")), "", "{}"));
        routes.put("commonapi/app/v1/system/apk_version", p -> ok(withBase(apkVersion)));
        routes.put("commonapi/app/v1/system/getapphtmlver", p -> ok(withBase(htmlVersion)));
        routes.put("commonapi/app/v2/system/apk_version", p -> ok(withBase(patches)));
        routes.put("commonapi/app/v1/message/getcooperation", p -> cooperation.has(String.valueOf(p.get("usertype")))
                ? ok(cooperationResult(p.get("usertype"))) : result(400, "no cooperation for usertype " + p.get("usertype"), "{}"));
        routes.put("dkcs_api/app/dkcsv1/AppRecommand/uploadAppDownloads", this::uploadAppDownload);
    }

    public BackendServer start() {
        server.start();
        log("serving " + baseUrl() + " from " + dataDir);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's base URL, for the setting api.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Issues a new token for a user; it is valid for {@link #tokenLifeMs}. */
    public String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + tokenLifeMs);
        return token;
    }

    /** OK for a live token this server issued, TOKEN_EXPIRED past its life, else TOKEN_INVALID. */
    public int checkToken(String token) {
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null) {
            return TOKEN_INVALID;
        }
        return System.currentTimeMillis() < expiry ? OK : TOKEN_EXPIRED;
    }

    private JsonObject cooperationResult(String userType) {
        JsonObject data = new JsonObject();
        data.add("result", cooperation.get(userType));
        return data;
    }

    /**
     * Records a download report; a token, when sent, must be live (an expired one answers
     * TOKEN_EXPIRED, one this server does not know LOGGED_OUT).
     */
    private JsonObject uploadAppDownload(Map<String, String> params) {
        String token = params.get("token");
        int tokenCode = token == null || token.isEmpty() ? OK : checkToken(token);
        if (tokenCode != OK) {
            return result(tokenCode == TOKEN_EXPIRED ? TOKEN_EXPIRED : LOGGED_OUT, "login no longer valid", "{}");
        }
        JsonObject report = data(params);
        if (!report.has("AppId") || !report.has("type") || !report.get("type").getAsString().matches("[01]")) {
            return result(400, "AppId and type (0 or 1) are needed", "{}");
        }
        report.addProperty("token", token == null ? "" : token);
        appDownloads.add(report);
        return ok("{}");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                byte[] body = file(path.substring("files/".length()));
                send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
                return;
            }
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Function<Map<String, String>, JsonObject> route = routes.get(path);
            JsonObject answer = route == null ? result(404, "no such path: " + path, "{}") : route.apply(params);
            log(exchange.getRequestMethod() + " " + path + " " + params.get("data") + " -> " + answer);
            send(exchange, route == null ? 404 : 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            send(exchange, 500, result(500, String.valueOf(e), "{}").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file this server offers: lead.jar is built from the guide pages in data/lead. */
    private byte[] file(String name) throws IOException {
        if ("lead.jar".equals(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (JarOutputStream jar = new JarOutputStream(bytes)) {
                File[] pages = new File(dataDir, "lead").listFiles();
                for (File page : pages == null ? new File[0] : pages) {
                    jar.putNextEntry(new JarEntry(page.getName()));
                    jar.write(Files.readAllBytes(page.toPath()));
                    jar.closeEntry();
                }
            }
            return bytes.toByteArray();
        }
        File file = new File(new File(dataDir, "files"), name);
        return file.isFile() && file.getParentFile().equals(new File(dataDir, "files")) ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The JSON "data" field of a request, or an empty object. */
    static JsonObject data(Map<String, String> params) {
        String data = params.get("data");
        return data == null ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }

    static JsonObject ok(Object data) {
        return result(OK, "", data);
    }

    static JsonObject result(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data instanceof JsonElement) {
            answer.add("data", (JsonElement) data);
        } else {
            answer.addProperty("data", String.valueOf(data));
        }
        return answer;
    }

    private JsonElement withBase(JsonElement element) {
        return new JsonParser().parse(element.toString().replace("{base}", baseUrl()));
    }

    private JsonElement readJson(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.length > 0 && body[0] != '{'
                ? "application/octet-stream" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
