package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the game platform's server and the Lehihi channel's server (sign-in, billing, notices,
 * updates), on loopback only. Platform (form posts): init, login (also by token), order, notice, role.
 * Lehihi (index.php/sdkv7/...): init, the login page and its dologin, the pay page (always unpaid),
 * the exit page (close) and the APK download (down). Pages report through lhh:// links and redirects.
 */
public class StandInServer {
    /** The channel's credentials that the platform's init hands out. */
    static final int PID = 37;
    static final String KEY = "lhh-channel-key";
    static final String LHH = "index.php/sdkv7/";
    /** Settings: the game's newest version code, the notice's show_type, the APK that down serves. */
    public int version = 1;
    public String showType = "0";
    public String apk = "src/main/assets/gamebox.apk";
    /** The role data that was posted. */
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    private final Map<String, String> lhhTokens = new ConcurrentHashMap<>();
    private final Map<String, String> payTokens = new ConcurrentHashMap<>();
    public String base;

    public StandInServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(UTF_8));
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return this;
    }

    private void handle(HttpExchange ex) throws Exception {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        String path = ex.getRequestURI().getPath().substring(1);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String user = lhhTokens.get(p.getOrDefault("token", ""));
        JSONObject reply;
        switch (path) {
            case "init":
                reply = p.get("appkey").isEmpty() ? json("Result", false, "Msg", "appkey为空") : json("Result", true,
                        "Msg", "初始化完成", "Data", json("init", json("pid", PID, "appkey", KEY)));
                break;
            case "login":
                if (user == null || !user.equals(p.get("username"))) {
                    reply = json("Result", false, "Msg", "登录验证失败", "Token", "");
                    break;
                }
                String payToken = UUID.randomUUID().toString();
                String uid = "rh" + p.get("uid");
                payTokens.put(payToken, uid);
                reply = json("Result", true, "Msg", "登录成功", "Token", payToken, "Data", json("Uid", uid, "Username",
                        user, "Token", p.get("token"), "Timestamp", time, "sign", md5(uid + time + KEY), "VerifySign",
                        md5(uid + p.get("token")), "UserType", 1, "SdkToken", payToken, "Cid", PID, "CidToken", md5(PID + payToken)));
                break;
            case "order":
                reply = !p.get("uid").equals(payTokens.get(p.get("token"))) ? json("Result", false, "Msg", "请先登录")
                        : json("Result", true, "Data", json("ifOpenSelf", "0", "Uid", p.get("uid"),
                        "orderid", "O" + System.nanoTime()));
                break;
            case "notice":
                reply = json("Result", true, "Data", json("show_type", showType, "url", base + "page", "title", "公告"));
                break;
            case "role":
                roles.add(p);
                reply = json("Result", true);
                break;
            case LHH + "init":
                reply = !md5(p.get("appid") + p.get("tgid") + KEY).equals(p.get("sign"))
                        ? json("state", 0, "msg", "签名错误", "data", json()) : json("state", 1, "msg", "ok", "data",
                        json("url", base, "gameid", "1", "login_url", base + LHH + "login", "pay_url", base + LHH + "pay",
                                "version", version, "down_url", base + LHH + "down?gameid=1"));
                break;
            case LHH + "dologin":
                String name = p.getOrDefault("username", "");
                String token = UUID.randomUUID().toString();
                lhhTokens.put(token, name);
                ex.getResponseHeaders().set("Location", name.isEmpty() ? "lhh://login?msg=" + enc("请输入用户名")
                        : "lhh://login?uid=" + Math.abs(name.hashCode()) + "&username=" + enc(name) + "&token=" + token);
                ex.sendResponseHeaders(HTTP_MOVED_TEMP, -1);
                ex.close();
                return;
            case LHH + "down":
                send(ex, HTTP_OK, "application/vnd.android.package-archive", Files.readAllBytes(Paths.get(apk)));
                return;
            default:
                Map<String, String> pages = Map.of("page", "<h1>公告</h1>",
                        LHH + "login", "<form action=\"dologin\"><input name=\"username\"><button>登录</button></form>",
                        LHH + "close", "<a href=\"lhh://exit\">退出游戏</a> <a href=\"lhh://close\">继续游戏</a> "
                                + "<a href=\"lhh://relogin\">切换账号</a>");
                String page = path.equals(LHH + "pay") ? payPage(p.get("data")) : pages.get(path);
                send(ex, page == null ? HTTP_NOT_FOUND : HTTP_OK, "text/html; charset=utf-8", String.valueOf(page).getBytes(UTF_8));
                return;
        }
        send(ex, HTTP_OK, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
    }

    private static JSONObject json(Object... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** Reads the pay data (Base64 of the AES text keyed from the channel's key), checks its sign and user. */
    private String payPage(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(KEY).substring(0, 16).getBytes(UTF_8), "AES"));
        byte[] text = Base64.getDecoder().decode(Base64.getUrlDecoder().decode(data));
        Map<String, String> o = params(new String(cipher.doFinal(text), UTF_8));
        String sign = md5(o.get("amount") + o.get("extendsinfo") + o.get("gameid") + o.get("pid") + o.get("serverid")
                + o.get("time") + o.get("token") + o.get("username") + KEY);
        if (!sign.equals(o.get("sign")) || !o.get("username").equals(lhhTokens.get(o.get("token")))) {
            return "<a href=\"lhh://pay?state=0&msg=" + enc("订单无效") + "\">返回</a>";
        }
        return "订单" + o.get("extendsinfo") + "，金额" + o.get("amount") + "元 <a href=\"lhh://pay?state=0&orderid="
                + o.get("extendsinfo") + "&msg=" + enc("未支付") + "\">返回游戏</a>";
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, UTF_8);
    }

    static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
