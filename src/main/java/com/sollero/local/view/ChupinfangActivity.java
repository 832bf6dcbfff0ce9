/*
 * Displays the static activity_chupinfang layout under a titled top bar. Its back control is
 * handled by ChupinfangCloseListener, and the activity reports pause and resume to the Umeng
 * analytics agent.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.AppState;

public class ChupinfangActivity extends Activity {
	
	TextView titleView;
	LinearLayout backLayout;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chupinfang);
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText("出品方");
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new ChupinfangCloseListener(this));
		
		// Keeps the top bar root in AppState.viewSlots[7]. It is colored R.color.ye while
		// AppState.isLoading is true, and white otherwise.
		AppState.viewSlots[7] = findViewById(R.id.top_bar_root);
		if(AppState.isLoading){
			AppState.viewSlots[7].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[7].setBackgroundResource(R.color.white);
		}
	}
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
