/*
 * Builds the points screen: it shows two counters from AppState, three tappable items, an action
 * button and the bound account's name and picture. Each handler is a separate listener class that
 * receives this activity, and each item's listener also receives the item index. The root view
 * goes into a shared slot of AppState.viewSlots and gets one of two backgrounds depending on
 * AppState.isLoading. Analytics sessions open in onResume and close in onPause.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.PrefUtils;

public class JifenActivity extends Activity {

	TextView text_title = null;
	LinearLayout layout_back = null;
	ImageView bind_iamge = null;
	TextView bind_text = null;
	Button button_action = null;
	EditText input_code = null;
	TextView chance_count = null;

	TextView Jifen = null;
	/**
	 * The position of an id in this array is the index handed to that item's
	 * JifenExchangeClickListener; item_layouts is sized from this array, so the two always have
	 * the same length.
	 */
	int[] item_id = { R.id.jifen_item_1, R.id.jifen_item_2,
			R.id.jifen_item_3, };
	LinearLayout[] item_layouts = new LinearLayout[item_id.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen);
		text_title = (TextView) findViewById(R.id.textTitle);
		text_title.setText("积分");
		layout_back = (LinearLayout) findViewById(R.id.layoutBack);
		layout_back.setOnClickListener(new JifenBackListener(this));
		input_code = (EditText) findViewById(R.id.jifen_input_code);
		chance_count = (TextView) findViewById(R.id.jifen_chance_count);
		// Both counters are read once at creation, and nothing in this class refreshes them
		// afterwards.
		chance_count.setText(String.valueOf(AppState.pinCardCount));
		button_action = (Button) findViewById(R.id.jifen_button_action);
		// Slot 9 of the shared array holds this screen's root, and the value of AppState.isLoading
		// at creation decides between bg2 and text_1.
		AppState.viewSlots[9] = findViewById(R.id.jifen_main_layout);
		if (AppState.isLoading) {
			AppState.viewSlots[9].setBackgroundResource(R.color.bg2);
		} else {
			AppState.viewSlots[9].setBackgroundResource(R.color.text_1);
		}
		for (int i = 0; i < item_layouts.length; i++) {
			item_layouts[i] = (LinearLayout) findViewById(item_id[i]);
			item_layouts[i].setOnClickListener(new JifenExchangeClickListener(this,i));
			LayoutUtils.setSizeByScreen(JifenActivity.this, item_layouts[i], 3,
					1, -30);
		}
		Jifen = (TextView) findViewById(R.id.jifen_count);
		Jifen.setText(String.valueOf(AppState.retryCount));
		bind_iamge = (ImageView) findViewById(R.id.jifen_source_bg);
		bind_text = (TextView) findViewById(R.id.jifen_source);
		// Binding ids 2 and 4 show account 2's name and cached picture, and 1 and 3 show account
		// 1's; any other positive id leaves both views untouched, while an id of zero or less
		// turns the picture into a bind button instead.
		if (PrefUtils.getBindingId(JifenActivity.this) > 0) {
			if (PrefUtils.getBindingId(JifenActivity.this) == 2
					|| PrefUtils.getBindingId(JifenActivity.this) == 4) {
				bind_text.setText(PrefUtils.getWeiboName(JifenActivity.this, 2));
				Bitmap bitmap = PrefUtils.loadCachedBitmap(PrefUtils
						.getWeiboPic(JifenActivity.this, 2));
				bind_iamge.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else if (PrefUtils.getBindingId(JifenActivity.this) == 1
					|| PrefUtils.getBindingId(JifenActivity.this) == 3) {
				bind_text.setText(PrefUtils.getWeiboName(JifenActivity.this, 1));
				Bitmap bitmap = PrefUtils.loadCachedBitmap(PrefUtils
						.getWeiboPic(JifenActivity.this, 1));
				bind_iamge.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		} else {
			bind_iamge.setOnClickListener(new JifenBindClickListener(
					JifenActivity.this));
		}
		button_action.setOnClickListener(new PointsExchangeListener(this));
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
