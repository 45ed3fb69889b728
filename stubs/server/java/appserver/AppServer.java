/*
 * Stand-in for the app's server (not available): answers every call the app makes on
 * 127.0.0.1:80, and with TLS on 127.0.0.1:443, from stubs/server/data.json. POST /appClient takes
 * the form field "rest", decodes it with the app's DES3, routes on the request's methodName and
 * answers DES3-encoded JSON; GET /getAuth and /getPlayUrl answer plain JSON; any other path is an
 * image file from the images folder beside data.json. TLS uses the key pair of the PKCS12 file
 * that the JVM trusts (javax.net.ssl.trustStore). What a call changes stays changed until reset().
 */
package appserver;

import com.bellanix.agentliveapp.utils.encodeutils.DES3;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    private static HttpServer[] servers;
    private static Path images;
    private static JsonObject data;
    private static int calls;

    public static synchronized void start() throws IOException {
        if (servers != null) return;
        reset();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        servers = new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), secure};
        Executor pool = Executors.newCachedThreadPool();
        for (HttpServer server : servers) {
            server.createContext("/", AppServer::handle);
            server.setExecutor(pool);
            server.start();
        }
    }

    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "appserver").toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore", "stubs/server/appserver.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (servers != null) {
            for (HttpServer server : servers) server.stop(0);
        }
        servers = null;
    }

    /**
     * Loads the data file again, dropping every change.
     */
    public static synchronized void reset() throws IOException {
        String file = System.getProperty("appserver.data", "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        images = Paths.get(file).toAbsolutePath().resolveSibling("images");
    }

    public static synchronized JsonObject data() {
        return data;
    }

    /**
     * How many requests have reached the server since it started.
     */
    public static synchronized int calls() {
        return calls;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        synchronized (AppServer.class) {
            calls++;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String answer;
        try {
            if (path.equals("/appClient")) {
                Map<String, String> fields = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                JsonObject request = JsonParser.parseString(DES3.decode(fields.get("rest"))).getAsJsonObject();
                JsonObject result;
                synchronized (AppServer.class) {
                    result = route(request);
                }
                answer = DES3.encode(result.toString());
            } else if (path.equals("/getAuth")) {
                answer = video(query.get("videoIds"), "PlayAuth", "playAuth");
            } else if (path.equals("/getPlayUrl")) {
                answer = video(query.get("videoId"), "playUrl", "playUrl");
            } else {
                Path image = images.resolve(path.substring(1)).normalize();
                boolean held = image.startsWith(images) && Files.isRegularFile(image);
                send(exchange, held ? 200 : 404, held ? Files.readAllBytes(image) : null);
                return;
            }
        } catch (Exception e) {
            answer = null;
        }
        send(exchange, answer == null ? 400 : 200, (answer == null ? "bad request" : answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers with this status and body; a null body sends none.
     */
    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static synchronized String video(String id, String key, String field) {
        JsonObject video = id == null ? null : data.getAsJsonObject("videos").getAsJsonObject(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", video == null ? "404" : "200");
        if (key.equals("PlayAuth")) {
            JsonArray videos = new JsonArray();
            if (video != null) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", id);
                item.addProperty("PlayAuth", video.get(field).getAsString());
                videos.add(item);
            }
            answer.add("videos", videos);
        } else if (video != null) {
            answer.addProperty(key, video.get(field).getAsString());
        }
        return answer.toString();
    }

    private static JsonObject route(JsonObject request) {
        String method = request.get("methodName").getAsString();
        JsonObject user = request.has("userId") ? find("users", "userId", request.get("userId")) : null;
        switch (method) {
            case "login":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("account").equals(request.get("account")) && u.get("password").equals(request.get("password"))) {
                        JsonObject login = new JsonObject();
                        for (String key : new String[]{"userId", "userName", "headImg"}) login.add(key, u.get(key));
                        return ok("data", login);
                    }
                }
                return error(400, "账号或密码错误");
            case "getUserInfo":
                if (user == null) return error(404, "用户不存在");
                JsonObject profile = new JsonObject();
                for (Map.Entry<String, JsonElement> e : user.entrySet()) {
                    if (e.getKey().startsWith("student")) profile.add(e.getKey(), e.getValue());
                }
                return ok("data", profile);
            case "updateUserInfo":
                if (user == null) return error(404, "用户不存在");
                for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                    if (e.getKey().startsWith("student")) user.add(e.getKey(), e.getValue());
                }
                return ok(null, null);
            case "getCardType":
                return ok("data", data.get("cardTypes"));
            case "getCity":
                return ok("data", data.get("cities"));
            case "getCourseType":
                return ok("data", data.get("courseTypes"));
            case "getOverBuyCourseType":
                return user == null ? error(404, "用户不存在") : ok("data", user.get("overBuyCourseTypes"));
            case "getMyClass":
                return user == null ? error(404, "用户不存在") : ok("classList", pick("classes", "classId", user.getAsJsonArray("classIds")));
            case "getMyClassRes": {
                JsonObject myClass = find("classes", "classId", request.get("classId"));
                return myClass == null ? error(404, "班级不存在") : ok("resourseList", pick("resources", "resourseId", myClass.getAsJsonArray("resourseIds")));
            }
            case "getCatalog":
                return byId("catalogs", request.get("resourseId"), "courseCategoryList", "资源不存在");
            case "getExam":
                return byId("exams", request.get("sectionId"), "section", "小节不存在");
            case "getHandouts":
                return byId("handouts", request.get("sectionId"), "data", "讲义不存在");
            case "submitPlayTime": {
                if (user == null) return error(404, "用户不存在");
                JsonObject watched = data.getAsJsonObject("watchTimes");
                String key = user.get("userId").getAsString() + "/" + request.get("sectionId").getAsString();
                long before = watched.has(key) ? watched.get(key).getAsLong() : 0;
                watched.addProperty(key, before + request.get("times").getAsLong());
                return ok(null, null);
            }
            default:
                return error(404, "未知请求 " + method);
        }
    }

    private static JsonObject find(String table, String key, JsonElement id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id.getAsInt()) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray pick(String table, String key, JsonArray ids) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject row = find(table, key, id);
            if (row != null) rows.add(row);
        }
        return rows;
    }

    private static JsonObject byId(String table, JsonElement id, String field, String missing) {
        JsonElement row = data.getAsJsonObject(table).get(id.getAsString());
        return row == null ? error(404, missing) : ok(field, row);
    }

    private static JsonObject ok(String field, JsonElement value) {
        JsonObject answer = error(200, "成功");
        if (field != null) answer.add(field, value.deepCopy());
        return answer;
    }

    private static JsonObject error(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
