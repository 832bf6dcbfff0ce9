/*
 * Plays one local video file in a full-screen view and reports its progress to two listeners. The
 * constructor builds the view tree: a sized area holds a container for the VideoView, and the
 * control bars from VideoControlView sit on top of it. onShown raises a loading dialog and starts
 * playback. onVideoReady then starts a 500 ms progress timer and a 200 ms marker timer and tells
 * the impression listener. handleCompletion, guarded by finishReported, stops the timers and fills
 * the bars. Every close path ends in shutdown, which the closed flag lets run only once.
 */
package cn.domob.ad.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import cn.domob.ads.AdLogger;
import cn.domob.ads.SdkUtil;
import cn.domob.ui.view.FullscreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The rewarded video player. Despite its name it is a View, shown alone in a full-screen Dialog.
 * It plays a local file with a top bar of close buttons and a bottom bar with the countdown and
 * progress, reports the impression milestones, and shows the detail page when the video ends.
 */
public class VideoPlayerActivity extends FullscreenView implements VideoControlListener,
    UrlInterceptListener {

  static AdLogger log = new AdLogger(VideoPlayerActivity.class.getSimpleName());

  Context context;
  /**
   * Bound to the main looper, so tasks posted here run on the UI thread whichever thread posts
   * them.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  VideoControlView controlView;
  DetailConfig detailConfig;
  VideoView videoView;
  /**
   * The same object as videoView, used here only for position and playing-state queries.
   */
  MediaController.MediaPlayerControl mediaPlayer;
  Dialog loadingDialog;
  Dialog confirmDialog;
  Dialog alertDialog;
  AdActionListener actionListener;
  VideoControlListener controlListener;
  ImpressionListener impressionListener;

  /**
   * When true, a skip request closes at once instead of asking, and close passes force as false.
   */
  boolean completed = false;
  /**
   * shutdown removes this from the handler, so if it was posted it cannot run after the player has
   * shut down.
   */
  Runnable closeRunnable = new FinishPlaybackTask(this);
  /**
   * Playback position saved by onSkipRequested; resumeVideo seeks back to it if the user keeps
   * watching.
   */
  int seekPosition = 0;
  int videoDuration = 0;
  boolean videoReady = false;
  /**
   * The minTime constructor argument.
   */
  int triggerPosition;
  boolean triggerFired = false;
  Timer markerTimer;
  Timer progressTimer;
  /** The timer that drives the countdown; the same one as progressTimer. */
  Timer countDownTimer;

  /** Holds the video and, at the end, the detail page. */
  ViewGroup container;
  View playerView;
  RelativeLayout.LayoutParams playerLayoutParams;
  DetailPage detailPage;
  /** The video area: container plus the two bars, sized by setVideoSize. */
  View progressContainer;
  /**
   * The layout params of progressContainer; setVideoSize changes them in place and updateLayout
   * applies them again.
   */
  RelativeLayout.LayoutParams layoutParams;
  /**
   * The size passed to the constructor. Each refit starts from it rather than from the last fitted
   * size, so repeated refits do not shrink the video.
   */
  int originalWidth;
  int originalHeight;

  private String videoPath;
  /**
   * Marker positions in ascending order, stored as boxed Long values.
   */
  private ArrayList markers = new ArrayList();
  /**
   * Set by handleCompletion; shouldHandleCompletion returns false afterwards, so completion is
   * handled once.
   */
  private boolean finishReported = false;
  /**
   * Set on the first shutdown; later calls return at once, so onStop and onClose reach the action
   * listener at most once.
   */
  private boolean closed = false;

  public VideoPlayerActivity(Context context, String videoPath, int width, int height,
      int minTime, JSONObject video, AdActionListener actionListener, int closeDelay,
      long[] markers, ImpressionListener impressionListener) {
    super(context);
    this.context = context;
    this.videoPath = videoPath;
    this.originalWidth = width;
    this.originalHeight = height;
    this.triggerPosition = minTime;
    this.actionListener = actionListener;
    this.impressionListener = impressionListener;
    this.controlListener = this;
    this.detailConfig = new DetailConfig(video);
    this.detailPage = new DetailPage(this);
    if (markers != null) {
      // Sorts the caller's array in place before copying it. A null array leaves the list empty.
      Arrays.sort(markers);
      for (long marker : markers) {
        this.markers.add(Long.valueOf(marker));
      }
    }
    setBackgroundColor(Color.BLACK);
    setFocusableInTouchMode(true);
    setOnKeyListener(new VideoKeyListener(this));

    videoView = new VideoView(context);
    // One VideoView serves as the player, the media control and the view placed in the container.
    mediaPlayer = videoView;
    playerView = videoView;
    playerLayoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    playerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    videoView.setLayoutParams(playerLayoutParams);
    videoView.setOnPreparedListener(new VideoPreparedListener(this));
    videoView.setOnCompletionListener(new VideoCompletionListener(this));
    videoView.setOnErrorListener(new VideoErrorListener(this));
    videoView.setOnTouchListener(new VideoTouchListener(this));

    RelativeLayout area = new RelativeLayout(context);
    progressContainer = area;
    // The area starts at the requested size; updateLayout later fits it to this view's size.
    layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    area.setLayoutParams(layoutParams);
    container = new RelativeLayout(context);
    container.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    addToContainer(playerView);
    area.addView(container);

    controlView = new VideoControlView(context, detailConfig, closeDelay, handler, controlListener);
    // The bars are added after the container, and RelativeLayout draws later children on top, so
    // they sit over the video.
    area.addView(controlView.createTopBar(30));
    // A null video, or a video without a prompt, gives an empty prompt, because optString returns
    // an empty string for a missing key.
    area.addView(controlView.createBottomBar(video == null ? "" : video.optString("prompt")));
    controlView.addCloseButton();
    addView(area);
  }

  @Override
  public void onShown() {
    ProgressDialog loading = new ProgressDialog(context);
    loading.setMessage("视频加载中...");
    // Not cancellable, so it stays until code dismisses it; handlePlayError dismisses it and
    // clears the field.
    loading.setCancelable(false);
    loading.show();
    loadingDialog = loading;
    // Focus lets the key listener set in the constructor receive key events.
    requestFocus();
    startPlay();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The layout task is posted rather than run in this callback, so it runs after the current
    // layout pass has finished.
    handler.post(new PlayerLayoutTask(this));
  }

  int getCurrentPosition() {
    return mediaPlayer.getCurrentPosition();
  }

  boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  void addToContainer(View view) {
    container.addView(view);
  }

  void removeChildView(View view) {
    removeView(view);
  }

  /**
   * Fits a video of the given size into this view, keeping its shape. Before the view is laid out
   * the size is taken as it is.
   */
  void setVideoSize(int width, int height) {
    // Example: a 1080x1920 view and a 1280x720 video give 1080*720 = 777600, which is not more
    // than 1920*1280 = 2457600. So the height becomes 720*1080/1280 = 607 and the width 1080. A
    // 1920x1080 view and a 640x480 video give 921600 > 691200, so the width becomes 640*1080/480 =
    // 1440 and the height 1080. A zero size on either side skips the fit.
    int w = getWidth();
    int h = getHeight();
    if (w > 0 && h > 0 && width > 0 && height > 0) {
      if (w * height > h * width) {
        width = width * h / height;
        height = h;
      } else {
        height = height * w / width;
        width = w;
      }
    }
    // Only the params object changes here. The area keeps its old size until the params are set on
    // it again, as updateLayout does.
    layoutParams.width = width;
    layoutParams.height = height;
  }

  void updateLayout() {
    setVideoSize(originalWidth, originalHeight);
    progressContainer.setLayoutParams(layoutParams);
  }

  void startPlay() {
    videoView.setVideoPath(videoPath);
    videoView.start();
  }

  void resetPlayer() {
    videoView.stopPlayback();
    videoReady = false;
  }

  void resumeVideo() {
    // Seeks back to the position saved when the skip dialog opened, then plays and tells the
    // action listener.
    videoView.seekTo(seekPosition);
    videoView.start();
    if (actionListener != null) {
      actionListener.onResume();
    }
  }

  void onVideoPrepared() {
    handler.post(new PlayerLayoutTask(this));
  }

  /** The first prepare: the loading window goes, the timers start and the impression begins. */
  void onVideoReady() {
    handler.post(new RemoveProgressViewTask(this));
    controlView.addViewSafely(controlView.topLayout, controlView.createDelayedCloseButton(true));
    // Both are daemon timers that start at once: the progress timer ticks every 500 ms and the
    // marker timer every 200 ms.
    progressTimer = new Timer(true);
    // countDownTimer shares the progress timer, so cancelling progressTimer also stops the
    // countdown.
    countDownTimer = progressTimer;
    progressTimer.schedule(new VideoProgressTimerTask(this), 0, 500);
    markerTimer = new Timer(true);
    markerTimer.schedule(new VideoMarkerTimerTask(this, markers), 0, 200);
    if (impressionListener != null) {
      impressionListener.onStart();
    }
    // The detail page is built hidden only when preloading is enabled and there is a detail to
    // show.
    if (detailConfig.isDetailPreload() && shouldShowEndView()) {
      detailPage.createView(true);
    }
  }

  void onTriggerReached(int position) {
    if (impressionListener != null) {
      impressionListener.onMinTime(position);
    }
  }

  void reportMarker(Long marker) {
    if (impressionListener != null) {
      impressionListener.onProgress(marker.longValue());
    }
  }

  /** A broken file is dropped, and the user is told before the player closes. */
  void handlePlayError() {
    // The action listener hears onDelete before the dialog appears.
    if (actionListener != null) {
      actionListener.onDelete();
    }
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    // Not cancellable, so its confirm button is the only way out of it.
    alertDialog = new AlertDialog.Builder(context).setMessage("视频无法播放")
        .setCancelable(false)
        .setPositiveButton("确定", new PlayerDialogClickListener(this)).show();
  }

  boolean shouldHandleCompletion() {
    return !finishReported;
  }

  void handleCompletion() {
    finishReported = true;
    // The timers are cancelled before the bars are set to full, so no later scheduled tick
    // overwrites the final values.
    cancelTimers();
    controlView.updateProgress(100);
    controlView.updateCountdown(0);
    controlView.notifyFinished();
  }

  boolean shouldShowEndView() {
    return !SdkUtil.isEmptyString(detailConfig.getDetail());
  }

  void showEndView() {
    handler.post(new LayoutResetTask(this));
  }

  /** Closes after the video has played to its end. */
  void finishPlayback() {
    shutdown(false);
  }

  /** Closes after the user chose to skip. */
  void closePlayer() {
    shutdown(true);
  }

  void close() {
    // Closing before the video has completed counts as a forced close.
    shutdown(!completed);
  }

  private void shutdown(boolean force) {
    if (closed) {
      return;
    }
    closed = true;
    // The pending close task, the timers and the player are all stopped before the action listener
    // hears onStop and then onClose.
    handler.removeCallbacks(closeRunnable);
    cancelTimers();
    resetPlayer();
    if (actionListener != null) {
      actionListener.onStop();
      actionListener.onClose(force);
    }
  }

  private void cancelTimers() {
    if (progressTimer != null) {
      progressTimer.cancel();
    }
    if (markerTimer != null) {
      markerTimer.cancel();
    }
  }

  /** The immediate close button: once the video has ended it closes, before that it asks first. */
  @Override
  public void onSkipRequested() {
    if (completed) {
      close();
      return;
    }
    // The position is saved before the pause is posted, so resumeVideo can return to it.
    seekPosition = getCurrentPosition();
    handler.post(new VideoPauseTask(this));
    if (actionListener != null) {
      actionListener.onPause();
    }
    // Not cancellable, so the user must choose either closing or continuing to watch.
    confirmDialog = new AlertDialog.Builder(context).setMessage("现在关闭将不能获得奖励，确定关闭吗？")
        .setCancelable(false)
        .setPositiveButton("关闭", new DialogClickListener(this))
        .setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Continuing posts the resume task to the main handler.
            handler.post(new VideoResumeTask(VideoPlayerActivity.this));
          }
        }).show();
  }

  /** The delayed close button, and the confirm button of the error dialog. */
  @Override
  public void onCloseRequested() {
    close();
  }

  @Override
  public void onVideoFinished() {
    if (impressionListener != null) {
      // videoDuration starts at 0 and is passed on as it stands.
      impressionListener.onFinish(videoDuration);
    }
    if (actionListener != null) {
      actionListener.onComplete();
    }
  }

  /** Links of the detail page. */
  @Override
  public void onUrlIntercepted(String url) {
    if (actionListener != null) {
      actionListener.onOverrideUrl(url);
    }
  }
}
