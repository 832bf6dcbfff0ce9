package com.sollero.local.util;

import android.view.View;

/**
 * 取消按钮的点击
 */
class CancelClickListener implements View.OnClickListener {
	final ActionSheetDialog dialog;
	VoiceRecorder recorder;

	CancelClickListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	// Cancel of a finished recording: its text is cleared and the result panel closes unsent.
	CancelClickListener(VoiceRecorder recorder) {
		this.dialog = null;
		this.recorder = recorder;
	}

	@Override
	public void onClick(View v) {
		if (recorder != null) {
			recorder.inputText.setText("");
			recorder.resultLayout.setVisibility(View.GONE);
			return;
		}
		// Closes without saving, so the stored address and region id stay unchanged.
		dialog.dismiss();
	}
}
