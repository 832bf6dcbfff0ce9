// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), the social share and login client.
// Nothing is sent anywhere: each Platform answers from the account that this device holds for it,
// which a test or the start sets with setAccount, addFriend and addFollower.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	/** Sets the account of a platform ("SinaWeibo", "Wechat"...); a null userName removes it. Its friends and followers start empty. */
	public static void setAccount(String platform, String userName, String userIcon, String description) {
		Platform p = getPlatform(null, platform);
		p.userName = userName;
		p.userIcon = userIcon;
		p.description = description;
		p.friends.clear();
		p.followers.clear();
		p.removeAccount();
	}

	/** Adds someone the account follows: name is the account name used in "@name", nick the name shown. */
	public static void addFriend(String platform, String name, String nick, String icon) {
		getPlatform(null, platform).friends.add(new String[] { name, nick, icon });
	}

	/** Adds someone who follows the account. */
	public static void addFollower(String platform, String name, String nick, String icon) {
		getPlatform(null, platform).followers.add(new String[] { name, nick, icon });
	}
}
