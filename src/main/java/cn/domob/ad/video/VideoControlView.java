/*
 * Builds the control bars laid over the video and updates them during playback. The top bar blocks
 * touches and can hold a close button and a network hint; the bottom bar holds a progress track, a
 * fill, a head and a caption. Images are read from bundled asset files each time they are needed.
 * View updates are posted to the supplied handler or run through the activity's UI thread, and
 * clicks reach the VideoControlListener. createTopBar and createBottomBar must run before
 * addCloseButton and showBottomBar have views to work on.
 */
package cn.domob.ad.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.domob.ads.AdLogger;
import cn.domob.ads.DeviceUtils;
import cn.domob.ads.SdkUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class VideoControlView {

  static AdLogger log = new AdLogger(VideoControlView.class.getSimpleName());
  /**
   * Set by createTopBar; addCloseButton does nothing while it is null.
   */
  RelativeLayout topLayout;
  /**
   * Set by createBottomBar; showBottomBar assumes it exists, while showBottomBarSafely checks for
   * null.
   */
  RelativeLayout bottomLayout;
  TextView countdownView;
  ImageView progressView;
  LayoutParams indicatorParams;
  /**
   * The pool is static, so the first instance creates one pool of five threads and all later
   * instances share it.
   */
  private static ExecutorService threadPool;
  private HashMap cache = new HashMap();
  private Context context;
  private DetailConfig config;
  private boolean visible = true;
  private int delayMillis;
  /**
   * Every view update this class posts goes through this handler.
   */
  private Handler handler;
  
  /**
   * May be null; the click listeners and notifyFinished check for null before calling it.
   */
  VideoControlListener listener;

  protected VideoControlView(Context context, DetailConfig config, int delayMillis, 
      Handler handler, VideoControlListener listener) {
    this.context = context;
    this.config = config;
    this.listener = listener;
    this.handler = handler;
    this.delayMillis = delayMillis;
    if (threadPool == null) {
      threadPool = Executors.newFixedThreadPool(5);
    }
    // A single fill view that every createProgressFill call reuses.
    progressView = new ImageView(this.context);
  }

  /**
   * Reads the named image through the class loader under assets/ and wraps it as a drawable. It
   * returns null for an empty name, or after logging the exception when reading fails. The try
   * block closes the stream either way.
   */
  private Drawable loadAsset(Context context, String asset) {
    if (SdkUtil.isEmptyString(asset)) {
      return null;
    }
    try (InputStream in = VideoControlView.class.getClassLoader()
        .getResourceAsStream("assets/" + asset)) {
      return new BitmapDrawable(BitmapFactory.decodeStream(in));
    } catch (Exception e) {
      log.logException(e);
    }
    return null;
  }

  /**
   * Sets the background directly on the calling thread while a button is being built; a null
   * button or an empty name is skipped.
   */
  private void setButtonBackground(ImageButton button, String resourceName) {
    if (button != null && !SdkUtil.isEmptyString(resourceName)) {
      button.setBackgroundDrawable(loadAsset(context, resourceName));
    }
  }

  /**
   * Loads the image here but applies it later through a posted SetButtonBackgroundTask.
   */
  void setButtonImage(ImageButton button, String resourceName) {
    Drawable source = loadAsset(context, resourceName);
    postButtonDrawable(button, source);
  }

  private void postButtonDrawable(final ImageButton button, final Drawable source) {
    handler.post(new SetButtonBackgroundTask(this, button, source));
  }

  /**
   * Adds nothing when either argument is null, so builders that return null for disabled features
   * can be passed straight in.
   */
  void addViewSafely(RelativeLayout layout, View view) {
    if (view == null) {
      return;
    }
    if (layout == null) {
      return;
    }
    layout.addView(view);
  }

  /**
   * Converts dp to pixels by screen density and truncates the result; for example, 30 dp at
   * density 1.5 is 45 px.
   */
  private int dpToPx(int dp) {
    return (int) (DeviceUtils.getDensity(context) * dp);
  }

  /**
   * Returns true only for an active Wi-Fi network; without the network-state permission it returns
   * false without querying.
   */
  private boolean isWifiConnected(Context context) {
    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_DENIED) {
      return false;
    }
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    if (networkInfo != null) {
      int netType = networkInfo.getType();
      if (netType == ConnectivityManager.TYPE_WIFI) {
        return true;
      }
    }

    return false;
  }

  /**
   * Builds a 30 by 30 dp close button, aligned right and visible at once, or returns null when the
   * config does not allow closing. Its click goes to CloseClickListener, which calls
   * onSkipRequested.
   */
  protected ImageButton createCloseButton(boolean isBottom) {
    boolean showButton = config.getFlags().isCloseAllowed();
    if (!showButton) {
      return null;
    }
    ImageButton closeButton = new ImageButton(context);
    setButtonBackground(closeButton, "o_video_close_not_selected.png");
    LayoutParams params = createLayoutParams(context, 30, 30);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeButton.setLayoutParams(params);
    closeButton.setOnClickListener(new CloseClickListener(this, closeButton));

    closeButton.setVisibility(View.VISIBLE);

    return closeButton;
  }

  /**
   * Works like createCloseButton, but the button starts invisible. A ShowButtonTask reveals it
   * after delayMillis, or on the next handler turn when delayed is false. Its click calls
   * onCloseRequested through SkipClickListener.
   */
  protected ImageButton createDelayedCloseButton(boolean delayed) {
    boolean showButton = config.getFlags().isCloseAllowed();
    if (!showButton) {
      return null;
    }
    ImageButton closeButton = new ImageButton(context);
    setButtonBackground(closeButton, "o_video_close_not_selected.png");
    closeButton.setVisibility(View.INVISIBLE);

    LayoutParams params = createLayoutParams(context, 30, 30);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeButton.setLayoutParams(params);
    
    closeButton.setOnClickListener(new SkipClickListener(this, closeButton));

    int delay = delayed ? delayMillis : 0;
    handler.postDelayed(new ShowButtonTask(this, closeButton), delay);

    return closeButton;
  }

  /**
   * Creates the 50 dp bottom bar and stores it in bottomLayout. The children are added track
   * first, then fill, head and caption, so each later one draws on top of the earlier ones.
   */
  protected RelativeLayout createBottomBar(String taskText) {
    bottomLayout = createTouchLayout(50);
    LayoutParams params = (LayoutParams) bottomLayout.getLayoutParams();
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    
    addViewSafely(bottomLayout, createProgressBackground(taskText));
    // The fill starts 1 dp wide and grows through updateProgress.
    addViewSafely(bottomLayout, createProgressFill(1));
    addViewSafely(bottomLayout, createProgressHead());
    addViewSafely(bottomLayout, createCountdownView(taskText));
    bottomLayout.setVisibility(View.VISIBLE);

    return bottomLayout;
  }

  /**
   * Builds the countdown caption and posts it to the handler. Zero or negative seconds hide the
   * view instead, and that hide is posted only if the view is visible. Nothing happens while
   * countdownView is null.
   */
  protected void updateCountdown(final int seconds) {
    if(null == countdownView) {
      return;
    }
    if(seconds <= 0) {
      if(countdownView.getVisibility() == View.VISIBLE) {
        handler.post(new HideCountdownTask(this));
      }
      return;
    }
    if (seconds > 0) {
      StringBuilder sBuilder = new StringBuilder();
      sBuilder.append("广告剩余").append(seconds).append("秒");
      
      String notice = sBuilder.toString();
      // The red span runs from the end of the prefix to just before the final character. For 15
      // seconds the notice has 7 characters, so the span covers 4 to 6, which is "15".
      SpannableStringBuilder spanBuilder = new SpannableStringBuilder(notice);
      // Highlight only the number of seconds
      spanBuilder.setSpan(new ForegroundColorSpan(Color.RED), "广告剩余".length(), 
          notice.length() - "广告剩余秒".length() + "广告剩余".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      handler.post(new SetCountdownTextTask(this, spanBuilder));
    }
  }

  /**
   * Only positive values are applied, and they run on the activity's UI thread, so the context
   * must be an Activity.
   */
  protected void updateProgress(int progress) {
    if(progress > 0 && progress > 0) {
      ((Activity) context).runOnUiThread(new UpdateProgressTask(this, progress));
    }
  }

  /**
   * Resizes the shared fill to width dp by 30 dp, 5 dp in from the left like the 100 dp track. A
   * percentage from 1 to 100 therefore becomes the same number of dp along the track. Id 33 lets
   * the head sit RIGHT_OF the fill.
   */
  final ImageView createProgressFill(int width) {
    progressView.setBackgroundDrawable(loadAsset(context, "o_video_pic_progress_filling.png"));
    progressView.setId(33);
    indicatorParams = createLayoutParams(context, width, 30);
    indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
    indicatorParams.leftMargin = 5;
    progressView.setLayoutParams(indicatorParams);
    return progressView;
  }

  protected void setVisible(boolean visible) {
    this.visible = visible;
  }
  
  /**
   * Builds the 100 dp track image with id 22, at the same left margin as the fill.
   */
  private TextView createProgressBackground(String taskText) {
    TextView barTextView = new TextView(context);
    Drawable progressBackgroundDrawable = loadAsset(context, "o_video_pic_progress_bg.png");
    barTextView.setBackgroundDrawable(progressBackgroundDrawable);
    barTextView.setId(22);
    LayoutParams params = createLayoutParams(context, 100, 30);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.leftMargin = 5;
    barTextView.setLayoutParams(params);
    return barTextView;
  }  
  
  /**
   * Picks the caption's text size by character count. The ranges overlap and the first matching
   * branch wins, so 6 characters get size 18 and 7 get 14. Text shorter than 4 characters keeps
   * the default size.
   */
  private TextView createCountdownView(String taskText) {
    SpannableString span = new SpannableString(taskText);
    TextView taskView = new TextView(context);
    taskView.setTextColor(Color.WHITE);
    taskView.setText(span);
    if (span.length() >= 4 && span.length() <= 6) {
      taskView.setTextSize(18);
    } else if (span.length() >= 6 && span.length() <= 8) {
      taskView.setTextSize(14);
    } else if (span.length() >= 8 && span.length() <= 10) {
      taskView.setTextSize(12);
    } else if (span.length() >= 10 && span.length() <= 12) {
      taskView.setTextSize(10);
    } else if (span.length() >= 12 && span.length() <= 16) {
      taskView.setTextSize(8);
    } else if (span.length() >= 16 && span.length() <= 24) {
      taskView.setTextSize(6);
    } else if (span.length() >= 24) {
      taskView.setTextSize(4);
    }
    LayoutParams params = buildLayoutParams(context, LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.leftMargin = 20;
    taskView.setLayoutParams(params);
    return taskView;
  }    

  /**
   * Builds the 1 dp wide head image and places it right of the fill through id 33, so the head
   * moves as the fill grows.
   */
  private TextView createProgressHead() {
    TextView tv = new TextView(context);
    tv.setTextColor(Color.BLACK);
    Drawable drawable = loadAsset(context, "o_video_pic_progress_head.png");
    tv.setBackgroundDrawable(drawable);
    LayoutParams params = createLayoutParams(context, 1, 30);
    params.addRule(RelativeLayout.RIGHT_OF, 33);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    tv.setLayoutParams(params);
    return tv;
  }

  /**
   * Returns null when the hint is turned off in the config. Otherwise it builds a centred light
   * grey hint and schedules it to turn invisible three seconds after it is created.
   */
  protected TextView createWifiHint() {
    TextView tv = null;
    boolean wifi = config.getFlags().isWifiHintEnabled();
    if (wifi) {
      tv = new TextView(context);
      tv.setTextSize(16);
      tv.setTextColor(0xFFD1D1D1);
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      tv.setText("视频已在WiFi中缓存，不会消耗数据流量");
      tv.setLayoutParams(params);
      handler.postDelayed(new HideViewTask(this, tv), 3 * 1000);
    }
    return tv;
  }

  /**
   * Creates the 30 dp top bar and stores it in topLayout; the network hint is added only when no
   * Wi-Fi connection is active.
   */
  protected RelativeLayout createTopBar(int height) {
    topLayout = createTouchLayout(30);
    LayoutParams params = (LayoutParams) topLayout.getLayoutParams();
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

    if (!isWifiConnected(context)) {
      addViewSafely(topLayout, createWifiHint());
    }
    return topLayout;
  }

  protected void showBottomBar() {
    bottomLayout.setVisibility(View.VISIBLE);
  }
  
  protected void showBottomBarSafely() {
    if(null != bottomLayout) {
      bottomLayout.setVisibility(View.VISIBLE);
    }
  }
  
  protected void notifyFinished() {
    if(null != listener) {      
      listener.onVideoFinished();
    }
  }
  
  /**
   * Posts an AddCloseButtonTask, which builds the close button and adds it to the top bar; this is
   * skipped while the top bar does not exist.
   */
  protected void addCloseButton() {
    if(null != topLayout) {      
      handler.post(new AddCloseButtonTask(this));
    }
  }  
  
  /**
   * Takes sizes in dp and converts both to pixels.
   */
  protected LayoutParams createLayoutParams(Context context, int width, int height) {
    LayoutParams params = null;
    params = buildLayoutParams(context, dpToPx(width), dpToPx(height));
    return params;
  }

  /**
   * Takes sizes that are already in pixels, or the WRAP_CONTENT and FILL_PARENT constants, and
   * does not convert them.
   */
  protected LayoutParams buildLayoutParams(Context context, int width, int height) {
    return new LayoutParams(width, height);
  }

  /**
   * Builds a full-width layout of the given height in dp, with a TouchBlocker that consumes every
   * touch on it.
   */
  private RelativeLayout createTouchLayout(int height) {
    RelativeLayout layout = new RelativeLayout(context);
    LayoutParams params = new LayoutParams(
        LayoutParams.FILL_PARENT, dpToPx(height));
    layout.setLayoutParams(params);
    layout.setOnTouchListener(new TouchBlocker(this));
    return layout;
  }
}
