// Stand-in for Baidu location's BDLocationListener: where LocationClient delivers a fix.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
