/*
 * Dialog button handler that ignores clicks and never reads the DialogHost it stores.
 */
package cn.domob.download;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	
	final DialogHost host;

	NoOpClickListener(DialogHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
