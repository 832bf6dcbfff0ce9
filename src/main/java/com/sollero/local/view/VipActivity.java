/*
 * Shop screen for VIP terms and points packages. It lays out six item tiles, each with a
 * VipPurchaseClickListener carrying its tile index, wires the back header and the code entry text,
 * and adds a banner ad view at the bottom. itemNames and itemPrices hold one entry per tile in
 * tile order, while itemDurations has three entries.
 */
package com.sollero.local.view;

import com.sollero.local.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.obnovex.adsdk.ZKMMAdView;

public class VipActivity extends Activity {
	LinearLayout headerLayout;
	TextView titleText, payText;
	int[] itemIds = new int[] { R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five, R.id.layout_six };
	LinearLayout[] itemLayouts = new LinearLayout[itemIds.length];
	String[] itemNames = { "方言ChatVIP会员一个月", "方言ChatVIP会员半年", "方言ChatVIP会员一年", "方言600积分", "方言3600积分", "方言7200积分" };
	String[] itemPrices = { "6.00", "30.00", "50.00", "6.00", "30.00", "50.00" };
	int[] itemDurations = new int[] { 600, 3600, 7200 };
	int selectedItem = 0;
	RelativeLayout adContainer;
	EditText codeInput;
	ImageView couponIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipshop);

		// Slot 13 of AppState.viewSlots gets the light background while AppState.isLoading is true
		// and the normal one otherwise.
		AppState.viewSlots[13] = findViewById(R.id.tipviewend);
		if (AppState.isLoading) {
			AppState.viewSlots[13].setBackgroundResource(R.drawable.ad_bg_tall_light);
		} else {
			AppState.viewSlots[13].setBackgroundResource(R.drawable.ad_bg_tall);
		}

		this.titleText = (TextView) findViewById(R.id.text_title);
		this.titleText.setText("开通VIP");
		this.headerLayout = (LinearLayout) findViewById(R.id.top_lay);
		this.headerLayout.setOnClickListener(new VipCloseClickListener(this));

		this.payText = (TextView) findViewById(R.id.text_dache);
		this.codeInput = (EditText) findViewById(R.id.timedate);
		this.couponIcon = (ImageView) findViewById(R.id.day_sign);

		for (int i = 0; i < this.itemLayouts.length; i++) {
			this.itemLayouts[i] = (LinearLayout) this.findViewById(this.itemIds[i]);
			// Each tile is sized through LayoutUtils with the arguments 3, 1 and -30 before its
			// listener is set.
			LayoutUtils.setSizeByScreen(this, this.itemLayouts[i], 3, 1, -30);
			this.itemLayouts[i].setOnClickListener(new VipPurchaseClickListener(this, i));
		}
		this.payText.setOnClickListener(new VipCodeClickListener(this));

		this.adContainer = (RelativeLayout) this.findViewById(R.id.ad);
		RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The banner is set to match the screen width and added centred horizontally with
		// wrap-content size; its events go to AdEventListener.
		ZKMMAdView.setBannerMatchScreenWidth(true);
		ZKMMAdView adView = new ZKMMAdView(this,
				"YOUR_ZKMM_APP_ID", false, 40);
		adView.setListener(new AdEventListener(this));
		this.adContainer.addView(adView, adLayout);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
