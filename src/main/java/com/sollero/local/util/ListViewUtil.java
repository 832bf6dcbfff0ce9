/*
 * Sets a ListView's height to the sum of every row's measured height plus the dividers between
 * rows, so all rows show at once.
 */
package com.sollero.local.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

	public static void fitHeightToContent(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				if (list != null) {
					View listItem = adapter.getView(i, null, list);
					if (listItem != null) {
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
				}
			}
			ViewGroup.LayoutParams params = list.getLayoutParams();
			// Rows are measured unconstrained. Three rows of 100 px with 2 px dividers give 300 +
			// 2*2 = 304.
			params.height = totalHeight + (list.getDividerHeight() * (adapter.getCount() - 1));
			list.setLayoutParams(params);
		}
	}
}
