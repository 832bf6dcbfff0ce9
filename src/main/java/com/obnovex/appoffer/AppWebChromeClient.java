/*
 * Bridges a WebView's page events to native UI owned by an ActionDispatcher. JavaScript alert,
 * confirm and prompt calls become AlertDialogs built on the dispatcher's static context, and page
 * load progress drives the dispatcher's progress bar. A full-screen video custom view is moved out
 * of the root layout into its own Dialog. The video path stores the container, the VideoView and
 * the callback in fields, so later calls such as getDefaultVideoPoster can tell the page the
 * custom view is hidden.
 */
package com.obnovex.appoffer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class AppWebChromeClient extends WebChromeClient
{
	/**
	 * Owner of the progress bar, loading dialog and video dialog that this client updates; set
	 * once at construction.
	 */
	final ActionDispatcher host;
	VideoView videoView;
	FrameLayout customViewContainer;
	/**
	 * Assigned only by onShowCustomView once the view passes both checks; null until then.
	 */
	WebChromeClient.CustomViewCallback customViewCallback;

	protected AppWebChromeClient(ActionDispatcher actionDispatcher)
	{
		host = actionDispatcher;
	}

	/**
	 * Delegates straight to onShowCustomView; the width argument is not passed on.
	 */
	public void forwardCustomView(View view, int myNaturalWidth, CustomViewCallback customViewCallback)
	{
		onShowCustomView(view, customViewCallback);
	}

	public Bitmap getDefaultVideoPoster()
	{
		try
		{
			// Stays null until a video custom view has been shown; any exception from the callback
			// is swallowed so the poster is still returned.
			if (customViewCallback != null)
				customViewCallback.onCustomViewHidden();
		}
		catch (Exception ex)
		{
		}

		return super.getDefaultVideoPoster();
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(ActionDispatcher.context);

		// The single positive button has no listener, and the dialog is not cancelable, so only
		// that button closes it.
		b.setMessage(message).setPositiveButton("确定", null);
		b.setCancelable(false);

		b.create().show();

		// The result is confirmed as soon as show() returns, so the script resumes without waiting
		// for the user to press the button.
		result.confirm();
		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(ActionDispatcher.context);
		// The pending result goes to both button listeners; returning true tells the WebView that
		// this client takes over completing it.
		b.setMessage(message).setPositiveButton("确定", new ConfirmClickListener(this, result)).setNeutralButton("取消", new CancelListener(this, result));

		// A cancel by back press gets the same listener type as the cancel button, so the result
		// is handed on in that case too.
		b.setOnCancelListener(new CancelListener(this, result));
		b.create().show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(ActionDispatcher.context);

		b.setMessage(message);

		// The input field uses the WebView's context while the dialog uses the dispatcher's static
		// context; it is prefilled with defaultValue and passed to the confirm listener so that
		// listener can read the typed text.
		final EditText et = new EditText(view.getContext());
		et.setSingleLine();
		et.setText(defaultValue);

		b.setView(et).setPositiveButton("确定", new PromptConfirmListener(this, result, et)).setNeutralButton("取消", new CancelListener(this, result));

		b.setOnCancelListener(new CancelListener(this, result));
		b.create().show();
		return true;
	}

	public void onProgressChanged(WebView view, int newProgress)
	{
		// For example, 30 makes the bar visible at 30, and 100 hides it; a later value below 100
		// shows it again.
		if (newProgress == 100)
		{
			host.progressBar.setVisibility(View.GONE);
		}
		else
		{
			if (host.progressBar.getVisibility() == View.GONE)
			{
				host.progressBar.setVisibility(View.VISIBLE);
			}

			host.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		// Only a FrameLayout whose focused child is a VideoView is handled; any other custom view
		// is ignored and its callback is not kept.
		if (!(view instanceof FrameLayout))
			return;

		customViewContainer = ((FrameLayout) view);
		if (!(customViewContainer.getFocusedChild() instanceof VideoView))
			return;

		videoView = (VideoView) customViewContainer.getFocusedChild();

		if (host.loadingDialog != null)
		{
			host.loadingDialog.dismiss();
		}

		customViewCallback = callback;
		host.videoDialog = new Dialog(ActionDispatcher.rootView.getContext());
		host.videoDialog.setCancelable(false);
		host.videoDialog.setCanceledOnTouchOutside(false);
		host.videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		videoView.setOnCompletionListener(new VideoCompletionListener(host.videoDialog));
		videoView.setOnErrorListener(new VideoCompletionListener(host.videoDialog));
		// The container is detached from the root layout before setContentView below, because a
		// view can have only one parent.
		ActionDispatcher.rootLayout.removeView(customViewContainer);
		videoView.setMediaController(new MediaController(ActionDispatcher.context));
		// The dismiss listener receives the VideoView and the stored callback.
		host.videoDialog.setOnDismissListener(new DialogDismissListener(videoView, customViewCallback));

		host.videoDialog.setContentView(customViewContainer);
		host.videoDialog.show();
	}
}
