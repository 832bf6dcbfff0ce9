/*
 * When run, shows the stored message as a long toast using the host VideoCacheTask's context.
 */
package cn.domob.ads;

import android.widget.Toast;

/**
 * 显示一条长时间 Toast 消息的 Runnable 实现类
 * 
 */
class ToastShowTask implements Runnable {

	final String message;

	final VideoCacheTask host;

	ToastShowTask(VideoCacheTask host, String message) {
		this.host = host;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.host.context, this.message, Toast.LENGTH_LONG).show();
	}

}
