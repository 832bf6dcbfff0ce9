/*
 * When run, builds a translucent fullscreen dialog around the content view, stores it on the host
 * VideoCacheTask, shows it, then tells the host and the view that it is showing.
 */
package cn.domob.ads;

import android.app.Dialog;

import cn.domob.ui.view.FullscreenView;

/**
 * 以全屏 Dialog 显示内容视图的 Runnable 实现类
 * 
 */
class DialogShowTask implements Runnable {
	
	final FullscreenView contentView;
	
	final VideoCacheTask host;
	
	DialogShowTask(VideoCacheTask host, FullscreenView contentView) {
		this.host = host;
		this.contentView = contentView;
	}

	@Override
	public void run() {
		this.host.dialog = new Dialog(this.host.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.host.dialog.setContentView(contentView);
		this.host.dialog.show();
		// Not cancelable, so the Back key cannot close it.
		this.host.dialog.setCancelable(false);
		this.host.dialog.setOnDismissListener(new DialogDismissListener(this));
		this.host.onDialogShown();
		this.contentView.onShown();
	}

}
