/*
 * Builds a city selection screen. CityGroupAdapter fills a province list from the table loaded
 * into cityData. A scroll listener and a search box watcher respond to user input, and the back
 * control closes the screen through CityChooseCloseListener.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.AdministrativeRegions;
import com.sollero.local.util.AppState;

import java.util.List;

public class CityChooseActivity extends Activity{
	
	LinearLayout backLayout;
	TextView titleView;
	TextView currentCityView;
	
	ListView provinceList;
	ListView cityList;
	
	/**
	 * Filled from AdministrativeRegions before CityGroupAdapter is built with this activity, so
	 * the table is in place by the time the adapter is constructed.
	 */
	String[][] cityData;
	
	EditText searchBox;
	
	List<String> results;
	CityGroupAdapter cityAdapter;
	
	/**
	 * Starts at -1, which is not a valid list position.
	 */
	int selectedIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_choose_layout);
		
		titleView = (TextView)findViewById(R.id.top_bar_title);
		titleView.setText("定位城市");
		backLayout = (LinearLayout)findViewById(R.id.bar_icon_title);
		backLayout.setOnClickListener(new CityChooseCloseListener(this));
		
		AppState.viewSlots[8] = findViewById(R.id.city_choose_layout);
		if(AppState.isLoading){
			AppState.viewSlots[8].setBackgroundResource(R.color.ye);
		}else{
			AppState.viewSlots[8].setBackgroundResource(R.color.white);
		}
		
		cityData = AdministrativeRegions.getProvinceCityTable();
		
		currentCityView = (TextView)findViewById(R.id.choose_city_location_name);
		
		provinceList= (ListView)findViewById(R.id.list_city);
		cityList = (ListView)findViewById(R.id.list_local_city);
		
		cityAdapter = new CityGroupAdapter(this);
		provinceList.setAdapter(cityAdapter);

		provinceList.setOnScrollListener(new CityScrollListener(this));
		
		searchBox = (EditText)findViewById(R.id.et_city_search);
		// Each text change in the search box goes to CitySearchWatcher, which holds this activity
		// and so can reach results and both lists through their package-visible fields.
		searchBox.addTextChangedListener(new CitySearchWatcher(this));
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
