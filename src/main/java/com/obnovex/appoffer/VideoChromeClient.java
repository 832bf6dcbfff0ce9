/*
 * Moves an HTML5 video's full-screen custom view out of the offer WebView into an untitled,
 * non-cancelable Dialog stored in activity.dialog. onShowCustomView acts only when it receives a
 * FrameLayout whose focused child is a VideoView. The video's completion and error are handled by
 * VideoCompletionListener with that dialog. Dismissing the dialog runs DialogDismissListener with
 * the video view and the WebView's callback.
 */
package com.obnovex.appoffer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoChromeClient extends WebChromeClient {
	final AppOfferActivity activity;
	FrameLayout customViewContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
	VideoView videoView;

	protected VideoChromeClient(AppOfferActivity activity) {
		this.activity = activity;
	}

	/**
	 * The requested orientation is ignored, and the call goes to the two-argument handler.
	 */
	public void showCustomView(View view, int requestedOrientation,
			WebChromeClient.CustomViewCallback callback) {
		onShowCustomView(view, callback);
	}

	/**
	 * Any shown custom view is hidden through its stored callback before the default poster is
	 * returned. Exceptions from the callback are swallowed.
	 */
	public Bitmap getDefaultVideoPoster() {
		try {
			if (this.customViewCallback != null)
				this.customViewCallback.onCustomViewHidden();
		} catch (Exception e) {
		}
		return super.getDefaultVideoPoster();
	}

	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback) {
		if ((view instanceof FrameLayout)) {
			this.customViewContainer = ((FrameLayout) view);
			View focusedChild = this.customViewContainer.getFocusedChild();
			if ((focusedChild instanceof VideoView)) {
				this.videoView = ((VideoView) focusedChild);
				this.customViewCallback = callback;
				activity.dialog = new Dialog(
						activity);
				activity.dialog.setCancelable(false);
				activity.dialog.setCanceledOnTouchOutside(false);
				activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.videoView
						.setOnCompletionListener(new VideoCompletionListener(activity.dialog));
				this.videoView.setOnErrorListener(new VideoCompletionListener(activity.dialog));
				// The container must leave the WebView first, because a view can have only one
				// parent, and setContentView would otherwise throw IllegalStateException.
				AppOfferActivity.webView.removeView(this.customViewContainer);
				this.videoView.setMediaController(new MediaController(
						this.activity));
				activity.dialog
						.setOnDismissListener(new DialogDismissListener(this.videoView, this.customViewCallback));
				activity.dialog.setContentView(this.customViewContainer);
				activity.dialog.show();
			}
		}
	}
}
