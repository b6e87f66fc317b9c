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
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Stand-in for the app's backend (the commonapi, userapi and api hosts): a small HTTP server on the
 * JDK's com.sun.net.httpserver, on a free loopback port. It answers the endpoints the app calls from
 * its own data files (stubs/backend/data), makes and checks SMS codes (printed to its log instead of
 * sent), issues, checks and refreshes tokens, and serves the files it offers
 * (guide image, lead.jar, H5 bundle, APK, patch) from its folder, with its own loopback URLs in the answers.
 * A newer APK, H5 bundle or hot patch (data/offer) is offered only when told: system property
 * backend.offer (apk, html, patch; comma separated) or {@link #offer(String)}.
 */
public class BackendServer {

    /** The app's result codes (download/ApiRepository). */
    public static final int OK = 0, TOKEN_EXPIRED = 10204, LOGGED_OUT = 10207, TOKEN_INVALID = 10208, WRONG_INPUT = 10301;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();

    /** Tokens issued, with the time (ms) each expires. */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** How long an issued token lives, in ms (option backend.tokenLifeMs). */
    public long tokenLifeMs = Long.getLong("backend.tokenLifeMs", 2 * 60 * 60 * 1000L);
    /** Refresh tokens issued, with the time (ms) each expires; each renews a login once. */
    public final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    /** How long an issued refresh token lives, in ms (option backend.refreshTokenLifeMs). */
    public long refreshTokenLifeMs = Long.getLong("backend.refreshTokenLifeMs", 30 * 24 * 60 * 60 * 1000L);
    /** The SMS codes made (printed to the log instead of sent), by phone number; each logs in once. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The last SMS code made, for the user at the launcher to type. */
    public volatile String lastCode;
    private final Map<String, String> userIds = new ConcurrentHashMap<>();

    /** The start guide list (getstartguide); "{base}" in a URL stands for this server. */
    public JsonArray startGuide;
    /** The newest APK (apk_version) and H5 bundle (getapphtmlver) this server knows. */
    public JsonObject apkVersion, htmlVersion;
    /** The hot patches offered for this app (v2 apk_version, apptype 3). */
    public JsonArray patches = new JsonArray();
    /** The FAQ lists (getfaq) by their type: "0", "2", "14". */
    public JsonObject faq;
    /** The feedback received (message/feedback), oldest first. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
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
        faq = readJson("faq.json").getAsJsonObject();
        cooperation = readJson("cooperation.json").getAsJsonObject();
        for (String offer : System.getProperty("backend.offer", "").split(",")) {
            if (!offer.trim().isEmpty()) {
                offer(offer.trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);

        routes.put("commonapi/app/v1/system/systemtime", p -> ok(String.valueOf(System.currentTimeMillis())));
        routes.put("commonapi/app/v1/system/getstartguide", p -> ok(withBase(startGuide)));
        routes.put("dkcs_api/app/v1/user/checktoken", p -> result(checkToken(p.get("token")), "", "{}"));
        routes.put("commonapi/app/v1/system/apk_version", p -> ok(withBase(apkVersion)));
        routes.put("commonapi/app/v1/system/getapphtmlver", p -> ok(withBase(htmlVersion)));
        routes.put("commonapi/app/v2/system/apk_version", p -> ok(withBase(patches)));
        routes.put("commonapi/app/v1/message/feedback", this::storeFeedback);
        routes.put("commonapi/app/v1/message/getfaq", this::faqPage);
        routes.put("dkcs_api/app/dkcsv1/message/SendValidCode", this::sendValidCode);
        routes.put("dkcs_api/app/dkcsv1/user/Login", this::login);
        routes.put("dkcs_api/app/v1/user/RefeshUserToken", this::refreshUserToken);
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

    /** Offers the newer APK ("apk"), H5 bundle ("html") or hot patch ("patch") of data/offer/<name>.json. */
    public void offer(String name) throws IOException {
        JsonObject offered = readJson("offer/" + name + ".json").getAsJsonObject();
        if ("apk".equals(name)) {
            apkVersion = offered;
        } else if ("html".equals(name)) {
            htmlVersion = offered;
        } else {
            patches.add(offered);
        }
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

    /** Keeps a feedback whose content is 1 to 500 characters, not blank. */
    private JsonObject storeFeedback(Map<String, String> params) {
        JsonObject data = data(params);
        String content = data.has("content") ? data.get("content").getAsString() : "";
        if (content.trim().isEmpty() || content.length() > 500) {
            return result(1001, "反馈内容须为1到500字", "{}");
        }
        feedback.add(data);
        log("feedback #" + feedback.size() + " stored: " + data);
        return ok("{}");
    }

    /** One page (page_num from 1, page_size) of the FAQ list of a type. */
    private JsonObject faqPage(Map<String, String> params) {
        JsonArray list = faq.getAsJsonArray(params.get("faqtype"));
        if (list == null) {
            return result(1002, "没有这类问题: " + params.get("faqtype"), "{}");
        }
        int size = Integer.parseInt(params.get("page_size"));
        int from = (Integer.parseInt(params.get("page_num")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("result_list", page);
        log("faq type " + params.get("faqtype") + ": " + page.size() + " of " + list.size());
        return ok(data);
    }

    /**
     * For an endpoint that takes the login along when there is one: OK without a token or with a live
     * one, TOKEN_EXPIRED past its life (the app refreshes it and asks again), LOGGED_OUT for a token
     * this server does not know (the app clears its login).
     */
    public int checkSession(String token) {
        int code = token == null || token.isEmpty() ? OK : checkToken(token);
        return code == TOKEN_INVALID ? LOGGED_OUT : code;
    }

    /** A new login: a token and the refresh token that renews it, as Login and RefeshUserToken answer. */
    public JsonObject newSession() {
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refreshToken, System.currentTimeMillis() + refreshTokenLifeMs);
        JsonObject session = new JsonObject();
        session.addProperty("token", issueToken());
        session.addProperty("refesh_token", refreshToken);
        session.addProperty("usertype", 2);
        session.addProperty("u_status", 1);
        return session;
    }

    /**
     * Makes a 6-digit code for the phone number and prints it here instead of sending an SMS. The app
     * sends its login along (if any), which is checked as {@link #checkSession} says.
     */
    private JsonObject sendValidCode(Map<String, String> params) {
        int session = checkSession(params.get("token"));
        if (session != OK) {
            return result(session, "登录已失效，请重新登录", "{}");
        }
        String phone = data(params).get("phone_no").getAsString();
        if (!phone.matches("1\\d{10}")) {
            return result(WRONG_INPUT, "手机号码格式不正确", "{}");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, code);
        lastCode = code;
        log("SMS code for " + phone + ": " + code);
        return ok(new JsonObject());
    }

    /** Logs in with the last code made for the phone number; the code is used up. */
    private JsonObject login(Map<String, String> params) {
        JsonObject data = data(params);
        String phone = data.get("phone_no").getAsString();
        if (!codes.remove(phone, data.get("valide_code").getAsString())) {
            return result(WRONG_INPUT, "验证码错误或已失效", "{}");
        }
        JsonObject login = newSession();
        login.addProperty("is_register", !userIds.containsKey(phone));
        login.addProperty("userid", userIds.computeIfAbsent(phone, p -> String.valueOf(10000 + userIds.size())));
        login.addProperty("show_user_manual", 0);
        return ok(login);
    }

    /** Renews a login once for a live refresh token; an unknown or expired one ends the login. */
    private JsonObject refreshUserToken(Map<String, String> params) {
        Long expiry = refreshTokens.remove(data(params).get("refesh_token").getAsString());
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return result(LOGGED_OUT, "登录已失效，请重新登录", "{}");
        }
        return ok(newSession());
    }

    private JsonObject cooperationResult(String userType) {
        JsonObject data = new JsonObject();
        data.add("result", cooperation.get(userType));
        return data;
    }

    /** Records a download report; a token, when sent, is checked as {@link #checkSession} says. */
    private JsonObject uploadAppDownload(Map<String, String> params) {
        String token = params.get("token");
        int tokenCode = checkSession(token);
        if (tokenCode != OK) {
            return result(tokenCode, "login no longer valid", "{}");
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
                log(exchange.getRequestMethod() + " " + path + " -> " + (body == null ? "404" : body.length + " bytes"));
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

    /** A file this server offers: lead.jar and html.zip are built from the files in data/lead and data/html. */
    private byte[] file(String name) throws IOException {
        if ("lead.jar".equals(name) || "html.zip".equals(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (JarOutputStream jar = new JarOutputStream(bytes)) {
                File[] pages = new File(dataDir, name.substring(0, name.indexOf('.'))).listFiles();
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
