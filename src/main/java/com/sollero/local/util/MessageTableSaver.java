package com.sollero.local.util;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;

import com.sollero.local.myview.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker thread that parses the json "result" array into FeedItems and inserts ids not yet in
 * tableName. It then hands all items to ListUpdateHandler.
 */
public class MessageTableSaver extends Thread {

	JSONObject json;
	int type;
	DatabaseHelper database;
	ArrayList list;
	MyListView listView;
	BaseAdapter adapter;
	String tableName;
	ArrayList pending = null;
	int mode = 1;
	
	/**
	 * The no-argument Handler binds to the constructing thread's Looper. Build this object on the
	 * UI thread so list updates run there.
	 */
	Handler uiHandler = new ListUpdateHandler(this);
	
	public MessageTableSaver(JSONObject json, int type, DatabaseHelper database, ArrayList list, 
			MyListView listView, BaseAdapter adapter, String tableName, int mode) {
		this.json = json;
		this.type = type;
		this.database = database;
		this.list = list;
		this.listView = listView;
		this.adapter = adapter;
		this.mode = mode;
		this.tableName = tableName;
		pending = new ArrayList();
	}

	@Override
	public void run() {
		super.run();

		Log.i("--------------", json.toString() + "----------");
		

		try {
			JSONArray array = json.getJSONArray("result");

			for (int i = 0; i < array.length(); i++) {
				JSONObject pjson = array.getJSONObject(i);
				FeedItem item;
				if (type == 0) {
					item = new FeedItem(pjson, type, 0);
				} else {
					item = new FeedItem(pjson, type);
				}

				// store the item only if the table does not have it yet
				Cursor cursor = database.queryById(tableName, item.getId());
				if (cursor.getCount() == 0) {
					database.insert(tableName, item);
				}
				if (cursor != null) {
					cursor.close();
				}

				// Every parsed item is added to pending, including ones the table already had.
				pending.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even when the reply could not be read, so the list still ends its refresh or
		// load-more, with the items read before the fault.
		uiHandler.sendEmptyMessage(0);
	}
}
