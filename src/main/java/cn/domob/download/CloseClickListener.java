/*
 * Dialog button handler that only finishes its OActivity and leaves any download task alone.
 */
package cn.domob.download;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
	
	final OActivity activity;

	CloseClickListener(OActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.finish();
	}
}
