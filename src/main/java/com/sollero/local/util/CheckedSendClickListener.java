/*
 * Guards the send button of a VoiceRecorder panel. It checks login, non-blank text, network, and
 * that this recording was not already sent, and stops with a toast at the first check that fails.
 * Only when all pass does it mark the send pending and start the upload, whose reply goes to
 * SendResultHandler.
 */
package com.sollero.local.util;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.R;

class CheckedSendClickListener implements View.OnClickListener {
	final VoiceRecorder panel;

	CheckedSendClickListener(VoiceRecorder param) {
		this.panel = param;
	}

	public void onClick(View paramView) {
		// A binding id of zero or below counts as not logged in.
		if (PrefUtils.getBindingId(this.panel.context) <= 0) {
			Toast.makeText(this.panel.context, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(panel.inputText.getText().toString().trim())) {
			Toast.makeText(panel.context, "还是写点什么吧！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!AppState.isNetworkAvailable(this.panel.context)) {
			Toast.makeText(this.panel.context, this.panel.context.getString(R.string.state_none), Toast.LENGTH_SHORT).show();
			return;
		}
		if (panel.pendingSend) {
			Toast.makeText(this.panel.context, "已经上传请重新录音", Toast.LENGTH_SHORT).show();
			return;
		}
		panel.pendingSend = true;
		panel.uploadVoice(0, new SendResultHandler(this));

	}
}
