/*
 * Builds rows for GuanzhuActivity's items and reuses convertView when one is given. Each call sets
 * the action label from the row's flag and wires a new action listener and avatar listener for
 * this position. It also loads the avatar from a cached file or from ImageLoader, and fills in the
 * name. The view fields hold whichever row was bound last.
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

class GuanzhuAdapter extends BaseAdapter {
   ImageView avatarView;
   TextView nameView;
   TextView actionView;
   final GuanzhuActivity activity;


   GuanzhuAdapter(GuanzhuActivity activity) {super();this.activity = activity;
   }

   public int getCount() {
      return activity.items.size();
   }

   public Object getItem(int position) {
      return null;
   }

   public long getItemId(int position) {
      return position;
   }

   public View getView(final int position, View convertView, ViewGroup parent) {
      // A recycled row keeps its old texts, image and listeners, so each is set again below;
      // setOnClickListener replaces the previous listener.
      View view = convertView;
      if (view == null) {
         view = LayoutInflater.from(activity).inflate(R.layout.adapter_fujinuser, null);
      }

      avatarView = (ImageView) view.findViewById(R.id.fujin_user_tupian);
      nameView = (TextView) view.findViewById(R.id.fujin_user_fenxiangming);
      actionView = (TextView) view.findViewById(R.id.fujin_jia);
      actionView.setText(activity.getFollowText(activity.items.get(position).getFlag()));
      // The row's sbh is passed as the target user, and the listener pairs it with the activity's
      // own userId.
      actionView.setOnClickListener(new GuanzhuActionClickListener(activity, activity.items.get(position).getSbh(), position));
      String strImage = "";
      // Pics of 24 or more characters map to a cache file named from their last 24 characters,
      // with / turned into _. Shorter pics, empty ones included, get the default image.
      if (activity.items.get(position).getPic().length() >= 24) {
         String tempname = activity.items.get(position)
               .getPic().replaceAll("/", "_");
         strImage = AppState.getImageDir() + "/Img"
               + tempname.substring(tempname.length() - 24,
               tempname.length()) + ".png";
         // GuanzhuImageCallback looks the view up by tag using the imageUrl it receives, so a late
         // image reaches this row only if that string matches.
         avatarView.setTag(activity.items.get(position).getPic()
               + position);
         File f = new File(strImage);
         // A zero-length file is deleted so that it is fetched again rather than decoded.
         if (f.exists() && f.length() == 0) {
            f.delete();
         }
         if (!f.exists()) {
            activity.bitmapHelper = new ImageLoader(activity, 0);
            Drawable cachedImage = activity.bitmapHelper.loadSizedImageAsync(
                  activity.items.get(position).getPic(), position,
                  new GuanzhuImageCallback(this));
            if (cachedImage == null) {
               avatarView.setImageDrawable(activity.getResources()
                     .getDrawable(R.drawable.user));
            } else {
               avatarView.setImageDrawable(cachedImage);
            }

         } else {
            avatarView.setImageDrawable(Drawable.createFromPath(strImage));
         }

      } else {
         avatarView.setImageDrawable(activity.getResources().getDrawable(
               R.drawable.user));
      }

      if (activity.items.get(position).getUsername().equals("")) {
         nameView.setText("暂无");
      } else {
         nameView.setText(activity.items.get(position).getUsername());
      }


      avatarView.setOnClickListener(new GuanzhuAvatarClickListener(this, position));
      return view;

   }
}
