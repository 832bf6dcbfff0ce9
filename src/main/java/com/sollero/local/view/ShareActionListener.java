/*
 * Reports invite shares. On completion, it posts message 0 to its own ShareSuccessHandler, which
 * shows the success toast, while errors and cancels are silent.
 */
package com.sollero.local.view;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener{
	
	final InviteItemClickListener outer;
	Handler handler;
	
	ShareActionListener(InviteItemClickListener inviteItemClickListener){
		this.outer = inviteItemClickListener;
		// The handler is created here, on the thread that handles the invite click, so the toast
		// runs on that thread whichever thread onComplete arrives on.
		this.handler  = new ShareSuccessHandler(this);
	}
	
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
	}
	
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2) {
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onCancel(Platform arg0, int arg1) {
	}
}
