/*
 * Supplies the intro ViewPager with one page per drawable id in activity.imgs. The page count is
 * the array length, and the ImageView itself serves as the page key.
 */
package com.sollero.local.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Each page is built on demand as a full-size ImageView from activity.imgs.
 */
class ImagePagerAdapter extends PagerAdapter{
	final KaiqiActivity activity;

	ImagePagerAdapter(KaiqiActivity activity) {
		this.activity = activity;
	}
	@Override
    public int getCount() {
        return activity.imgs.length;
    }

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself, so a reference comparison is enough to match a
		// page to its key.
		return arg0 == arg1;
	}
	
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());  
        view.setBackgroundResource(activity.imgs[position]);  
        // FILL_PARENT in both directions makes each image fill the pager.
        container.addView(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);  
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {   
        // The pager calls this for pages it drops, so only the pages it keeps stay attached to the
        // container.
        container.removeView((View)object);
    }
}
