/*
 * Shows the feed list for one region, chosen by the "diqu" intent extra. A Myitem adapter backs
 * the list and is given the database helper, the loading layout and the list itself. The list
 * shows its footer and hands refresh to DiquPageListener, and item taps go to
 * DiquItemClickListener. DiquMessageHandler is created with the activity at construction, and
 * page, totalPages and isLastPage hold the paging state.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.myview.MyListView;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;

import java.util.ArrayList;

public class DiquActivity extends Activity {
	
	int diquId;
	TextView titleView;
	
	DatabaseHelper dbHelper;
	
	LinearLayout topLayout, loadingLayout, backLayout;
	
	
	MyListView listView;
	ArrayList items;
	
	Myitem adapter;
	
	int page = 0;
	
	int totalPages = 0;
	
	boolean  isLastPage = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		dbHelper = new DatabaseHelper(this, "SOLLERO01", null, DatabaseHelper.VERSION);
		
		setContentView(R.layout.fenlei);
		
		// Defaults to region 1 when the intent has no "diqu" extra.
		diquId = getIntent().getIntExtra("diqu", 1);
		
		topLayout = (LinearLayout)findViewById(R.id.list_top);
		// Stores the top layout in AppState.viewSlots[18] and tints it ye or white according to
		// AppState.isLoading.
		AppState.viewSlots[18] = topLayout;
		if(AppState.isLoading){
			AppState.viewSlots[18].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[18].setBackgroundResource(R.color.white);
		}
		
		dbHelper = new DatabaseHelper(this, "SOLLERO01", null, DatabaseHelper.VERSION);
		
		items = new ArrayList();
		titleView = (TextView)findViewById(R.id.top_bar_title);
		// Region 13 is titled "其他". Any other id n takes AppState.cityNames[n - 1], so the default
		// id 1 shows cityNames[0].
		if(diquId==13){
			titleView.setText("其他");
		}else{
			titleView.setText(AppState.cityNames[diquId - 1]);
		}
		
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new DiquCloseListener(this));
		
		listView = (MyListView)findViewById(R.id.fenlei_listview);
		loadingLayout = (LinearLayout)findViewById(R.id.fenlei_loading);
		adapter = new Myitem(this, items, dbHelper, 1, 1, loadingLayout, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DiquItemClickListener(this));
		
		listView.showFooter();
		listView.setOnRefursh(new DiquPageListener(this));
		
	}
	
	Handler handler = new DiquMessageHandler(this);
	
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
