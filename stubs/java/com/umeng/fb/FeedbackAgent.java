// Stand-in for Umeng's feedback agent (com.umeng.fb.FeedbackAgent). There is no feedback service
// here: sync finds no replies and only writes to the device log under "FeedbackAgent".
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
		Log.d("FeedbackAgent", "sync: no feedback service, no replies for " + context.getPackageName());
	}
}
