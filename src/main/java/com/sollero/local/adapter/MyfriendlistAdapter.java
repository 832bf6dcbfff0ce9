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
import com.sollero.local.util.ImageLoadCallback;
import com.sollero.local.util.ImageLoader;

import java.util.List;

/**
 * Friend rows of MyFriendsActivity: avatar, name and the invite marks f2_iv_addicon1/2.
 */
public class MyfriendlistAdapter extends BaseAdapter {
    Context context;
    List<String> names;
    List<String> pics;
    List<String> ids;
    ListView listView;
    ImageLoader loader;

    public MyfriendlistAdapter(Context context, List<String> names, List<String> pics,
            List<String> ids, ListView listView) {
        this.context = context;
        this.names = names;
        this.pics = pics;
        this.ids = ids;
        this.listView = listView;
        this.loader = new ImageLoader(context, 1);
    }

    public int getCount() {
        return names.size();
    }

    public Object getItem(int position) {
        return names.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myfriend_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.myfriend_item_name)).setText(names.get(position));
        ImageView pic = (ImageView) convertView.findViewById(R.id.myfriend_item_pic);
        pic.setImageResource(R.drawable.user_bg);
        if (pics != null && position < pics.size()) {
            pic.setTag(pics.get(position) + position);
            Drawable drawable = loader.loadSizedImageAsync(pics.get(position), position,
                    new ImageLoadCallback() {
                        public void onDrawableLoaded(Drawable loaded, String tag) {
                            ImageView view = (ImageView) listView.findViewWithTag(tag);
                            if (view != null && loaded != null) {
                                view.setImageDrawable(loaded);
                            }
                        }
                    });
            if (drawable != null) {
                pic.setImageDrawable(drawable);
            }
        }
        return convertView;
    }
}
