// Stand-in for the app's own server, http://api.echovoice.example:8080/dp/ (every endpoint that
// com.sollero.local.util.ApiClient calls). It runs on 127.0.0.1 on a free port and keeps, for as
// long as it runs, users (by device id "sbh"), posts, headlines and comments (one id space, so a
// like or a look-up by id reaches any of them), likes, follows, locations, points, VIP months, pin
// cards, private messages, complaints, feedback and searches. It starts from seed.json and the
// files in media/ beside this file (headlines get ids first, then posts, then comments, in file
// order). Files, seeded or uploaded, are served back under <base>files/<name>.
package echovoice;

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
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EchoVoiceServer {
	static final int PAGE = 10;            // rows per page of every paged list
	static final int HOT = 3;              // likes that make a post "Hot" (tag2 1; tag2 2 is a VIP post)
	static final int CARD_POINTS = 50;     // points per pin card, the app's price
	static final int MONTH_POINTS = 600;   // points per VIP month, the app's price
	static final long MONTH = 30L * 24 * 3600 * 1000;
	/** Sound name of a comment without voice: the app hides the player for sounds holding "/.mp3". */
	static final String NO_SOUND = ".mp3";

	static class User {
		String sbh = "", name = "", pic = "", sign = "", province = "", city = "", platform = "", uptime = "", taskDay = "";
		int lid = 5, backpic, points, cards;
		double lat, lng;
		long vipUntil;
		boolean taskDone;
	}

	static class Item {
		long id, parent;
		int kind, type, lid, stime, ssize, pin, plays, shares, views; // kind 0 post, 1 headline, 2 comment
		boolean vip;
		String sbh = "", text = "", sound = "", pic = "", time = "";
	}

	record Like(long item, String sbh, String time) {}
	record Chat(long id, String from, String to, String text, String time) {}
	record Note(String sbh, long zid, String text, String time) {}

	final File dataDir;
	HttpServer http;
	String base;
	long nextId = 1, nextFile = 1;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<Long, Item> items = new LinkedHashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Set<String> follows = new LinkedHashSet<>();   // "a>b": a follows b
	final List<Like> likes = new ArrayList<>();
	final List<Chat> chats = new ArrayList<>();
	final Set<Long> readChats = new HashSet<>();
	final List<Note> complaints = new ArrayList<>(), feedback = new ArrayList<>();
	final Map<String, Integer> searches = new HashMap<>();
	JSONArray banners = new JSONArray();
	JSONObject update = new JSONObject();

	public EchoVoiceServer() {
		this(new File("stubs/server/echovoice"));
	}

	public EchoVoiceServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Loads the seed, listens on 127.0.0.1 on a free port and returns the base URL, ending in /dp/. */
	public String start() throws IOException {
		try {
			seed();
		} catch (JSONException e) {
			throw new IOException("bad seed.json", e);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/dp/";
		http.createContext("/dp/", this::handle);
		http.start();
		return base;
	}

	public String getBaseUrl() {
		return base;
	}

	/** The feedback texts it was sent (fankui.php), oldest first. */
	public List<String> feedbackTexts() {
		List<String> texts = new ArrayList<>();
		for (Note n : new ArrayList<>(feedback))
			texts.add(n.text());
		return texts;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new EchoVoiceServer().start());
	}

	void seed() throws IOException, JSONException {
		File[] media = new File(dataDir, "media").listFiles();
		for (File f : media == null ? new File[0] : media)
			files.put(f.getName(), Files.readAllBytes(f.toPath()));
		JSONObject s = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8));
		JSONArray a = s.getJSONArray("users");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			User u = user(o.getString("sbh"));
			u.name = o.optString("name");
			u.pic = o.optString("pic");
			u.sign = o.optString("sign");
			u.lid = o.optInt("lid", 5);
			u.province = o.optString("province");
			u.city = o.optString("city");
			u.lat = o.optDouble("lat", 0);
			u.lng = o.optDouble("lng", 0);
			u.points = o.optInt("points");
			u.cards = o.optInt("cards");
			u.vipUntil = o.optInt("vipMonths") > 0 ? System.currentTimeMillis() + o.optInt("vipMonths") * MONTH : 0;
			u.uptime = now();
		}
		for (String[] list : new String[][] { { "headlines", "1" }, { "posts", "0" }, { "comments", "2" } }) {
			a = s.getJSONArray(list[0]);
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				Item it = newItem(Integer.parseInt(list[1]));
				it.parent = o.optLong("on");
				it.sbh = o.optString("sbh");
				it.text = o.optString("text");
				it.type = o.optInt("type");
				it.lid = o.optInt("lid");
				it.pic = o.optString("pic");
				it.sound = o.optString("sound", NO_SOUND);
				it.stime = o.optInt("stime");
				it.ssize = files.containsKey(it.sound) ? files.get(it.sound).length / 1024 + 1 : 0;
				it.vip = o.optBoolean("vip");
				it.pin = o.optInt("pin");
				it.time = o.optString("time", now());
				JSONArray l = o.optJSONArray("likes");
				for (int k = 0; l != null && k < l.length(); k++)
					likes.add(new Like(it.id, l.getString(k), it.time));
			}
		}
		a = s.getJSONArray("follows");
		for (int i = 0; i < a.length(); i++)
			follows.add(a.getJSONArray(i).getString(0) + ">" + a.getJSONArray(i).getString(1));
		JSONObject words = s.getJSONObject("searches");
		for (Iterator<?> k = words.keys(); k.hasNext();) {
			String w = (String) k.next();
			searches.put(w, words.getInt(w));
		}
		banners = s.getJSONArray("banners");
		update = s.getJSONObject("update");
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/dp/".length());
			byte[] body;
			if (path.startsWith("files/")) {
				body = files.get(path.substring("files/".length()));
				if (body != null) {
					sendFile(ex, path, body);
					return;
				}
			} else {
				JSONObject out = answer(path, new Req(ex));
				if (out != null) {
					body = out.toString().getBytes(StandardCharsets.UTF_8);
					ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
					ex.sendResponseHeaders(200, body.length);
					ex.getResponseBody().write(body);
					return;
				}
			}
			ex.sendResponseHeaders(404, -1);
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** Serves a file whole, or from the offset of a "bytes=N-" range (the app resumes voice downloads). */
	void sendFile(HttpExchange ex, String path, byte[] data) throws IOException {
		String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
				: path.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
		ex.getResponseHeaders().set("Content-Type", type);
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
		int from = m.lookingAt() ? Integer.parseInt(m.group(1)) : 0;
		if (from > 0 && from < data.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
			ex.sendResponseHeaders(206, data.length - from);
		} else {
			from = 0;
			ex.sendResponseHeaders(200, data.length);
		}
		OutputStream out = ex.getResponseBody();
		out.write(data, from, data.length - from);
	}

	JSONObject answer(String path, Req r) throws JSONException {
		User me = users.get(r.s("sbh"));
		switch (path) {
		case "fenlei.php": { // type 0 and 16 (the home feed): all posts, "秀方言置顶" (pin 2) first; 1: hottest first; else that category
			int type = r.i("type");
			List<Item> l = posts(it -> type == 0 || type == 1 || type == 16 || it.type == type);
			if (type == 1)
				l.sort(Comparator.comparingInt((Item it) -> -zan(it.id)));
			else if (type == 0 || type == 16)
				l.sort(Comparator.comparingInt((Item it) -> it.pin == 2 ? 0 : 1));
			return page(rows(l), r.i("page"));
		}
		case "search.php": { // a keyword (counted for reci.php) over text and author, or a region with its pinned posts first
			if (r.has("search")) {
				String kw = r.s("search").trim();
				if (!kw.isEmpty())
					searches.merge(kw, 1, Integer::sum);
				return page(rows(posts(it -> it.text.contains(kw) || name(it.sbh).contains(kw))), r.i("page"));
			}
			List<Item> l = posts(it -> it.lid == r.i("lid"));
			l.sort(Comparator.comparingInt((Item it) -> it.pin > 0 ? 0 : 1));
			return page(rows(l), r.i("page"));
		}
		case "toutiao.php": {
			if (r.has("id")) // a like on headline id (the app posts it from the headline's like button)
				return like(item(r.l("id"), 1), "");
			List<Item> l = new ArrayList<>();
			for (Item it : items.values())
				if (it.kind == 1)
					l.add(0, it);
			return page(rows(l), r.i("page"));
		}
		case "getmessage.php": {
			Item it = items.get(r.l("messageid"));
			return it == null ? code(0) : code(1).put("result", new JSONObject().put("message", json(it)));
		}
		case "grzy.php": { // all works of a user, or of the author of post zid (the app pages nothing here)
			Item by = items.get(r.l("zid"));
			String sbh = r.has("zid") ? (by == null ? "" : by.sbh) : r.s("sbh");
			JSONArray a = new JSONArray(rows(posts(it -> !sbh.isEmpty() && it.sbh.equals(sbh))));
			return code(a.length() > 0 ? 1 : 0).put("result", a);
		}
		case "upload.php": { // a new post; zdk pin cards are spent on pinning it (1 region, 2 home feed)
			me = user(r.s("sbh"));
			int pin = r.i("zdk");
			if (me == null || !r.files.containsKey("sound") || pin < 0 || pin > me.cards)
				return code(0);
			me.cards -= pin;
			if (!r.s("wid").isEmpty())
				me.name = r.s("wid");
			Item it = newItem(0);
			it.sbh = me.sbh;
			it.text = r.s("text");
			it.lid = r.i("lid");
			it.type = r.i("utype");
			it.pin = pin;
			fillSound(it, r);
			return code(1).put("result", json(it));
		}
		case "pinglun.php": {
			if (r.has("page")) { // the comments of zid, newest first
				List<Item> l = new ArrayList<>();
				for (Item it : items.values())
					if (it.kind == 2 && it.parent == r.l("zid"))
						l.add(0, it);
				return page(rows(l), r.i("page"));
			}
			if (!r.has("zid")) // a like on comment id
				return like(items.get(r.l("id")), "");
			Item on = items.get(r.l("zid")); // a new comment; lx 1 is on a headline, 0 on a post
			if (on == null || on.kind != r.i("lx") || r.s("text").isEmpty() && !r.files.containsKey("sound"))
				return code(0);
			Item c = newItem(2);
			c.parent = on.id;
			c.sbh = r.s("sbh");
			c.text = r.s("text");
			c.lid = r.i("lid");
			fillSound(c, r);
			if (me != null && !r.s("wid").isEmpty())
				me.name = r.s("wid");
			return code(1).put("pinglun", comments(on.id)).put("result", new JSONObject().put("0", json(c)));
		}
		case "message_zan.php": {
			if (!r.has("seeid"))
				return like(items.get(r.l("id")), r.s("sbh"));
			Item it = items.get(r.l("seeid"));
			if (it == null)
				return code(0);
			it.views++;
			return zanAnswer(it, 1);
		}
		case "listallmessagezan.php": { // likes others gave to my posts and comments, newest first
			List<JSONObject> l = new ArrayList<>();
			for (Like k : likes) {
				Item it = items.get(k.item());
				if (me != null && it.sbh.equals(me.sbh) && !k.sbh().equals(me.sbh))
					l.add(0, new JSONObject().put("time", k.time()).put("username", name(k.sbh())).put("text", it.text)
							.put("sbh", k.sbh()).put("messageid", it.id));
			}
			return page(l, r.i("page"));
		}
		case "guanzhu.php": { // type 1 follow, 4 unfollow sbhother; 2 whom sbhme follows, 3 who follows sbhme
			String a = r.s("sbhme"), b = r.s("sbhother");
			int type = r.i("type");
			if (type == 1 || type == 4) {
				if (user(a) == null || !users.containsKey(b) || a.equals(b))
					return code(0).put("status", "wrong").put("flag", 0);
				String status = type == 1 && !follows.add(a + ">" + b) ? "wrong" : "ok";
				if (type == 4)
					follows.remove(a + ">" + b);
				return code(1).put("status", status).put("flag", relation(a, b));
			}
			List<JSONObject> l = new ArrayList<>();
			for (String f : follows) {
				String[] p = f.split(">");
				String other = type == 2 ? p[1] : p[0];
				if ((type == 2 ? p[0] : p[1]).equals(a))
					l.add(0, userRow(users.get(a), users.get(other)));
			}
			return page(l, r.i("page"));
		}
		case "fanwei.php": { // users near the given point, nearest first
			User at = r.has("sbh") && user(r.s("sbh")) != null ? user(r.s("sbh")) : new User();
			if (r.d("weidu") != 0 || r.d("jingdu") != 0) {
				at.lat = r.d("weidu");
				at.lng = r.d("jingdu");
				at.uptime = now();
			}
			List<User> near = new ArrayList<>();
			for (User u : users.values())
				if (u != at && (u.lat != 0 || u.lng != 0))
					near.add(u);
			near.sort(Comparator.comparingDouble(u -> meters(at, u)));
			List<JSONObject> l = new ArrayList<>();
			for (User u : near)
				l.add(userRow(at, u));
			return page(l, r.i("page"));
		}
		case "grxx.php": {
			if (r.s("action").equals("edit")) {
				me = user(r.s("sbh"));
				if (me == null)
					return code(0);
				if (r.has("pic"))
					me.pic = r.s("pic");
				if (r.has("name"))
					me.name = r.s("name");
				me.sign = r.s("qianming");
				me.lid = r.i("lid");
				me.backpic = r.i("backpic");
				me.platform = r.s("bangding_pt");
				return code(1).put("result", new JSONObject().put("0", profile(me)));
			}
			// "see": a user by sbh or as author of post zid, and how sbh2 (the viewer) relates to them
			Item by = items.get(r.l("zid"));
			User u = r.has("zid") ? (by == null ? null : users.get(by.sbh)) : user(r.s("sbh"));
			if (u == null)
				return code(0);
			int ishares = 0, shareme = 0;
			for (String f : follows) {
				ishares += f.startsWith(u.sbh + ">") ? 1 : 0;
				shareme += f.endsWith(">" + u.sbh) ? 1 : 0;
			}
			return code(1).put("result", new JSONObject().put("0", profile(u))).put("Ishares", ishares).put("shareme", shareme)
					.put("flag", relation(r.s("sbh2"), u.sbh));
		}
		case "username.php": {
			me = user(r.s("sbh"));
			if (me == null)
				return code(0);
			if (r.has("name"))
				me.name = r.s("name");
			if (r.d("weidu") != 0 || r.d("jingdu") != 0) {
				me.lat = r.d("weidu");
				me.lng = r.d("jingdu");
			}
			me.uptime = now();
			return code(1);
		}
		case "pingtai.php":
			if (me == null)
				return code(0);
			me.platform = r.s("pingtai");
			return code(1);
		case "singlechat.php": { // type 1 send; 2 my unread, one row per sender; 3 the talk with receivesbh, now read
			String from = r.s("sendsbh"), to = r.s("receivesbh");
			int type = r.i("type");
			if (user(from) == null)
				return code(0);
			if (type == 1) {
				if (user(to) == null || r.s("text").isEmpty())
					return code(0);
				Chat c = new Chat(chats.size() + 1, from, to, r.s("text"), now());
				chats.add(c);
				return code(1).put("messageid", c.id());
			}
			Map<String, JSONObject> rows = new LinkedHashMap<>();
			List<JSONObject> talk = new ArrayList<>();
			for (Chat c : chats) {
				JSONObject o = new JSONObject().put("sbh", c.from()).put("username", name(c.from())).put("text", c.text())
						.put("time", c.time()).put("messageid", c.id());
				if (type == 2 && c.to().equals(from) && !readChats.contains(c.id()))
					rows.put(c.from(), o.put("count", rows.containsKey(c.from()) ? rows.get(c.from()).getInt("count") + 1 : 1));
				if (type == 3 && (c.from().equals(from) && c.to().equals(to) || c.from().equals(to) && c.to().equals(from))) {
					talk.add(o);
					if (c.to().equals(from))
						readChats.add(c.id());
				}
			}
			JSONArray a = new JSONArray(type == 2 ? new ArrayList<>(rows.values()) : talk);
			return code(a.length() > 0 ? 1 : 0).put("result", a);
		}
		case "mrrw.php": { // today's task for sbh (1 listen, 2 upload, 3 comment, 4 like), or renwu: it is done, +5 points
			if (me == null)
				return code(0);
			if (!day().equals(me.taskDay)) {
				me.taskDay = day();
				me.taskDone = false;
			}
			int task = 1 + Math.floorMod(me.sbh.hashCode() + LocalDate.now().getDayOfYear(), 4);
			if (me.taskDone || r.has("renwu") && r.i("renwu") != task)
				return code(0).put("renwu", task);
			if (r.has("renwu")) {
				me.taskDone = true;
				me.points += 5;
				return code(1).put("renwu", task).put("jifen", me.points);
			}
			JSONObject result = new JSONObject();
			String sbh = me.sbh;
			List<Item> l = posts(it -> !it.sbh.equals(sbh));
			if (!l.isEmpty())
				result.put("0", json(l.get(0)));
			return code(1).put("renwu", task).put("result", result);
		}
		case "jifen_action.php":
			if (me == null || me.points + r.i("jf") < 0)
				return code(0).put("jifen", me == null ? 0 : me.points);
			me.points += r.i("jf");
			return code(1).put("jifen", me.points);
		case "zhidingka_action.php": { // buys zdk pin cards with points
			int n = r.i("zdk");
			if (me == null || n <= 0 || me.points < n * CARD_POINTS)
				return code(0).put("zdk", me == null ? 0 : me.cards).put("jifen", me == null ? 0 : me.points);
			me.points -= n * CARD_POINTS;
			me.cards += n;
			return code(1).put("zdk", me.cards).put("jifen", me.points);
		}
		case "vip.php": { // the VIP state, or yue: buys 1, 6 or 12 months with points (cuowu 1 already VIP, 2 points short, 3 bad months)
			if (me == null)
				return code(0).put("V", 0).put("cuowu", 2);
			if (!r.has("yue"))
				return code(level(me) > 0 ? 1 : 0).put("V", level(me)).put("vip", level(me)).put("yue", monthsLeft(me));
			int m = r.i("yue");
			int cuowu = level(me) > 0 ? 1 : m != 1 && m != 6 && m != 12 ? 3 : me.points < m * MONTH_POINTS ? 2 : 0;
			if (cuowu == 0) {
				me.points -= m * MONTH_POINTS;
				me.vipUntil = System.currentTimeMillis() + m * MONTH;
			}
			return code(cuowu == 0 ? 1 : 0).put("cuowu", cuowu).put("V", level(me)).put("jifen", me.points);
		}
		case "app/vipover.php": { // ends the VIP of every user whose months have run out
			int ended = 0;
			for (User u : users.values())
				if (u.vipUntil != 0 && u.vipUntil <= System.currentTimeMillis()) {
					u.vipUntil = 0;
					ended++;
				}
			return code(1).put("count", ended);
		}
		case "vipcode.php": // a purchase key: no code is ever accepted here
		case "buy.php": // a store payment: the trade number cannot be checked here, so the answer is unpaid
			return code(0);
		case "time.php":
			return code(1).put("time", day());
		case "gengxin.php":
			return code(1).put("jsonObj", new JSONObject().put("Mide", update.getInt("Mide")).put("banben", update.getString("banben"))
					.put("url", url(update.getString("apk"))));
		case "fengmian.php": {
			JSONArray a = new JSONArray();
			for (int i = 0; i < banners.length(); i++)
				a.put(new JSONObject().put("text", banners.getJSONObject(i).getString("text"))
						.put("pic", url(banners.getJSONObject(i).getString("pic"))));
			return code(1).put("result", a);
		}
		case "reci.php": { // the most searched words
			List<String> words = new ArrayList<>(searches.keySet());
			words.sort(Comparator.comparingInt((String w) -> -searches.get(w)));
			JSONArray a = new JSONArray();
			for (String w : words.subList(0, Math.min(8, words.size())))
				a.put(new JSONObject().put("text", w).put("count", searches.get(w)));
			return code(1).put("result", a);
		}
		case "jubao.php":
		case "fankui.php": { // a complaint (reason index "text") about zid, or feedback
			boolean complaint = path.equals("jubao.php");
			if (complaint ? !items.containsKey(r.l("zid")) : r.s("text").isEmpty())
				return code(0);
			(complaint ? complaints : feedback).add(new Note(r.s("sbh"), r.l("zid"), r.s("text"), now()));
			return code(1);
		}
		case "tongji.php":
		case "fenxiang.php": { // a play or a share of zid
			Item it = items.get(r.l("zid"));
			if (it == null)
				return code(0);
			return path.equals("tongji.php") ? code(1).put("bofang", ++it.plays) : code(1).put("fenxiang", ++it.shares);
		}
		default:
			return null;
		}
	}

	// --- what the answers are made of

	User user(String sbh) {
		if (sbh == null || sbh.isEmpty() || sbh.equals("null"))
			return null;
		return users.computeIfAbsent(sbh, s -> {
			User u = new User();
			u.sbh = s;
			u.uptime = now();
			return u;
		});
	}

	Item newItem(int kind) {
		Item it = new Item();
		it.id = nextId++;
		it.kind = kind;
		it.time = now();
		items.put(it.id, it);
		return it;
	}

	Item item(long id, int kind) {
		Item it = items.get(id);
		return it != null && it.kind == kind ? it : null;
	}

	/** Keeps the uploaded "sound" file, if any; its size in KB is counted as the app counts it. */
	void fillSound(Item it, Req r) {
		it.stime = r.i("stime");
		byte[] data = r.files.get("sound");
		if (data == null) {
			it.sound = NO_SOUND;
			return;
		}
		String orig = r.names.get("sound");
		it.sound = "up" + nextFile++ + (orig.contains(".") ? orig.substring(orig.lastIndexOf('.')) : ".amr");
		it.ssize = data.length / 1024 + 1;
		files.put(it.sound, data);
	}

	/** Posts matching the filter, newest first. */
	List<Item> posts(Predicate<Item> filter) {
		List<Item> l = new ArrayList<>();
		for (Item it : items.values())
			if (it.kind == 0 && filter.test(it))
				l.add(0, it);
		return l;
	}

	JSONObject like(Item it, String sbh) throws JSONException {
		if (it == null)
			return code(0);
		for (Like k : likes)
			if (!sbh.isEmpty() && k.item() == it.id && k.sbh().equals(sbh))
				return zanAnswer(it, 0);
		likes.add(new Like(it.id, sbh, now()));
		return zanAnswer(it, 1);
	}

	JSONObject zanAnswer(Item it, int code) throws JSONException {
		int zan = zan(it.id);
		return code(code).put("zan", zan).put("see", it.views)
				.put("result", new JSONObject().put("0", new JSONObject().put("id", it.id).put("zan", zan).put("see", it.views)));
	}

	int zan(long id) {
		int n = 0;
		for (Like k : likes)
			n += k.item() == id ? 1 : 0;
		return n;
	}

	int comments(long id) {
		int n = 0;
		for (Item it : items.values())
			n += it.kind == 2 && it.parent == id ? 1 : 0;
		return n;
	}

	String name(String sbh) {
		User u = users.get(sbh);
		return u == null ? "" : u.name;
	}

	/** The keys that every FeedItem constructor reads. pic: a headline's picture, else the author's. */
	JSONObject json(Item it) throws JSONException {
		User u = users.get(it.sbh);
		int zan = zan(it.id);
		return new JSONObject().put("id", it.id).put("type", it.type).put("lid", it.lid).put("tag2", it.vip ? 2 : zan >= HOT ? 1 : 0)
				.put("sound", url(it.sound)).put("text", it.text).put("stime", it.stime).put("ssize", it.ssize)
				.put("pic", url(it.kind == 1 ? it.pic : u == null ? "" : u.pic)).put("time", it.time).put("sbh", it.sbh)
				.put("user", name(it.sbh)).put("username", name(it.sbh)).put("zan", zan).put("pinglun", comments(it.id));
	}

	List<JSONObject> rows(List<Item> l) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (Item it : l)
			rows.add(json(it));
		return rows;
	}

	JSONObject profile(User u) throws JSONException {
		int zan = 0;
		for (Like k : likes)
			zan += items.get(k.item()).sbh.equals(u.sbh) ? 1 : 0;
		return new JSONObject().put("sbh", u.sbh).put("username", u.name).put("pic", url(u.pic)).put("qianming", u.sign)
				.put("lid", u.lid).put("backpic", u.backpic).put("province", u.province).put("city", u.city)
				.put("jifen", u.points).put("zan", zan).put("vip", level(u)).put("V", level(u)).put("yue", monthsLeft(u))
				.put("zdk", u.cards).put("pingtai", u.platform);
	}

	/** A row of the nearby and follow lists; flag is how "from" relates to u, juli the distance in metres. */
	JSONObject userRow(User from, User u) throws JSONException {
		int juli = from == null || from.lat == 0 && from.lng == 0 || u.lat == 0 && u.lng == 0 ? 0 : (int) meters(from, u);
		return new JSONObject().put("sbh", u.sbh).put("username", u.name).put("pic", url(u.pic)).put("uptime", u.uptime)
				.put("time", u.uptime).put("flag", from == null ? 0 : relation(from.sbh, u.sbh)).put("juli", juli);
	}

	/** 0 none, 1 a follows b, 2 both, 3 b follows a. */
	int relation(String a, String b) {
		boolean ab = follows.contains(a + ">" + b), ba = follows.contains(b + ">" + a);
		return ab && ba ? 2 : ab ? 1 : ba ? 3 : 0;
	}

	static double meters(User a, User b) {
		double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static int monthsLeft(User u) {
		long left = u.vipUntil - System.currentTimeMillis();
		return left <= 0 ? 0 : (int) ((left + MONTH - 1) / MONTH);
	}

	/** VIP level from the months left: 0 none, 1 under 6, 2 under 12, 3 a year or more. */
	static int level(User u) {
		int m = monthsLeft(u);
		return m == 0 ? 0 : m < 6 ? 1 : m < 12 ? 2 : 3;
	}

	/** One page of rows; code 0 when the page is empty, yeshu the page count (at least 1). */
	static JSONObject page(List<JSONObject> l, int page) throws JSONException {
		int p = Math.max(1, page);
		JSONArray a = new JSONArray();
		for (int k = (p - 1) * PAGE; k < Math.min(l.size(), p * PAGE); k++)
			a.put(l.get(k));
		return code(a.length() > 0 ? 1 : 0).put("page", p).put("yeshu", Math.max(1, (l.size() + PAGE - 1) / PAGE)).put("result", a);
	}

	static JSONObject code(int code) throws JSONException {
		return new JSONObject().put("code", code);
	}

	String url(String name) {
		return name.isEmpty() || name.startsWith("http") ? name : base + "files/" + name;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String day() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The parameters of a request: query string, url-encoded form or multipart form (with files). */
	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> names = new HashMap<>();

		Req(HttpExchange ex) throws IOException {
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.startsWith("multipart/") && b.find())
				multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
			else
				form(new String(body, StandardCharsets.UTF_8));
		}

		void form(String s) {
			if (s != null && !s.isEmpty())
				for (String kv : s.split("&")) {
					int e = kv.indexOf('=');
					if (e > 0)
						p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8),
								URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
				}
		}

		void multipart(byte[] body, byte[] boundary) {
			byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
			for (int at = find(body, boundary, 0), next; at >= 0; at = next) {
				next = find(body, boundary, at + boundary.length);
				int head = find(body, blank, at);
				if (next < 0 || head < 0 || head > next)
					return;
				String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(body, head + blank.length, next - 2);
				Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
				if (!name.find())
					continue;
				if (file.find()) {
					files.put(name.group(1), data);
					names.put(name.group(1), file.group(1));
				} else {
					p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
		}

		static int find(byte[] in, byte[] what, int from) {
			outer: for (int i = from; i <= in.length - what.length; i++) {
				for (int k = 0; k < what.length; k++)
					if (in[i + k] != what[k])
						continue outer;
				return i;
			}
			return -1;
		}

		boolean has(String key) {
			return p.containsKey(key);
		}

		String s(String key) {
			return p.getOrDefault(key, "");
		}

		int i(String key) {
			try {
				return Integer.parseInt(s(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		long l(String key) {
			try {
				return Long.parseLong(s(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		double d(String key) {
			try {
				return Double.parseDouble(s(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
}
