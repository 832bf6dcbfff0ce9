/*
 * Shows search results for the text passed in the "tatle" extra, which also becomes the title. The
 * results appear in a MyListView backed by a Myitem adapter, which is built over an initially
 * empty list, a database helper, the empty-state tip layout and the list view itself. The footer
 * is shown from the start, and SearchPageLoader receives the refresh callbacks; item taps go to
 * SearchItemClickListener and the back bar goes to SearchlistCloseListener. Slot 11 of
 * AppState.viewSlots holds the root, coloured according to AppState.isLoading at creation.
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

public class SearchlistActivity extends Activity {

	LinearLayout button_back = null;
	TextView textTile = null;
	MyListView listView = null;
	Myitem myitem = null;
	DatabaseHelper databaseHelper = null;
	ArrayList arrayList = null;
	LinearLayout tip_layout = null;
	int number = 0;
	int getNumber = 0;
	LinearLayout layout_tatle = null;
	boolean isgetdate = false;
	Handler mHandler = new SearchlistHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		layout_tatle = (LinearLayout) findViewById(R.id.searchlist_root_layout);
		AppState.viewSlots[11] = layout_tatle;
		if (AppState.isLoading) {
			AppState.viewSlots[11].setBackgroundResource(R.color.bg2);
		} else {
			AppState.viewSlots[11].setBackgroundResource(R.color.text_1);
		}
		// Opens the database with the same name and version that SetActivity uses.
		databaseHelper = new DatabaseHelper(SearchlistActivity.this,
				"SOLLERO01", null, DatabaseHelper.VERSION);
		arrayList = new ArrayList();
		textTile = (TextView) findViewById(R.id.textTitle);
		textTile.setText(getIntent().getStringExtra("tatle"));
		button_back = (LinearLayout) findViewById(R.id.layoutBack);
		button_back.setOnClickListener(new SearchlistCloseListener(this));
		listView = (MyListView) findViewById(R.id.search_list_view);
		tip_layout = (LinearLayout) findViewById(R.id.layout_null);
		myitem = new Myitem(SearchlistActivity.this, arrayList,databaseHelper, 1,1,tip_layout,listView);
		listView.setAdapter(myitem);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.showFooter();
		listView.setOnRefursh(new SearchPageLoader(this));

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
