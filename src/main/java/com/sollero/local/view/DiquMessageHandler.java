/*
 * Handler on DiquActivity for two message codes. What 0 reloads every row of table messagediqu
 * into items as FeedItem objects, and what 1 shows a nothing-found notice. Other codes are
 * ignored.
 */
package com.sollero.local.view;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollero.local.util.FeedItem;

class DiquMessageHandler extends Handler {
	final DiquActivity activity;
	
	DiquMessageHandler(DiquActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Cursor c = activity.dbHelper.queryTable("messagediqu");
			if (c != null) {
				// On an empty cursor, moveToFirst leaves it after the last row, so the loop adds
				// nothing.
				c.moveToFirst();
				while (c.isAfterLast() == false) {
					// Columns are read by fixed index in the order the FeedItem constructor
					// expects, so reordering the table's columns changes which fields are filled.
					FeedItem item = new FeedItem(c.getLong(0), c.getInt(3),
							c.getString(1), c.getString(2), c.getInt(4),
							c.getInt(6), c.getInt(5), c.getInt(7),
							c.getString(9), c.getInt(10), c.getString(11),
							c.getString(14), c.getInt(12));
					activity.items.add(item);
					c.moveToNext();
				}
				if (c != null) {
					c.close();
				}
			}
			break;
		case 1:
			Toast.makeText(activity, "对不起，当前没有您所要搜索的语音!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
