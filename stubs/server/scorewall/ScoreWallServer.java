// Stand-in for the score wall SDK's server (com.dranero.escore), by default
// http://sdk.scorewall.example/EScore_Service/ (setting "escore.server"). It runs on 127.0.0.1 on a
// free port and answers from what it holds: the publisher apps allowed to ask (appId + appKey on
// every request), the ads of seed.json and the files of media/ beside this file (icons,
// screenshots, APKs), and, for as long as it runs, the devices it gave a uuid, the sessions (sid),
// the feedback and the stat reports it was sent.
package scorewall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreWallServer {
	final File dataDir;
	HttpServer http;
	String base;
	JSONObject seed;
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, JSONObject> ads = new LinkedHashMap<>();   // by adId
	public final Map<String, String> devices = new HashMap<>();  // uuid -> device part of its first request
	final Map<String, String> sessions = new HashMap<>();        // sid -> uuid
	/** Feedback taken, each the request's parameters (content, email, uuid, ...). */
	public final List<Map<String, String>> feedback = new ArrayList<>();
	/** Stat reports taken, each the request's parameters (event, adId, adType, reportType, extra, ...). */
	public final List<Map<String, String>> reports = new ArrayList<>();

	public ScoreWallServer() {
		this(new File("stubs/server/scorewall"));
	}

	public ScoreWallServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Loads the seed, listens on 127.0.0.1 on a free port and returns the base URL, ending in /EScore_Service/. */
	public String start() throws IOException {
		File[] media = new File(dataDir, "media").listFiles();
		for (File f : media == null ? new File[0] : media)
			files.put(f.getName(), Files.readAllBytes(f.toPath()));
		try {
			seed = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8));
			JSONArray a = seed.getJSONArray("ads");
			for (int i = 0; i < a.length(); i++)
				ads.put(a.getJSONObject(i).getString("adId"), a.getJSONObject(i));
		} catch (JSONException e) {
			throw new IOException("bad seed.json", e);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/EScore_Service/";
		http.createContext("/EScore_Service/", this::handle);
		http.start();
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new ScoreWallServer().start());
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/EScore_Service/".length());
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		byte[] body;
		String type = "text/plain; charset=utf-8";
		int status = 200;
		try {
			synchronized (this) {
				if (path.startsWith("files/")) {
					body = files.get(path.substring(6));
					type = "application/octet-stream";
				} else if (path.startsWith("landing/")) {
					JSONObject ad = ads.get(path.substring(8));
					body = ad == null ? null : html(ad.getString("name"), "<p>" + ad.getString("detail") + "</p>");
					type = "text/html; charset=utf-8";
				} else if (path.equals("common/getScoreDesc.do")) {
					StringBuilder rows = new StringBuilder("<p>" + seed.getString("scoreDesc") + "</p><table>");
					for (JSONObject ad : ads.values())
						rows.append("<tr><td>").append(ad.getString("name")).append("</td><td>+").append(ad.getInt("score")).append("</td></tr>");
					body = html("赠送积分说明", rows + "</table>");
					type = "text/html; charset=utf-8";
				} else if (!publisher(q)) {
					body = "{\"error\":\"unknown app\"}".getBytes(StandardCharsets.UTF_8);
				} else {
					body = api(path, q);
				}
			}
		} catch (JSONException e) {
			body = null;
		}
		if (body == null) {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	boolean publisher(Map<String, String> q) throws JSONException {
		JSONArray p = seed.getJSONArray("publishers");
		for (int i = 0; i < p.length(); i++)
			if (p.getJSONObject(i).getString("appId").equals(q.get("appId")) && p.getJSONObject(i).getString("appKey").equals(q.get("appKey")))
				return true;
		return false;
	}

	byte[] api(String path, Map<String, String> q) throws JSONException {
		switch (path) {
		case "common/getAppList.do": {
			// A device without a uuid (or with one this server never gave) gets a new one; every call is a new session.
			String uuid = q.getOrDefault("uuid", "");
			if (!devices.containsKey(uuid)) {
				uuid = "u" + (devices.size() + 1);
				devices.put(uuid, "imei=" + q.get("imei") + "&telModel=" + q.get("telModel") + "&operator=" + q.get("operator") + "&os=" + q.get("os"));
			}
			String sid = "s" + (sessions.size() + 1);
			sessions.put(sid, uuid);
			JSONArray list = new JSONArray();
			for (JSONObject ad : ads.values()) {
				JSONObject o = new JSONObject().put("adId", ad.getInt("adId")).put("type", ad.getInt("type")).put("name", ad.getString("name"))
						.put("description", ad.getString("description")).put("packageName", ad.optString("packageName"))
						.put("logoUrl", base + "files/" + ad.getString("logo")).put("score", ad.getInt("score"))
						.put("reportType", ad.getInt("reportType"));
				if (ad.has("apk"))
					o.put("detail", new JSONObject().put("downloadUrl", base + "files/" + ad.getString("apk"))
							.put("versionName", ad.getString("versionName"))
							.put("fileSize", String.format("%.1fKB", files.get(ad.getString("apk")).length / 1024.0)));
				else
					o.put("landingUrl", base + "landing/" + ad.getInt("adId"));
				list.put(o);
			}
			return new JSONObject().put("uuid", uuid).put("sid", sid).put("list", list).toString().getBytes(StandardCharsets.UTF_8);
		}
		case "common/getAppDetail.do": {
			JSONObject ad = ads.get(q.get("adId"));
			if (ad == null)
				return null;
			JSONArray shots = new JSONArray();
			JSONArray names = ad.optJSONArray("screenshots");
			for (int i = 0; names != null && i < names.length(); i++)
				shots.put(base + "files/" + names.getString(i));
			return new JSONObject().put("description", ad.getString("detail")).put("screenshots", shots).toString().getBytes(StandardCharsets.UTF_8);
		}
		case "common/feedback.do": {
			String content = q.getOrDefault("content", "").trim(), email = q.getOrDefault("email", "");
			boolean taken = !content.isEmpty() && content.length() <= 100 && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
			if (taken)
				feedback.add(q);
			return (taken ? "ok" : "fail").getBytes(StandardCharsets.UTF_8);
		}
		case "common/report.do":
			if (!ads.containsKey(q.get("adId")))
				return "fail".getBytes(StandardCharsets.UTF_8);
			reports.add(q);
			return "ok".getBytes(StandardCharsets.UTF_8);
		default:
			return null;
		}
	}

	static byte[] html(String title, String content) {
		return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + content + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}
}
