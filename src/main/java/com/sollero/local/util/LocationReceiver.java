/*
 * Receives location fixes from the Baidu location SDK, logs their details and stores them through
 * PrefUtils. Network-based fixes also record the located city. When no address has been chosen
 * yet, a network fix adopts its city as the chosen address, saves the region id of the matching
 * province and updates the Fragment4 and Fragment5 labels. The fix itself is saved with
 * saveLocation whatever its type.
 */
package com.sollero.local.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;

public class LocationReceiver implements BDLocationListener {

	Context context;

	public LocationReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		Log.i("---------------", "sasasas");
		// Only GPS fixes add speed, satellites and direction to the log; only network fixes touch
		// the saved address.
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
		}

		else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			Log.i("-------------", location.getAddrStr() + location.getCity()
					+ location.getDistrict() + location.getStreet()
					+ location.getStreetNumber());
			Log.i("-------------", location.getProvince()+"---");

			// An empty saved address means no city has been chosen yet. Only then does a fix set
			// the address, region id and labels, so a hand-picked city is never overwritten here.
			if ("".equals(PrefUtils.getAddress(context))) {
				PrefUtils.saveAddress(context, location.getCity());
				// Every province name contained in location.getProvince() saves its mapIndexes
				// entry, with no break, so the last match wins. If nothing matches, the region id
				// stays as it was.
				for (int i = 0; i < AdministrativeRegions.getProvinceNames().length; i++) {
					if (location.getProvince().indexOf(
							AdministrativeRegions.getProvinceNames()[i]) > -1) {
						PrefUtils.saveRegionId(context, AppState.mapIndexes[i]);
					}
				}
				if (Fragment5.nameText!=null) {
					Fragment5.nameText.setText(location.getCity());
				}
				if (null != Fragment4.headerView&& Fragment4.headerView.addressText!=null) {
					Fragment4.headerView.addressText.setText(location.getCity());
				}
				
			}
			// Saved on every network fix, even when a chosen address exists, so the dialog's
			// locate shortcut always sees the latest city.
			PrefUtils.saveLocationAddress(context, location.getCity());
		}

		PrefUtils.saveLocation(context, location);
		Log.i("BaiduLocationApiDem", sb.toString());
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}

}
