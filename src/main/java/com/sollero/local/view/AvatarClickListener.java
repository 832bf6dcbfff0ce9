/*
 * Opens UserhomeActivity for the message that the XiufangyanActivity holds in localMessage. It
 * passes "me" set to "other" and that message under the key "mesage".
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener{

	final XiufangyanActivity activity;
	
	AvatarClickListener(XiufangyanActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		Intent intent1 = new Intent(activity,
				UserhomeActivity.class);
		intent1.putExtra("me", "other");
		intent1.putExtra("mesage", activity.localMessage);
		activity.startActivity(intent1);
	}

}
