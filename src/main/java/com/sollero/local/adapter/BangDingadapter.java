/*
 * Adapter for the account binding list. For each platform row it reads the saved binding id from
 * PrefUtils and draws the row one of two ways. A bound row shows the account name and an unbind
 * action on a gray box. An unbound row shows a bind action on a green box.
 */
package com.sollero.local.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;

/**
 * Account binding rows, one per platform name (row 0 Sina, row 1 Tencent). icons holds two per
 * row: icons[2 * row] unbound, icons[2 * row + 1] bound. A row counts as bound by the same test
 * the row's click uses, and then shows the bound account's name.
 */
public class BangDingadapter extends BaseAdapter {
    Activity activity;
    int[] icons;
    String[] names;

    public BangDingadapter(Activity activity, int[] icons, String[] names) {
        this.activity = activity;
        this.icons = icons;
        this.names = names;
    }

    public int getCount() {
        return names.length;
    }

    public Object getItem(int item) {
        return names[item];
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.bangding_item, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.bd_iv_icon1);
        TextView nameText = (TextView) convertView.findViewById(R.id.bd_tv_name);
        TextView bindName = (TextView) convertView.findViewById(R.id.bd_tv_bindname);
        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.bd_layout_right);
        TextView actionText = (TextView) convertView.findViewById(R.id.bd_tv_status);
        nameText.setText(names[position]);
        int bindingId = PrefUtils.getBindingId(activity);
        // Maps the binding id to a row: 1 gives (1+1)%2 = 0 (Sina), 2 gives 3%2 = 1 (Tencent); 0
        // or less means nothing is bound, so every row takes the else branch.
        if (bindingId > 0 && (bindingId + 1) % 2 == position) {
            icon.setBackgroundResource(icons[position * 2 + 1]);
            // The account name is looked up by row + 1, so row 0 reads slot 1 and row 1 reads slot
            // 2.
            bindName.setText(PrefUtils.getWeiboName(activity, position + 1));
            bindName.setVisibility(View.VISIBLE);
            actionText.setText("取消绑定");
            actionText.setTextColor(activity.getResources().getColor(R.color.banegding));
            container.setBackgroundResource(R.drawable.shape_bd_gray);
        } else {
            icon.setBackgroundResource(icons[position * 2]);
            bindName.setVisibility(View.GONE);
            actionText.setText("绑定");
            actionText.setTextColor(activity.getResources().getColor(R.color.text_normal));
            container.setBackgroundResource(R.drawable.shape_bd_green);
        }
        return convertView;
    }
}
