/*
 * Hides the share tabs of XiufangyanActivity on click, using INVISIBLE so that the layout keeps
 * its space.
 */
package com.sollero.local.view;

import android.view.View;

class ShareTabsClickListener implements View.OnClickListener{
      final XiufangyanActivity activity;
      ShareTabsClickListener(XiufangyanActivity a) {
       activity = a;
      }
	@Override
	public void onClick(View arg0) {
		activity.shareTabsLayout
		.setVisibility(View.INVISIBLE);
	}

}
