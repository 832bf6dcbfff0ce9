// Stand-in for ShareSDK's Platform: one social platform. Nothing is sent anywhere. Each action
// answers on the main thread through the PlatformActionListener set at that time, from the
// account this device holds for the platform (ShareSDK.setAccount); with no account it fails.
// User info and friend lists come in the Sina / Tencent Weibo API's field names.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

public class Platform {
	public static final int SHARE_MUSIC = 5;
	private static final int ACTION_FRIENDS = 2, ACTION_USER = 8, ACTION_SHARE = 9;

	public static class ShareParams {
		public String title, text, musicUrl, url, imagePath;
		public int shareType;
	}

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	String userName, userIcon, description;
	final ArrayList<String[]> friends = new ArrayList<String[]>();
	final ArrayList<String[]> followers = new ArrayList<String[]>();

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void removeAccount() {
		db.userName = null;
		db.userIcon = null;
	}

	public void share(final ShareParams sp) {
		answer(ACTION_SHARE, () -> sp == null || sp.text == null || sp.text.isEmpty() ? null : new HashMap<String, Object>());
	}

	public void showUser(String account) {
		answer(ACTION_USER, () -> weibo() ? user() : null);
	}

	/** page counts from 0 (a negative page is the first). */
	public void listFriend(final int count, final int page, String account) {
		answer(ACTION_FRIENDS, () -> weibo() ? page(friends, count, Math.max(page, 0) * count) : null);
	}

	/** Serves the followers lists of the two Weibo APIs from the held followers. */
	public void customerProtocol(final String url, String method, short action, HashMap<String, Object> values, HashMap<String, String> files) {
		final HashMap<String, Object> p = values == null ? new HashMap<String, Object>() : values;
		answer(action, () -> {
			if (!tencent() && weibo() && url.endsWith("/friendships/followers.json")) {
				return page(followers, opt(p, "count", 50), opt(p, "cursor", 0));
			}
			if (tencent() && url.endsWith("/friends/fanslist")) {
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("ret", 0);
				res.put("data", page(followers, opt(p, "reqnum", 30), opt(p, "startindex", 0)));
				return res;
			}
			return null;
		});
	}

	private void answer(final int action, final Supplier<HashMap<String, Object>> result) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			HashMap<String, Object> res = userName == null ? null : result.get();
			if (res == null) {
				listener.onError(this, action, new IllegalStateException(userName == null
						? "no " + name + " account on this device" : name + " does not serve this request"));
			} else {
				db.userName = userName;
				db.userIcon = userIcon;
				listener.onComplete(this, action, res);
			}
		});
	}

	private boolean tencent() {
		return "TencentWeibo".equals(name);
	}

	private boolean weibo() {
		return tencent() || "SinaWeibo".equals(name);
	}

	private HashMap<String, Object> user() {
		HashMap<String, Object> u = person(new String[] { userName, userName, userIcon });
		u.put(tencent() ? "introduction" : "description", description);
		u.put(tencent() ? "fansnum" : "followers_count", followers.size());
		u.put(tencent() ? "idolnum" : "friends_count", friends.size());
		if (!tencent()) {
			u.put("avatar_large", userIcon);
		}
		return u;
	}

	private HashMap<String, Object> person(String[] p) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("name", p[0]);
		m.put(tencent() ? "nick" : "screen_name", p[1]);
		m.put(tencent() ? "head" : "profile_image_url", p[2]);
		return m;
	}

	private HashMap<String, Object> page(ArrayList<String[]> people, int count, int start) {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = Math.max(start, 0); i < people.size() && i < start + count; i++) {
			list.add(person(people.get(i)));
		}
		boolean more = start + count < people.size();
		HashMap<String, Object> res = new HashMap<String, Object>();
		if (tencent()) {
			// Tencent: hasnext 0 means more pages follow, 1 that this is the last
			res.put("info", list);
			res.put("hasnext", more ? 0 : 1);
		} else {
			res.put("users", list);
			res.put("total_number", people.size());
			res.put("next_cursor", more ? start + count : 0);
		}
		return res;
	}

	private static int opt(HashMap<String, Object> p, String key, int def) {
		Object v = p.get(key);
		return v == null ? def : Integer.parseInt(String.valueOf(v));
	}
}
