/*
 * Pages the emoji set of XiufangyanActivity. Each page is a grid whose BiaoqingGridviewadapter
 * receives the emoji names and the page index. A page is inflated when the pager asks for it and
 * removed when the pager drops it.
 */
package com.sollero.local.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sollero.local.R;
import com.sollero.local.adapter.BiaoqingGridviewadapter;

class EmojiPagerAdapter extends PagerAdapter {
	final XiufangyanActivity activity;
	
	EmojiPagerAdapter(XiufangyanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Ceiling division of emojiCount by emojisPerPage; e.g. 50 emojis at 21 per page gives 49
		// / 21 + 1 = 3. An emojiCount of 0 gives 1, and emojisPerPage must be above 0.
		return ((activity.emojiCount - 1) / activity.emojisPerPage) + 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View emojiView = LayoutInflater.from(activity).inflate(R.layout.biaoqinggridview, null);
		GridView emojiGrid = (GridView) emojiView.findViewById(R.id.gv_biaoqing);
		emojiGrid.setAdapter(new BiaoqingGridviewadapter(activity.emojiNames, activity, position, activity));
		container.addView(emojiView);
		return emojiView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check pairs views with
		// their objects.
		return view == (object);
		
	}

}
