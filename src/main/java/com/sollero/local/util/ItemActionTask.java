package com.sollero.local.util;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares one feed item to a share SDK platform ("SinaWeibo", "TencentWeibo", "QQ", ...). The
 * result goes to ShareLoginListener, which reports through handler (0 profile stored, 1 error)
 * and doneHandler (1 finished).
 */
public class ItemActionTask {
	Context context;
	FeedItem item;
	Handler handler;
	Handler doneHandler;

	public ItemActionTask(Context context, FeedItem item, boolean silent) {
		this.context = context;
		this.item = item;
		// Two handlers share one class: false handles the profile and error messages, true the
		// finished message.
		handler = new ShareStateHandler(this, false);
		doneHandler = new ShareStateHandler(this, true);
	}

	public void perform(boolean silent, String platformName) {
		Platform platform = ShareSDK.getPlatform(context, platformName);
		platform.setPlatformActionListener(new ShareLoginListener(this));
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.text = item.getText() + " " + System.getProperty("sollero.share", "http://share.example:8080/")
				+ "?" + item.getSound();
		sp.imagePath = AppState.iconPath;
		// The result arrives later through ShareLoginListener, not from this call.
		platform.share(sp);
	}
}
