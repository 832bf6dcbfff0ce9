/*
 * Toggles whether the activity's current message is stored in the local collect table, then
 * switches the button icon and shows a toast with the result. Page type 2 with category 0 is
 * refused with a toast. A message already stored is deleted. Otherwise the table is trimmed and
 * the message is inserted.
 */
package com.sollero.local.view;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollero.local.R;

class CollectClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    CollectClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        if ((this.activity.pageType == 2) && (this.activity.category == 0)) {
            Toast.makeText(this.activity, "暂未开启", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView localImageView = (ImageView) paramView.findViewById(R.id.shoucang_btn_icon);
        // tempMessage holds the message being toggled, and the queries below use its id.
        this.activity.tempMessage = this.activity.localMessage;
        if (this.activity.zanDatabase.queryById("collectTable", this.activity.tempMessage.getId()).getCount() != 0) {
            this.activity.zanDatabase.deleteById("collectTable", this.activity.tempMessage.getId());
            localImageView.setBackgroundResource(R.drawable.shoucang_icon_notpress);
            Toast.makeText(this.activity, this.activity.getString(R.string.cancel_success), Toast.LENGTH_SHORT).show();
            return;
        }
        Cursor localCursor = this.activity.zanDatabase.queryTable("collectTable");
        // A count of 21 or more first deletes the first row the cursor returns, by its column 0
        // id. So 21 rows become 20 and then 21 again, and 20 rows simply become 21.
        if (localCursor.getCount() > 20) {
            localCursor.moveToFirst();
            this.activity.zanDatabase.deleteById("collectTable", localCursor.getLong(0));
        }
        this.activity.zanDatabase.insert("collectTable", this.activity.tempMessage);
        localImageView.setBackgroundResource(R.drawable.shoucang_icon_press);
        if (localCursor != null)
            localCursor.close();
        Toast.makeText(this.activity, this.activity.getString(R.string.shoucang_success), Toast.LENGTH_SHORT).show();
    }
}
