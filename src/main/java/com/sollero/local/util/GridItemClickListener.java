package com.sollero.local.util;

import android.view.View;
import android.view.View.OnClickListener;

import com.sollero.local.R;

class GridItemClickListener implements OnClickListener
{
	private final int position;
	final GridAdapter adapter;
	GridItemClickListener(GridAdapter gridAdapter,int pos)
	{
		adapter = gridAdapter;
	      position = pos;
	}
	@Override
	public void onClick(View v) 
	{
		
		// getCount() is 2 for 5–8 tags and 8 for 29–32 tags. Positions 7 and 31 are the last cell
		// in each case, used here to switch lists.
		if(adapter.getCount()==2&&position==7)
		{
			adapter.recorder.tags = AppState.regionNames;
			adapter.notifyDataSetChanged();
		}
		else if(adapter.getCount()==8&&position==31)
		{
			adapter.recorder.tags = AppState.provinceNames;
			adapter.notifyDataSetChanged();
		}
		else
		{
		// sortOrder is indexed by the same position as tags and gives the region id (lid) that
		// the upload sends and the tag text shows (cityNames[lid - 1]).
		PrefUtils.saveRegionId(adapter.recorder.context, AppState.sortOrder[position]);
		adapter.recorder.categoryText.setText(adapter.recorder.tags[position]);
		v.setBackgroundResource(R.color.red_orange);
		if(adapter.recorder.selectedView != null)
		{
			adapter.recorder.selectedView.setBackgroundResource(R.color.white);
		}
		adapter.recorder.selectedView = v;
		}
	}
}
