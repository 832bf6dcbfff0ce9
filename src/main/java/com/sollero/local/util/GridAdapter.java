/*
 * Lays the recorder's tag names out as list rows of four text cells. Each cell gets a
 * GridItemClickListener holding that tag's index. When that listener replaces recorder.tags and
 * calls notifyDataSetChanged, the rows are rebuilt from the new array.
 */
package com.sollero.local.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollero.local.R;

class GridAdapter extends BaseAdapter {
	int[] itemIds = { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
	TextView[] itemViews = new TextView[itemIds.length];
	final  VoiceRecorder recorder;
	GridAdapter(VoiceRecorder voiceRecorder)
	{
		recorder = voiceRecorder;
	}

	public int getCount() {
		// Rows round up: 34 tags give (33 / 4) + 1 = 9 rows, and 0 tags give 0.
		return recorder.tags.length > 0 ? ((recorder.tags.length -1) / itemIds.length) + 1 : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView,ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, and itemViews is
		// overwritten, so it only holds the cells of the row built last.
		convertView = LayoutInflater.from(recorder.context).inflate(R.layout.main_list, null);
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = (TextView) convertView.findViewById(itemIds[i]);
			// The tag index is row * 4 + cell. For example, row 2, cell 1 is tag 9. Cells past the
			// last tag are hidden.
			if((position * itemIds.length + i < recorder.tags.length))
			{
			itemViews[i].setText(recorder.tags[position * itemIds.length + i]);
			itemViews[i].setOnClickListener(new GridItemClickListener(this,position * itemIds.length + i));
			}
			else
			{
				itemViews[i].setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
