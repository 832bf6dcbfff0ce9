/*
 * A province-and-city picker dialog with two linked wheels. onCreate fills the province wheel from
 * AdministrativeRegions and registers a CityWheelListener, so each province change reloads the
 * city wheel. The confirm, cancel and locate listeners read this dialog's package-visible fields
 * (context, wheels, cityData) directly. It also starts location lookup and, when a located address
 * is already stored, offers it as a tappable shortcut.
 */
package com.sollero.local.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.adapter.ArrayWheelAdapter;
import com.sollero.local.myview.WheelView;

public class ActionSheetDialog extends AlertDialog {

	Context context;

	WheelView provinceWheel;

	WheelView cityWheel;

	TextView locationText;

	Button confirmButton;
	Button cancelButton;

	// 省份数据
	String[] provinceData;

	String[][] cityData;

	public ActionSheetDialog(Context context) {
		super(context);
		setContext(context);

	}

	void setContext(Context mcontext) {
		this.context = mcontext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.action_sheet_base);

		locationText = (TextView) findViewById(R.id.location_text);
		provinceWheel = (WheelView) findViewById(R.id.province_wheel);
		cityWheel = (WheelView) findViewById(R.id.city_wheel);
		
		// context is cast to Activity, so the dialog must be built with an Activity or this throws
		// ClassCastException.
		LayoutUtils.setWidthByScreen((Activity) context, provinceWheel, 2, 1);
		LayoutUtils.setWidthByScreen((Activity) context, cityWheel, 2, 1);

		confirmButton = (Button) findViewById(R.id.ok_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		// Rows of cityData are indexed by province position, so row i must hold the cities of
		// provinceData[i].
		cityData = AdministrativeRegions.getProvinceCityTable();
		provinceData = AdministrativeRegions.getProvinceNames();

		provinceWheel.setVisibleItems(5);
		provinceWheel.setAdapter(new ArrayWheelAdapter(provinceData));

		cityWheel.setVisibleItems(5);

		provinceWheel.addChangingListener(new CityWheelListener(this));
		provinceWheel.setCurrentItem(provinceData.length / 2);

		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		cancelButton.setOnClickListener(new CancelClickListener(this));

		PrefUtils.startLocation(context);

		// An empty stored location address means no fix has been saved yet; the text is then
		// informational and gets no click listener.
		if (!PrefUtils.getLocationAddress(context).equals("")) {
			locationText.setText("当前定位城市为："+PrefUtils.getLocationAddress(context));
			locationText.setOnClickListener(new LocateClickListener(this));
		} else {
			locationText.setText("没有取到定位的信息");
		}

	}
}
