/*
 * Shows one category's feed. It first fills the list from that category's local table, then asks
 * the server for page 1 through FenleiLoadHandler. The category id is the "id" extra plus 4 and
 * picks both the table name and the request. page, totalPages and isLastPage hold paging state,
 * and the database helper opened here is closed in onDestroy.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.myview.MyListView;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.FeedItem;

import java.util.ArrayList;

public class FenleiActivity extends Activity {
	TextView titleView;
	DatabaseHelper dbHelper;
	int typeId;
	MyListView listView;
	Myitem adapter;
	
	LinearLayout  topLayout, backLayout;
	public LinearLayout  loadingLayout;
	
	ArrayList items;
	
	int page = 0;
	
	int totalPages = 0;
	
	boolean  isLastPage = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenlei);
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText(getIntent().getStringExtra("tatle"));
		
		typeId = getIntent().getIntExtra("id", 0);
		// Offsets the extra by 4, so id 2 becomes type 6 and reads "messageTable6". With no extra,
		// the type is 4.
		typeId += 4;
		
		dbHelper = new DatabaseHelper(this, "SOLLERO01", null, DatabaseHelper.VERSION);
		
		items = new ArrayList();
		if(items.size() == 0){
			Cursor cursor = dbHelper.queryTable("messageTable" +typeId);
			if(cursor!=null){
				// On an empty cursor, moveToFirst leaves it after the last row, so the loop never
				// runs and the list starts empty.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					// Reads the columns in the order 0, 3, 1, 2, 4, 6, 5, 7, 9, 10, 11, 14, 12 to
					// match the FeedItem constructor. Columns 8 and 13 are not read.
					FeedItem item = new FeedItem(cursor.getLong(0), cursor.getInt(3), 
							cursor.getString(1), cursor.getString(2), 
							cursor.getInt(4), 
							cursor.getInt(6), cursor.getInt(5), 
							cursor.getInt(7), cursor.getString(9), 
							cursor.getInt(10), cursor.getString(11), cursor.getString(14),cursor.getInt(12)
							);
					item.type = typeId;
					items.add(item);
					cursor.moveToNext();
				}
			}
			if(cursor!=null){
				cursor.close();
			}
		}
		
		listView = (MyListView)findViewById(R.id.fenlei_listview);
		loadingLayout = (LinearLayout)findViewById(R.id.fenlei_loading);
		adapter = new Myitem(this, items, dbHelper, 1, typeId, loadingLayout, listView);
		listView.setAdapter(adapter);
		// Sends the request after the adapter is set, so the cached rows are already in the
		// adapter when it goes out.
		ApiClient.getCategoryPage(typeId,1, new FenleiLoadHandler(this));	
		listView.setOnItemClickListener(new FenleiItemClickListener(this));
		
		listView.showFooter();
		listView.setOnRefursh(new FenleiPageListener(this));
		topLayout = (LinearLayout)findViewById(R.id.list_top);
		AppState.viewSlots[4] = topLayout;
		if(AppState.isLoading){
			AppState.viewSlots[4].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[4].setBackgroundResource(R.color.white);
		}
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new FenleiBackListener(this));
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(dbHelper!=null){
			dbHelper.close();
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
