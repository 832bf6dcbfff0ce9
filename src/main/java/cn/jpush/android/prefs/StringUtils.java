package cn.jpush.android.prefs;

final class StringUtils {

	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** A UUID as an id: its hex digits without the dashes. */
	static String toIdString(String uuid) {
		return uuid.replace("-", "");
	}
}
