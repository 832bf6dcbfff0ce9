/*
 * Shows a pageable list of like messages in a MyListView, backed by a Zanadapter over the items
 * list. The paging state lives in page, totalPages and isLastPage. loadPage requests the current
 * page with a BeizanListHandler that receives the activity and the given type.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.adapter.Zanadapter;
import com.sollero.local.myview.MyListView;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ChatMessage;
import com.sollero.local.util.DatabaseHelper;

import java.util.ArrayList;

public class BeizanActivity extends Activity {
	
	LinearLayout backLayout;
	TextView titleView;
	
	MyListView listView;
	ArrayList<ChatMessage> items;
	Zanadapter adapter;
	
	DatabaseHelper dbHelper;
	
	Intent intent;
	int page = 0;
	int totalPages = 0;
	boolean  isLastPage = false;
	
	void loadPage(final int type){
		// Requests whatever page currently holds. This method does not change page, so two calls
		// without moving page request the same page twice.
		ApiClient.getLikeMessages(page, new BeizanListHandler(this, type));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		dbHelper = dbHelper = new DatabaseHelper(this, "SOLLERO01", null, DatabaseHelper.VERSION);
		setContentView(R.layout.beizan);
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText("被赞");
		backLayout  = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new FinishClickListener(this));
		
		// Stores this screen's top view in AppState.viewSlots[22] and tints it by the same
		// isLoading rule the other screens use.
		AppState.viewSlots[22] = findViewById(R.id.fufu);
		if(AppState.isLoading){
			AppState.viewSlots[22].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[22].setBackgroundResource(R.color.white);
		}
		
		items = new ArrayList();
		listView = (MyListView)findViewById(R.id.beizan_list);
		adapter = new Zanadapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnRefursh(new BeizanPageListener(this));
		listView.setOnItemClickListener(new BeizanItemClickListener(this));
	}
}
