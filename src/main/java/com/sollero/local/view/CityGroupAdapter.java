/*
 * Builds one row per group in cityData for CityChooseActivity. Each row shows the group's first
 * entry as a title above an inner ListView holding the whole group. The inner list is sized to fit
 * its content, so the outer list scrolls it as one block. Taps in the inner list go to
 * CityGroupItemListener together with the group index.
 */
package com.sollero.local.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.adapter.AllCityAdapter;
import com.sollero.local.util.ListViewUtil;

class CityGroupAdapter extends BaseAdapter {
	ListView listView;
	TextView title;
	final CityChooseActivity activity;
	
	CityGroupAdapter(CityChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.cityData.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so each row gets
		// its own inner list and listener.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.all_city_item, null);
		// listView and title refer only to the views of the row built most recently.
		listView = (ListView) view.findViewById(R.id.list_city);
		title = (TextView) view.findViewById(R.id.txt);
		title.setText(activity.cityData[position][0]);
		AllCityAdapter adapter = new AllCityAdapter(
				activity, activity.cityData[position]);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityGroupItemListener(this, position));
		ListViewUtil.fitHeightToContent(listView);
		return view;
	}

}
