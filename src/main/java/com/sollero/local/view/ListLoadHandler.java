package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;

/**
 * On any message, rebinds the Wodefenshi list to a new adapter and jumps to row cursorPage * 30
 * (page 2 gives row 60). It then dismisses the loading dialog.
 */
class ListLoadHandler extends Handler{

	final Wodefenshi owner;
	
	ListLoadHandler(Wodefenshi w){
		owner = w;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.listView.setAdapter(new ListItemAdapter(owner));
		owner.listView.setSelectionFromTop(owner.cursorPage * 30, 0);
		owner.loadingDialog.dismiss();
	}
}
