/*
 * Shows a pageable nearby list. onCreate starts location updates through PrefUtils with the
 * application context and sets up a FujinAdapter over this activity. parseResult turns each server
 * page into FeedItems tagged "fujin". FujinPagingListener receives the list's refresh calls, and
 * page, totalPages and isLastPage carry the paging state between loads.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.myview.MyListView;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ImageLoader;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FujinActivity extends Activity {
	
	TextView titleView;
	LinearLayout backLayout;
	MyListView listView;
	LinearLayout topLayout;
	FujinAdapter adapter;

	ImageLoader bitmapHelper;

	List<FeedItem> items;
	
	int page = 0;
	
	int totalPages = 0;
	
	boolean  isLastPage = false;
	
	/**
	 * Maps follow states 0 to 3 to their labels. Any other value leaves the view's text as it was.
	 */
	void setFollowText(TextView tv, int followType){
		switch(followType){
		case 0:
			tv.setText("添加关注");
			break;
		case 1:
			tv.setText("已关注");
			break;
		case 2:
			tv.setText("互相关注");
			break;
		case 3:
			tv.setText("被关注");
			break;
		}
		
	}
	
	
	/**
	 * "yeshu" is stored as the total page count and "page" as the current page. A first load
	 * replaces items; later loads append. isLastPage is only ever set to true here. On a
	 * JSONException, items added before it stay in the list.
	 */
	void parseResult(JSONObject object, boolean isFirstLoad){
		Log.i("---------------", "1111111111");
		if(isFirstLoad){
			// Assigns a new list object on a first load, so anything still holding the old list
			// reference will not see the new rows.
			items  = new ArrayList();
			// Resets totalPages, but "yeshu" overwrites it at once. It stays 0 only if reading
			// "yeshu" throws.
			totalPages = 0;
		}
		JSONArray array;
		try{
			totalPages = object.getInt("yeshu");
			page = object.getInt("page");
			// For example, page 3 with yeshu 3 marks the last page, while page 2 with yeshu 3
			// leaves the flag as it was.
			if(page == totalPages){
				isLastPage = true;
			}
			array = object.getJSONArray("result");
			for(int i=0; i<array.length();++i){
				JSONObject obj = array.getJSONObject(i);
				FeedItem item = new FeedItem(obj, "fujin");
				items.add(item);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fujin);
		
		topLayout = (LinearLayout)findViewById(R.id.fujin);
		AppState.viewSlots[19] = topLayout;
		if(AppState.isLoading){
			AppState.viewSlots[19].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[19].setBackgroundResource(R.color.white);
		}
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText("附近的人");
		
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new FujinBackListener(this));
		
		items = new ArrayList();
		PrefUtils.startLocation(this.getApplicationContext());
		
		listView = (MyListView)findViewById(R.id.fenlei_listview);
		adapter = new FujinAdapter(this);
		listView.setAdapter(adapter);
		listView.showFooter();
		listView.setOnRefursh(new FujinPagingListener(this));
	
	}
}
