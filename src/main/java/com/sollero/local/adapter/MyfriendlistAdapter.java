/*
 * Friend list adapter. Each row gets the friend's name and the default user icon first. The avatar
 * then comes from a local png when one exists. Otherwise it comes from ImageLoader, which may
 * return a cached drawable at once or deliver it later through TagImageCallback.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Friends of a bound Weibo account: avatar, name and the invite marks f2_iv_addicon1/2 per row.
 * An avatar not yet in the image directory is fetched, and TagImageCallback sets it on the row
 * whose avatar still carries the tag pic + position.
 */
public class MyfriendlistAdapter extends BaseAdapter {
    Context context;
    List<String> names;
    List<String> pics;
    List<String> ids;
    ListView listView;
    ImageLoader imageLoader;

    public MyfriendlistAdapter(Context context, List<String> names, List<String> pics, List<String> ids, ListView listView) {
        this.context = context;
        this.names = names;
        this.pics = pics;
        this.ids = ids;
        this.listView = listView;
    }

    public int getCount() {
        // names sets the row count; pics and ids are read at the same position and must be at
        // least as long.
        return names.size();
    }

    public Object getItem(int item) {
        return ids.get(item);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myfriend_list_item, null);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.myfriend_item_pic);
        ((TextView) convertView.findViewById(R.id.myfriend_item_name)).setText(names.get(position));
        String pic = pics.get(position);
        // Tagging with pic plus position lets a late async result be matched to this row even
        // after the view is recycled for another friend.
        avatar.setTag(pic + position);
        // The default icon goes on first so a recycled row does not keep the previous friend's
        // avatar while loading.
        avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.user_icon));
        // Picture strings of 24 characters or fewer keep the default icon.
        if (pic.length() > 24) {
            String key = pic.replaceAll("/", "_");
            // The file name uses the last 24 characters of pic with slashes turned to underscores;
            // a 30-character pic uses key.substring(6).
            File file = new File(AppState.getImageDir() + "/Img" + key.substring(key.length() - 24) + ".png");
            // An empty file counts as missing and is loaded again.
            if (file.exists() && file.length() > 0) {
                avatar.setImageDrawable(Drawable.createFromPath(file.getPath()));
            } else {
                imageLoader = new ImageLoader(context, 0);
                Drawable cached = imageLoader.loadSizedImageAsync(pic, position, new TagImageCallback(this));
                if (cached != null) {
                    avatar.setImageDrawable(cached);
                }
            }
        }
        return convertView;
    }
}
