/*
 * Reads pkg and failsafe from the command URI and reports exactly one outcome to the
 * ActionListener.
 */
package cn.domob.b.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.domob.ads.AdInfo;

/**
 * launch 命令：打开已安装的应用 pkg；未安装时交出 failsafe 命令，没有 failsafe 则失败。
 */
public class LaunchHandler {
	private Context context;
	private Uri uri;
	private ActionListener listener;
	private AdInfo info;

	public LaunchHandler(Context context, Uri uri, ActionListener listener, AdInfo info) {
		this.context = context;
		this.uri = uri;
		this.listener = listener;
		this.info = info;
	}

	public void launch() {
		String pkg = uri.getQueryParameter("pkg");
		// A missing pkg skips the lookup and is treated like an app with no launch intent.
		Intent intent = pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			context.startActivity(intent);
			listener.onLaunchSuccess(info);
		} else {
			String failsafe = uri.getQueryParameter("failsafe");
			// An empty failsafe counts as none.
			if (failsafe != null && failsafe.length() > 0) {
				listener.onLaunchFailsafe(failsafe, info);
			} else {
				// pkg can be null here when the URI has no pkg parameter.
				listener.onLaunchFailed(pkg, info);
			}
		}
	}
}
