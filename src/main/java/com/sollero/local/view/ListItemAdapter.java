/*
 * Shows each fan of a Wodefenshi screen as a row with an avatar and a nickname, reading the
 * owner's parallel nameList and avatarList. An avatar comes from a cached PNG in the app image
 * directory when one exists. Otherwise an ImageLoader fetches it, and its callback fills the row
 * later by tag.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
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

class ListItemAdapter extends BaseAdapter {

	/**
	 * These fields are shared across calls and hold only the views of the row being bound.
	 */
	ImageView imageView;
	TextView textView;
	final Wodefenshi owner;
	
	ListItemAdapter(Wodefenshi w){
		owner = w;
	}
	@Override
	public int getCount() {
		// The row count comes from nameList, and avatarList must be at least as long because
		// getView indexes both lists by position.
		return owner.nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(
					R.layout.item_fans, null);
		}

		imageView = (ImageView) convertView.findViewById(R.id.friend_icon);
		textView = (TextView) convertView.findViewById(R.id.friend_nick);

		// Avatar strings shorter than 24 characters get the default image. Longer ones map to a
		// cache file named from their last 24 characters after slashes become underscores. For
		// example, one ending in "/p/12345678901234567890.jpg" gives
		// Img12345678901234567890.jpg.png.
		if (owner.avatarList.get(position).length() >= 24) {
			String temp = owner.avatarList.get(position).replaceAll("/", "_");
			String currentImgPath = AppState.getImageDir()
					+ "/Img"
					+ temp.substring(temp.length() - 24,
							temp.length()) + ".png";

			// The tag is the URL plus the position, so two rows with the same avatar still get
			// distinct tags for ImageLoadedCallback to find.
			imageView.setTag(owner.avatarList.get(position) + position);
			File currentImageFile = new File(currentImgPath);
			// A zero-length file is a broken cache entry, and deleting it makes the next check
			// fall through to a fresh load.
			if (currentImageFile.exists()
					&& currentImageFile.length() == 0){
				currentImageFile.delete();
			}
			if (!currentImageFile.exists()) {
				// Each uncached row replaces owner.pageLoader with a new ImageLoader.
				owner.pageLoader = new ImageLoader(owner, 0);
				Drawable thumb = owner.pageLoader.loadSizedImageAsync(
						owner.avatarList.get(position), position,
						new ImageLoadedCallback(this));
				// Null means the image is still loading, so the default avatar shows until the
				// callback replaces it.
				if (thumb == null) {
					imageView.setImageDrawable(owner.getResources().getDrawable(
							R.drawable.user_bg));
				} else {
					imageView.setImageDrawable(thumb);
				}
			} else {
				Drawable drawable = Drawable.createFromPath(currentImgPath);
				imageView.setImageDrawable(drawable);
			}
		} else {
			imageView.setImageDrawable(owner.getResources().getDrawable(
					R.drawable.user_bg));
		}

		textView.setText(owner.nameList.get(position));
		return convertView;
	}
}
