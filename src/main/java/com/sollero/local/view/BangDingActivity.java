/*
 * Shows the account binding screen: a list of binding entries built from the icon and name arrays,
 * a fixed title and a back control. List taps go to BindItemClickListener and the back control to
 * BangDingCloseClickListener, and both are given this activity. BindingHandler is created with the
 * activity at construction, before onCreate runs.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.BangDingadapter;
import com.sollero.local.util.AppState;

public class BangDingActivity extends Activity {
	
	LinearLayout backLayout;
	ListView listView;
	int[]  icons = {R.drawable.qq, R.drawable.qzone,R.drawable.weixin,R.drawable.sina};
	TextView titleView;
	String[] names = {"新浪微博", "腾讯微博"};
	String[] keys = {"SinaWeibo", "TencentWeibo"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding);
		
		// Stores the top view in AppState.viewSlots[17], a slot no other activity here uses. It is
		// tinted with R.color.ye when AppState.isLoading is set, and white otherwise.
		AppState.viewSlots[17] = findViewById(R.id.binding_upper);
		if(AppState.isLoading){
			AppState.viewSlots[17].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[17].setBackgroundResource(R.color.white);
		}
		
		listView = (ListView)findViewById(R.id.binding_exisiting_list);
		adapter = new BangDingadapter(this, icons, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BindItemClickListener(this));
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText("账号绑定");
		
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new BangDingCloseClickListener(this));
	}
	
	BangDingadapter adapter;
	
	Handler handler = new BindingHandler(this);
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
