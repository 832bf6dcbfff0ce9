// Stand-in for ShareSDK's PlatformDb: the authorized user of a Platform (empty until an action
// authorizes the account the stand-in holds, and again after removeAccount).
package cn.sharesdk.framework;

public class PlatformDb {
	String userName;
	String userIcon;

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
