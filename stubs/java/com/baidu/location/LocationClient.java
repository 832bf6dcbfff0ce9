// Stand-in for Baidu location's LocationClient, a device service: no fix is measured or fetched.
// A request, once the client is started, answers on the main thread through each registered
// BDLocationListener with the fix set by setDeviceLocation (a test or the start sets it); with
// none, the answer is TypeCriteriaException ("could not locate").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private static BDLocation deviceLocation;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	/** For a test or the start: where this device is (null: it can't be located). */
	public static void setDeviceLocation(BDLocation location) {
		deviceLocation = location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	/** 0: asked; 1: the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation fix = new BDLocation(deviceLocation, option.needAddress);
		new Handler(Looper.getMainLooper()).post(() -> {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
		});
		return 0;
	}
}
