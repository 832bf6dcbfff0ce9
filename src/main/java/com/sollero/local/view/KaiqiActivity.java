/*
 * Runs the start-up guide: a ViewPager over three images, a row of indicator dots with one dot per
 * image, and a start button that goes through OpenMainClickListener. PrefUtils.markNotFirstIn is
 * called as soon as the screen is created, before the button is pressed. The page-change listener
 * and the adapter both receive this activity.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollero.local.R;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.PrefUtils;

public class KaiqiActivity extends Activity {

	ViewPager img_view_pager = null;
	LinearLayout indicator_layout = null;
	Button start_button = null;
	int[] imgs = new int[] { R.drawable.qidong_img_1,
			R.drawable.qidong_img_2, R.drawable.qidong_img_0 };
	View vi[] = new View[imgs.length];
	int start_index = 0;
	int selected_index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ka);
		PrefUtils.markNotFirstIn(this);
		img_view_pager = (ViewPager) findViewById(R.id.image_view_pager);
		indicator_layout = (LinearLayout) findViewById(R.id.layout_indicator);
		start_button = (Button) findViewById(R.id.button_start);
		start_button.setBackgroundResource(R.color.button_chongshi_selector);
		start_button.setOnClickListener(new OpenMainClickListener(this));
		// 8dp is converted to pixels so the dots keep the same physical size on any screen; all
		// dots share this one params object, with 5-pixel margins.
		int indicator_size = DensityUtil.dpToPx(this, 8.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator_size, indicator_size);
		params.setMargins(5, 5, 5, 5);
		for (int i = 0; i < vi.length; ++i) {
			vi[i] = LayoutInflater.from(this).inflate(
					R.layout.indicator_textview, null);
			vi[i].setBackgroundResource(R.drawable.round);
			// Dot 0 starts with the selected drawable, matching the pager's initial page 0.
			if (i == 0) {
				vi[i].setBackgroundResource(R.drawable.activity_main_index_c);
			}
			vi[i].setLayoutParams(params);
			indicator_layout.addView(vi[i]);
		}
		img_view_pager
				.setOnPageChangeListener(new KaiqiPageChangeListener(this));
		ImagePagerAdapter adapter = new ImagePagerAdapter(this);
		img_view_pager.setAdapter(adapter);
	}
}
