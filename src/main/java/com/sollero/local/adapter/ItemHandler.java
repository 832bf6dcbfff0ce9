/*
 * Hides the Myitem adapter's bottom bar on any message, ignoring its contents; INVISIBLE keeps the
 * bar's space in the layout.
 */
package com.sollero.local.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ItemHandler extends Handler {
    final Myitem adapter;

    ItemHandler(Myitem myitem) {
        super();
        adapter = myitem;
    }
    @Override
    public void handleMessage(Message msg) {
	    adapter.bottomBar.setVisibility(View.INVISIBLE);
    }
}
