/*
 * Builds rows for FujinActivity's items. Each getView call inflates a new row and fills the name,
 * time and distance. It takes the avatar from a cached file or from ImageLoader, and attaches an
 * action listener and an avatar listener bound to that position. The view fields are overwritten
 * on every call, so they only hold the row built last.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ImageLoader;

import java.io.File;

class FujinAdapter extends BaseAdapter {
   TextView nameView;
   TextView infoView;
   TextView distanceView;
   TextView actionView;
   ImageView avatarView;
   final FujinActivity activity;
   /**
    * Action code (1 or 4) that FujinActionClickListener sets before each request and
    * FujinFollowHandler reads back to choose its toast.
    */
   int followAction;

   FujinAdapter(FujinActivity activity) { super(); this.activity = activity; }

   public int getCount() {
      return activity.items.size();
   }	
	
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position){
		return position;
	}
		
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(R.layout.adapter_fujinmsg, null);
		nameView = (TextView) view.findViewById(R.id.fujin_fenxiangming);
		infoView = (TextView) view.findViewById(R.id.fujin_fenxiangxinxi);
		distanceView = (TextView) view.findViewById(R.id.fujin_juli);
		avatarView = (ImageView) view.findViewById(R.id.fujin_setimage);
		actionView = (TextView) view.findViewById(R.id.fujin_jia);

		if (activity.items.get(position).getUsername().equals("")) {
			nameView.setText("暂无");
		} else {
			nameView.setText(activity.items.get(position).getUsername());
		}
		infoView.setText(activity.items.get(position).getTime());

		// Below 1000 the raw value is shown with a metre suffix. Otherwise, e.g., 2345 gives
		// 2345/1000 = 2 plus (345/100)*0.1F = 0.3, about 2.3; the second decimal is dropped, not
		// rounded, so 2399 also gives 2.3.
		if (activity.items.get(position).getJuli() < 1000) {
			distanceView.setText(String.valueOf(activity.items.get(position)
					.getJuli()) + "米");
		} else {
			// whole kilometres plus one decimal place
			distanceView.setText(String.valueOf(activity.items.get(position)
					.getJuli() / 1000
					+ (activity.items.get(position).getJuli() % 1000) / 100
					* 0.1F) + "公里");
		}
		String listImg = "";
			if (!activity.items.get(position).getPic().equals("")) {
				// The cache file is named from the last 24 characters of pic, with / turned into
				// _, so shorter pics get the default image.
				if(activity.items.get(position).getPic().length()>=24){
				String tempname = activity.items.get(position)
						.getPic().replaceAll("/", "_");
				listImg = AppState.getImageDir()+ "/Img"
						+ tempname.substring(tempname.length() - 24,
								tempname.length()) + ".png";
				// FujinImageCallback finds the view whose tag equals the imageUrl it receives, so
				// a late image lands here only if that string matches this tag.
				avatarView.setTag(activity.items.get(position).getPic()
						+ position);
				File f = new File(listImg);
				// A zero-length file is deleted so that it is fetched again rather than decoded.
				if (f.exists() && f.length() == 0) {
					f.delete();
				}
				if (!f.exists()) {
					activity.bitmapHelper = new ImageLoader( activity, 0);
					Drawable cachedImage = activity.bitmapHelper.loadSizedImageAsync(
							activity.items.get(position).getPic(),
							position, new FujinImageCallback(this));
					// With a null result the default image shows; any later image arrives only
					// through FujinImageCallback.
					if (cachedImage == null) {
						avatarView
								.setImageDrawable(activity.getResources()
										.getDrawable(R.drawable.user));
					} else {
						avatarView.setImageDrawable(cachedImage);
					}
				} else {
					avatarView.setImageDrawable(Drawable.createFromPath(listImg));
				}
			}else{
				avatarView.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.user));
			}
			}else {
			avatarView.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.user));
		}

		Log.i("---------",String.valueOf(activity.items.get(position).getFlag())+"----");
		activity.setFollowText(actionView, activity.items.get(position).getFlag());
		actionView.setOnClickListener(new FujinActionClickListener(this, position));
		avatarView.setOnClickListener(new FujinAvatarClickListener(this, position));
		return view;
	}
}
