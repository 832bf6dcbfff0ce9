/*
 * Dialog button handler that finishes its OActivity and does nothing else.
 */
package cn.domob.download;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	
	final OActivity activity;

	FinishClickListener(OActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
