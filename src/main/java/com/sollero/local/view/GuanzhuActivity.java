/*
 * Shows a pageable follow or follower list, chosen by the "type" extra. It reuses the fujin layout
 * and its fenlei_listview list, with a GuanzhuAdapter over this activity. parseResult turns each
 * server page into FeedItems tagged "guanzhu", replacing the list on a first load and appending
 * otherwise. It hides the footer once the page number equals the page count.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanzhuActivity extends Activity {
	
	LinearLayout topLayout;
	TextView titleView;
	LinearLayout backLayout;
	
	/*
	 * 类型,2:关注,其余:粉丝
	 */
	int type;
	
	String typeName;
	
	MyListView listView;
	
	List<FeedItem> items;

	ImageLoader bitmapHelper;
	
	int page = 0;
	
	int totalPages = 0;
	
	boolean  isLastPage = false;
	
	
	GuanzhuAdapter adapter;
	
	
	/**
	 * Returns the label for follow states 0 to 3, and an empty string for any other value.
	 */
	String getFollowText(int followType){
		String style = "";
		switch(followType){
		case 0:
			style = "添加关注";
			break;
		case 1:
			style = "已关注";
			break;
		case 2:
			style = "互相关注";
			break;
		case 3:
			style = "被关注";
			break;
		}
		return style;
	}
	
	void parseResult(JSONObject object, boolean isFirstLoad){
		Log.i("---------------", "1111111111");
		if(isFirstLoad){
			items  = new ArrayList();
			totalPages = 0;
		}
		JSONArray array;
		try{
			totalPages = object.getInt("yeshu");
			page = object.getInt("page");
			// An equal page and "yeshu", such as 4 and 4, mark the end: isLastPage is set and the
			// footer hidden. Nothing here sets the flag back to false.
			if(page == totalPages){
				isLastPage = true;
				listView.hideFooter();
			}
			array = object.getJSONArray("result");
			for(int i=0; i<array.length();++i){
				JSONObject obj = array.getJSONObject(i);
				FeedItem item = new FeedItem(obj, "guanzhu");
				items.add(item);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fujin);
		topLayout = (LinearLayout)findViewById(R.id.fujin);
		type = getIntent().getIntExtra("type", 2);
		userId = getIntent().getStringExtra("sbh");
		// When the intent has no "sbh" extra, userId becomes an empty string, so it is never null
		// after onCreate.
		if(userId == null)
			userId = "";
		Log.i("------------",type+"-----");
		if(type == 2){
			typeName = "关注";
		}else{
			typeName = "粉丝";
		}
		AppState.viewSlots[20] = topLayout;
		if(AppState.isLoading){
			AppState.viewSlots[20].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[20].setBackgroundResource(R.color.white);
		}
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText(typeName);
		
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new GuanzhuBackListener(this));

		items = new ArrayList();
		
		listView = (MyListView)findViewById(R.id.fenlei_listview);
		adapter = new GuanzhuAdapter(this);
		listView.setAdapter(adapter);
		listView.showFooter();
		listView.setOnRefursh(new GuanzhuPagingListener(this));
	}
}
