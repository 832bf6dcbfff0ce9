/*
 * Item click listener for the settings list, one action per row position. Row 0 clears the sound
 * and image cache folders. Row 1 toggles day/night mode, saving the flag and recolouring this
 * screen and every view in AppState.viewSlots. Row 2 runs the version check. Rows 3 and 4 open
 * other screens, and row 5 opens an external link in a browser.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import java.io.File;

/**
 * 
 * @describe 列表项点击事件
 */
class SetItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SetActivity	activity;

	SetItemClickListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		switch (position) {
		case 1:
			TextView textView = (TextView) view.findViewById(R.id.setdetails_item_title);
			TextView textView1 = (TextView) view.findViewById(R.id.iv_switch_cursor);
			LinearLayout linearLayout = (LinearLayout) view
					.findViewById(R.id.hibg4_id);
			// Left gravity sets where the switch label starts before the slide animation plays.
			linearLayout.setGravity(Gravity.LEFT);
			Animation animation = AnimationUtils.loadAnimation(this.activity,
					R.anim.day_anim);
			// setFillAfter keeps the label where the animation ends, instead of snapping back.
			animation.setFillAfter(true);
			Animation animation1 = AnimationUtils.loadAnimation(this.activity,
					R.anim.night_anim);
			animation1.setFillAfter(true);
			// AppState.isLoading serves as the night-mode flag here: true means night, so a click
			// flips it and saves the new value through setYeFlag.
			if (AppState.isLoading) {
				AppState.isLoading = false;
				PrefUtils.setYeFlag(this.activity, AppState.isLoading);
				textView.setText("\u767D\u5929\u6A21\u5F0F");

				this.activity.updatelayout
						.setBackgroundResource(R.drawable.backgnd_green);
				textView1.startAnimation(animation);
				textView1.setText("\u767D");
			} else {
				AppState.isLoading = true;
				PrefUtils.setYeFlag(this.activity, AppState.isLoading);
				textView.setText("\u591C\u95F4\u6A21\u5F0F");
				this.activity.updatelayout
						.setBackgroundResource(R.drawable.backgnd_yeblue);
				textView1.startAnimation(animation1);
				textView1.setText("\u591C");
			}
			// Every non-null slot gets the same background as this screen, so open views match the
			// new mode.
			for (int i = 0; i < AppState.viewSlots.length; i++) {
				if (AppState.viewSlots[i] != null) {
					if (AppState.isLoading) {
						AppState.viewSlots[i]
								.setBackgroundResource(R.drawable.backgnd_yeblue);
					} else {
						AppState.viewSlots[i]
								.setBackgroundResource(R.drawable.backgnd_green);
					}
				}
			}
			return;

		case 2:
			// 检查版本更新
			this.activity.getNew();
			return;
		case 3:
			// 联系我们
			this.activity.intent = new Intent(this.activity,YijianActivity.class);
			this.activity.startActivity(this.activity.intent);
			return;
		case 4:
			// 跳转页面
			this.activity.intent = new Intent(this.activity,ChupinfangActivity.class);
			this.activity.startActivity(this.activity.intent);

			return;
		case 5:
			// 跳转360页面
			this.activity.intent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://zhushou.360.cn/detail/index/soft_id/829852?recrefer=SE_D_方言Chat"));
			this.activity.startActivity(this.activity.intent);
			return;
		case 0:
			// Any failure while deleting or updating the label is printed, and the click then
			// ends.
			try {
				PrefUtils.deleteDirectory(new File(
						AppState.getSoundDir() + "/"));
				PrefUtils.deleteDirectory(new File(
						AppState.getImageDir() + "/"));
				TextView tv_filesize = (TextView) this.activity.list
				.getChildAt(position).findViewById(R.id.setdetails_item_info);
				// The size label is reset to "0b" only after both deletes return without throwing.
				tv_filesize.setText("0b");
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			return;
		}
	}
}
