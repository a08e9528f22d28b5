package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivan.aigos.event.ApiAddress;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (the real one can't be had): serves ApiService's six paths on
 * 127.0.0.1:ApiAddress.port() from stubs/server/entries.json, plus the agreement page and plain
 * cover images ("cover/RRGGBB.png").
 */
public class ApiServer {
    private static final String AGREEMENT = "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
            + "<h2>用户协议</h2><p>欢迎使用本围棋应用。使用本应用即表示您同意本协议。</p>"
            + "<p>本应用以设备标识作为游客账号登录，不收集其他个人信息。</p></body></html>";
    private static HttpServer server;
    public static volatile String lastAuthorization;

    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", ApiAddress.port()), 0);
        } catch (BindException e) {
            return; // an earlier start (another class loader) already serves this port
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        lastAuthorization = ex.getRequestHeaders().getFirst("Authorization");
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.equals("res-ext/list")) {
                JsonObject res = answer(null);
                res.add("price", list(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("param").get("type").getAsString()));
                out = bytes(res);
            } else if (path.equals("user/login")) {
                JsonObject param = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("param");
                out = bytes(answer(token(param.has("unionInfo") ? param.get("unionInfo").getAsString() : body)));
            } else if (path.equals("app/last-v")) {
                JsonObject res = new JsonObject();
                res.addProperty("url", ApiAddress.BASE_URL + "agreement.html");
                out = bytes(res);
            } else if (path.equals("agreement.html")) {
                type = "text/html; charset=utf-8";
                out = AGREEMENT.getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("app/appid/")) {
                out = bytes(answer(path.substring(10)));
            } else if (path.equals("app-v/check") || path.equals("feedback/")) {
                out = bytes(answer(body));
            } else if (path.matches("cover/[0-9a-fA-F]{6}\\.png")) {
                type = "image/png";
                out = cover(Integer.parseInt(path.substring(6, 12), 16));
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject answer(String result) {
        JsonObject res = new JsonObject();
        res.addProperty("code", 0);
        res.addProperty("msg", "ok");
        if (result != null) res.addProperty("result", result);
        return res;
    }

    private static byte[] bytes(JsonElement json) {
        return new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    /** The entries of one type, newest add_time first; an unknown type gets an empty list. */
    private static JsonArray list(String type) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/entries.json")), StandardCharsets.UTF_8);
        JsonArray all = JsonParser.parseString(text.replace("{base}", ApiAddress.BASE_URL)).getAsJsonObject().getAsJsonArray(type);
        List<JsonElement> entries = new ArrayList<>();
        if (all != null) all.forEach(entries::add);
        entries.sort((a, b) -> b.getAsJsonObject().get("add_time").getAsString()
                .compareTo(a.getAsJsonObject().get("add_time").getAsString()));
        JsonArray res = new JsonArray();
        entries.forEach(res::add);
        return res;
    }

    private static String token(String who) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(who.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] cover(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 160, 100);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ImageIO.write(img, "png", os);
        return os.toByteArray();
    }
}
