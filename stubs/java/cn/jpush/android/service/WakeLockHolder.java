// Stand-in for JPush's WakeLockHolder: holds the push client's one wake lock.
package cn.jpush.android.service;

import android.os.PowerManager;

public class WakeLockHolder {
	private static final WakeLockHolder instance = new WakeLockHolder();
	private PowerManager.WakeLock wakeLock;

	public static WakeLockHolder getInstance() {
		return instance;
	}

	public PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}

	public void setWakeLock(PowerManager.WakeLock lock) {
		wakeLock = lock;
	}
}
