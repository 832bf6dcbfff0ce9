/*
 * Shows a feedback screen: sets the divider background from the night flag, shows the bound
 * account's name and cached avatar, and wires the back, avatar and submit listeners. Binding ids 2
 * and 4 read account slot 2, and ids 1 and 3 read slot 1. Any other positive id leaves the
 * layout's defaults. The avatar gets a click listener only when the binding id is 0 or less.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

// 意见反馈
public class YijianActivity extends Activity {
	LinearLayout backLayout;
	TextView titleText;
	ImageView avatarImage;
	TextView nameText, submitText, atText;
	EditText feedbackEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		// Slot 15 of the shared AppState.viewSlots holds this divider, and AppState.isLoading
		// picks the night colour.
		AppState.viewSlots[15] = findViewById(R.id.yijian_divider);
		if (AppState.isLoading) {
			AppState.viewSlots[15].setBackgroundResource(R.color.main_bg_night);
		} else {
			AppState.viewSlots[15].setBackgroundResource(R.color.white);
		}
		titleText = (TextView) findViewById(R.id.title_main);
		titleText.setText("意见反馈");
		backLayout = (LinearLayout) findViewById(R.id.bt_channellist);
		backLayout.setOnClickListener(new FeedbackBackListener(this));
		avatarImage = (ImageView) findViewById(R.id.tab_person);
		nameText = (TextView) findViewById(R.id.user_name);
		submitText = (TextView) findViewById(R.id.bt_sendfankui);

		// A binding id above 0 means an account is bound; the name and avatar come from the
		// matching saved slot.
		if (PrefUtils.getBindingId(this) > 0) {
			if (PrefUtils.getBindingId(YijianActivity.this) == 2
					|| PrefUtils.getBindingId(YijianActivity.this) == 4) {
				nameText.setText(PrefUtils.getWeiboName(this, 2));
				Bitmap avatarBitmap = PrefUtils.loadCachedBitmap(PrefUtils
						.getWeiboPic(this, 2));
				avatarImage.setBackgroundDrawable(new BitmapDrawable(
						avatarBitmap));
			} else if (PrefUtils.getBindingId(YijianActivity.this) == 1
					|| PrefUtils.getBindingId(YijianActivity.this) == 3) {
				nameText.setText(PrefUtils.getWeiboName(YijianActivity.this, 1));
				Bitmap avatarBitmap = PrefUtils.loadCachedBitmap(PrefUtils
						.getWeiboPic(YijianActivity.this, 1));
				avatarImage.setBackgroundDrawable(new BitmapDrawable(
						avatarBitmap));
			}
		} else {
			// With no bound account, tapping the avatar goes to FeedbackAvatarListener.
			avatarImage.setOnClickListener(new FeedbackAvatarListener(YijianActivity.this));
		}
		feedbackEdit = (EditText) findViewById(R.id.et_user_fankui);
		submitText.setOnClickListener(new FeedbackSubmitListener(this));
		atText = (TextView) findViewById(R.id.textView1);
		// A fixed mention label shown with the feedback box.
		atText.setText("@乡音小站");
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
