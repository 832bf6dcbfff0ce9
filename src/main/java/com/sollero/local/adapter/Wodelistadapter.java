/*
 * Fills rows from parallel titles and icon arrays, each showing a title and an icon. When fromxml
 * is "set", row 0 shows the combined size of the sound and image directories, row 1 shows a
 * day/night switch driven by AppState.isLoading, and every other row gets det2_id back with
 * hibg4_id and the info text cleared.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import java.io.File;

public class Wodelistadapter extends BaseAdapter {
    Context context;
    TextView stop2;
    LinearLayout hibg4_id;
    ImageView det4_id,det2_id;
    String[] titles;
    int[] imgids;
    String fromxml;
    /**
     * imgref must have an entry for each title, since getView indexes both arrays with the same
     * position.
     */
    public Wodelistadapter(Context context, String[] items,int[] imgref,String fromxml) {
        this.context = context;
        this.titles=items;
        this.fromxml=fromxml;
        this.imgids=imgref;
    }

    public int getCount() {
        return titles.length;
    }

    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            
            LayoutInflater mInflater=LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.set_details_item, null);
        }
        stop2=(TextView)convertView.findViewById(R.id.setdetails_item_title);
        stop2.setText(titles[position]);
        det4_id=(ImageView)convertView.findViewById(R.id.setdetail4);
        det2_id=(ImageView)convertView.findViewById(R.id.setdetail2);
        det4_id.setBackgroundResource(imgids[position]);
        hibg4_id=(LinearLayout)convertView.findViewById(R.id.hibg4_id);
        // For any fromxml other than "set", the visibility of det2_id and hibg4_id is left as the
        // reused view had it.
        if(fromxml.equals("set")){
        	if(position==0){
        		det2_id.setVisibility(View.GONE);
        		hibg4_id.setVisibility(View.GONE);
	    		// size starts at 0 and keeps what was summed before an exception, so a failure on
	    		// the image directory still shows the sound directory's size.
	    		long size = 0;
				try {
					size = PrefUtils.directorySize(new File(
							AppState.getSoundDir() + "/"));
					size = size
							+ PrefUtils.directorySize(new File(
									AppState.getImageDir() + "/"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				TextView textsize = (TextView) convertView
						.findViewById(R.id.setdetails_item_info);

				// Below 1024 bytes the unit is b, up to 1024 KB it is KB, and above that whole
				// megabytes; e.g. 3,500,000 bytes is 3417 KB, more than 1024, so 3417/1024 shows
				// 3M by integer division.
				if (size / 1024 > 0) {
					if (size / 1024 > 1024) {
						textsize.setText(size / 1024 / 1024 + "M");
					} else {
						textsize.setText(size / 1024 + "KB");
					}
				} else {
					textsize.setText(size + "b");
				}
        	}else if(position==1){
        		hibg4_id.setVisibility(View.VISIBLE);
        		det2_id.setVisibility(View.GONE);
        		
        		// notify is the same title view as stop2, so the mode label set below replaces
        		// titles[1].
        		TextView notify=(TextView)convertView.findViewById(R.id.setdetails_item_title);
        		TextView mode=(TextView)convertView.findViewById(R.id.iv_switch_cursor);
        		Animation animation_left = AnimationUtils.loadAnimation(context, R.anim.left);
        		animation_left.setFillAfter(true);
        		Animation animation_right = AnimationUtils.loadAnimation(context, R.anim.right);
        		animation_right.setFillAfter(true);
        		// When isLoading is false the switch sits right with 夜间模式 and 白; when it is true
        		// it sits left with 白天模式 and 夜.
        		if (!AppState.isLoading) {
        			hibg4_id.setGravity(Gravity.RIGHT);
        			notify.setText("夜间模式");
        			mode.setText("白");
        		} else {
        			hibg4_id.setGravity(Gravity.LEFT);
        			notify.setText("白天模式");
        			mode.setText("夜");
				}
        	}else{
        		// A row reused from row 0 or 1 gets the plain look back.
        		det2_id.setVisibility(View.VISIBLE);
        		hibg4_id.setVisibility(View.GONE);
        		((TextView) convertView.findViewById(R.id.setdetails_item_info)).setText("");
        	}
        }
        return convertView;
    }
}
