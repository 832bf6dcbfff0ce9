/*
 * Keeps the intro pager's dot indicators and start button in step with the page. start_index holds
 * the current page and selected_index the page before it.
 */
package com.sollero.local.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollero.local.R;

class KaiqiPageChangeListener implements ViewPager.OnPageChangeListener{

	final KaiqiActivity activity;

	KaiqiPageChangeListener(KaiqiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i){
	}

	@Override
	public void onPageScrolled(int i, float arg1, int arg2) {
		// Each scroll callback shifts start_index into selected_index, unfocuses that dot and
		// focuses page i's dot. When both are the same page, the dot ends focused because focus is
		// set last.
		activity.selected_index = activity.start_index;
		activity.start_index = i;
		activity.vi[activity.selected_index].setBackgroundResource(R.drawable.page_indicator_unfocused);
		activity.vi[activity.start_index].setBackgroundResource(R.drawable.page_indicator_focused);
	}

	@Override
	public void onPageSelected(int id){
		activity.selected_index = activity.start_index;
		activity.start_index = id;
		// The start button shows only on page 2, the third page.
		if(activity.start_index==2){
			activity.start_button.setVisibility(View.VISIBLE);
		}else{
			activity.start_button.setVisibility(View.GONE);
		}
	}
	
}
