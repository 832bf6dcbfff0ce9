package com.obnovex.adsdk;

import android.app.Activity;
import android.view.WindowManager;

/**
 * After a full-screen display: gives the host activity its status bar back.
 */
final class DismissTask implements Runnable
{
	private final AdDismissListener listener;

	private final Activity activity;

	DismissTask(AdDismissListener dismissListener, Activity host)
	{
		listener = dismissListener;
		activity = host;
	}

	public final void run()
	{
		// Touches the host window, so this runs on the UI thread.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Resetting the count marks the full-screen change as undone.
		listener.displayer.pendingUiTasks = 0;
	}
}
