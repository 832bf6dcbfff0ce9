// Stand-in for JPush's client configuration (cn.jpush.android.PushConfig): the settings the push
// client's device code reads, empty until something sets them.
package cn.jpush.android;

public class PushConfig {
	public static String deviceExtra;
	public static String requiredSetting;
}
