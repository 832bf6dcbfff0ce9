// Stand-in for the domob ad server of the offer wall and rewarded video (cn.domob SDK): the
// control call, the five API calls (config, offer list, video, cache list, appeal), the report
// URLs, third-party monitors and the files it serves (template zip, videos, APKs). Replies are
// built from what it holds; the API's JSON replies are AES-encrypted with the key in the
// "domob.key" setting (default: the publisher id), as the SDK expects.
package offerwall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferWallServer {
    public final String publisherId;
    public final String base;
    private final HttpServer server;
    private final AtomicInteger sessions = new AtomicInteger();

    // What it holds.
    public final List<String> turnoff = new ArrayList<>();
    public final List<JSONObject> offers = new ArrayList<>();
    public final List<JSONObject> videos = new ArrayList<>();
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    public String unitName = "金币";
    public String modelVersion = "1";
    public String templateHtml = "<html><body>offer wall template</body></html>";
    public int videoEntrance = 1;

    // What it has been sent: one map of parameters per request, with "path".
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private OfferWallServer(String publisherId) throws IOException {
        this.publisherId = publisherId;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the SDK's address settings at it. */
    public static OfferWallServer start(String publisherId) throws IOException {
        OfferWallServer s = new OfferWallServer(publisherId);
        System.setProperty("domob.control", s.base + "/ow/android/a");
        System.setProperty("domob.api", s.base + "/api/");
        for (String report : new String[] {"arp", "erp", "crp", "imp_tracker"}) {
            System.setProperty("domob." + report, s.base + "/rp/" + report);
        }
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** An offer of the wall; action is the command the template runs for it. */
    public JSONObject addOffer(String id, String name, String pkg, String action) throws Exception {
        JSONObject offer = new JSONObject().put("id", id).put("tr", "tr-" + id).put("name", name)
                .put("pkg", pkg).put("launch_prompt", "打开" + name + "得奖励").put("action", action);
        offers.add(offer);
        return offer;
    }

    /** A rewarded video whose file is served as /files/<rid>; its milestones are ms positions. */
    public JSONObject addVideo(String id, String rid, byte[] file, int minMs, int... milestones) throws Exception {
        files.put(rid, file);
        JSONObject progress = new JSONObject();
        for (int ms : milestones) {
            progress.put("d_" + ms, new JSONArray().put(base + "/third/" + id + "?at=" + ms));
        }
        JSONObject video = new JSONObject()
                .put("id", id).put("point", "10").put("tr", "tr-" + id).put("prompt", "看完得10" + unitName)
                .put("imp_min", String.valueOf(minMs)).put("freq", new JSONArray().put("f" + id))
                .put("url", base + "/files/" + rid + "?rid=" + rid + "&url=" + enc(base + "/landing/" + id))
                .put("detail", "<a href=\"domob://videoclose\">关闭</a>").put("detail_type", "html")
                .put("imp_progress", progress).put("rid", rid).put("expires", 3600);
        videos.add(video);
        return video;
    }

    /** The requests sent to a path (e.g. "/rp/erp"), optionally only those of one "type". */
    public List<Map<String, String>> sent(String path, String type) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> r : requests) {
                if (r.get("path").equals(path) && (type == null || type.equals(r.get("type")))) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        params.put("path", path);
        requests.add(params);
        try {
            if (path.equals("/ow/android/a")) {
                boolean known = publisherId.equals(params.get("ipb"));
                // an empty turnoff list is left out of the reply
                reply(ex, known ? 200 : 403, new JSONObject().put("turnoff", turnoff.isEmpty() ? null : new JSONArray(turnoff)).toString());
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring(5), params);
            } else if (path.startsWith("/files/")) {
                byte[] body = path.equals("/files/tpl.zip") ? templateZip() : files.get(path.substring(7));
                reply(ex, body == null ? 404 : 200, body == null ? new byte[0] : body);
            } else {
                // reports (/rp/<kind>), third-party monitors and landing pages are only recorded
                reply(ex, 200, "ok");
            }
        } catch (Exception e) {
            reply(ex, 500, String.valueOf(e));
        }
    }

    private void api(HttpExchange ex, String call, Map<String, String> params) throws Exception {
        if (!publisherId.equals(params.get("ipb"))) {
            reply(ex, 200, new JSONObject().put("sid", "")
                    .put("error", new JSONObject().put("code", "403").put("text", "unknown publisher")).toString());
            return;
        }
        String orid = params.get("orid");
        JSONObject body = new JSONObject().put("orid", orid);
        switch (call) {
            case "config":
                body = new JSONObject().put("config", new JSONObject().put("orid", orid)
                        .put("arp", base + "/rp/arp").put("erp", base + "/rp/erp").put("crp", base + "/rp/crp")
                        .put("imp_tracker", base + "/rp/imp_tracker").put("unit_name", unitName)
                        .put("model_v", modelVersion).put("model_url", base + "/files/tpl.zip")
                        .put("freq_max", 2).put("cached_max", 5).put("appeal_enable", true));
                break;
            case "list":
                body.put("todo_list", new JSONArray(offers)).put("control", new JSONObject().put("video_entrance", videoEntrance));
                break;
            case "video":
                JSONArray playable = new JSONArray();
                List<String> capped = new ArrayList<>(Arrays.asList((params.getOrDefault("iffd", "") + "," + params.getOrDefault("cffd", "")).split(",")));
                for (JSONObject v : videos) {
                    if (!capped.contains(v.getJSONArray("freq").getString(0))) {
                        playable.put(v);
                    }
                }
                body.put("unit_name", unitName).put("videos", playable);
                break;
            case "cache":
                JSONArray cache = new JSONArray();
                List<String> cached = Arrays.asList(params.getOrDefault("cd", "").split(","));
                for (JSONObject v : videos) {
                    if (!cached.contains(v.getString("rid"))) {
                        cache.put(new JSONObject().put("rid", v.getString("rid")).put("expires", v.getInt("expires"))
                                .put("width", 640).put("height", 360).put("url", base + "/files/" + v.getString("rid")));
                    }
                }
                body.put("sid", "s" + sessions.incrementAndGet()).put("dmid", "dm-" + publisherId).put("cache", cache);
                break;
            case "appeal":
                reply(ex, 200, "ok");
                return;
            default:
                reply(ex, 404, "");
                return;
        }
        reply(ex, 200, encrypt(body.toString()));
    }

    private String encrypt(String json) throws Exception {
        byte[] key = Arrays.copyOf(System.getProperty("domob.key", publisherId).getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] templateZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(templateHtml.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                map.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        reply(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
