package com.sollero.local.view;

import android.view.View;

class EmojiTabClickListener implements View.OnClickListener{
      final XiufangyanActivity activity;
      EmojiTabClickListener(XiufangyanActivity a) {
       activity = a;
      }
	@Override
	public void onClick(View arg0) {
		activity.emojiTabsLayout
		.setVisibility(View.INVISIBLE);
	}

}
