/*
 * Handler that moves MessageTableSaver's pending items into its shown list. Mode 1 replaces the
 * list and ends the refresh; any other mode appends and ends load-more. Pending is then cleared.
 */
package com.sollero.local.util;

import android.os.Handler;
import android.os.Message;

class ListUpdateHandler extends Handler {
	
	final MessageTableSaver loader;
	
	ListUpdateHandler(MessageTableSaver theLoader) {
		loader = theLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (loader.mode == 1) {
			loader.list.clear();
			loader.list.addAll(loader.pending);
			loader.adapter.notifyDataSetChanged();
			loader.listView.finishRefresh();
			loader.pending.clear();
		} else {
			loader.list.addAll(loader.pending);
			loader.adapter.notifyDataSetChanged();
			loader.listView.finishLoadMore();
			loader.pending.clear();
		}
	}
}
