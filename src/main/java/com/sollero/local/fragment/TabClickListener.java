/*
 * Switches Fragment4's list tab: it records the index as the list type, swaps the tab backgrounds,
 * then reloads the list through loadList.
 */
package com.sollero.local.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final Fragment4 fragment;
	private final int index;

	TabClickListener(Fragment4 fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		fragment.listType = index;
		// 选中的标签用选中背景，之前选中的恢复普通背景
		if (view.equals(Fragment4.headerView.tabViews[index])) {
			// tabBackgrounds holds two images per tab: index*2 is the selected image and index*2+1
			// the normal one, so tab 1 uses entries 2 and 3.
			Fragment4.headerView.tabViews[index]
					.setBackgroundResource(fragment.tabBackgrounds[index * 2]);
			if (fragment.selectedTab != index) {
				Fragment4.headerView.tabViews[fragment.selectedTab]
						.setBackgroundResource(fragment.tabBackgrounds[(2 * (fragment.selectedTab)) + 1]);
			}
			fragment.selectedTab = index;
		}
		fragment.loadList();
	}
}
