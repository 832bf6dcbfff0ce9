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
		// The old page is kept before currentPage moves, so its dot is unfocused before the new
		// dot is focused.
		activity.selectedIndex = activity.currentPage;
		activity.currentPage = i;
		activity.dots[activity.selectedIndex].setBackgroundResource(R.drawable.page_indicator_unfocused);
		activity.dots[activity.currentPage].setBackgroundResource(R.drawable.page_indicator_focused);
	}

	@Override
	public void onPageSelected(int id){
		activity.selectedIndex = activity.currentPage;
		activity.currentPage = id;
		// The start button appears only on the page at index 2.
		if(activity.currentPage==2){
			activity.startButton.setVisibility(View.VISIBLE);
		}else{
			activity.startButton.setVisibility(View.GONE);
		}
	}
	
}
