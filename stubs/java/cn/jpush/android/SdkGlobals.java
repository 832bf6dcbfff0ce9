// Stand-in for the JPush client's globals (cn.jpush.android.SdkGlobals): the application context,
// set by JPushInterface.init.
package cn.jpush.android;

import android.content.Context;

public class SdkGlobals {
	public static Context appContext;
}
