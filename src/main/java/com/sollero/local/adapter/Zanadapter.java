/*
 * Lists like notices from ChatMessage objects in zan_list_item rows, with the username, 赞了您的语音:
 * and the message text on one line and the time on the other.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.ChatMessage;

import java.util.ArrayList;

public class Zanadapter extends BaseAdapter {
    Context context;
    /**
     * Every element is cast to ChatMessage in getView, so any other type throws
     * ClassCastException.
     */
    ArrayList items;
    TextView textView,textView2;
    public Zanadapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; both text views are set again on every call, so a
        // recycled row shows no old text.
        if (convertView == null) {
            
            LayoutInflater mInflater=LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.zan_list_item, null);
        }
        textView = (TextView) convertView.findViewById(R.id.zanname); 
        textView2 = (TextView) convertView.findViewById(R.id.ztime); 
        textView.setText(((ChatMessage)items.get(position)).getUsername()+"赞了您的语音:"+((ChatMessage)items.get(position)).getText()); 
        textView2.setText(((ChatMessage)items.get(position)).getTime());
        
        return convertView;
    }
}
