/*
 * Drives the offer wall for the host app. The constructor stores the publisher id and spots as SDK
 * credentials, requestAd throttles calls and starts a background config fetch, and applyConfig
 * copies a ConfigResponse into PrefsStore, FreqManager and CacheManager. requestVideo and
 * refreshAd send the current frequency flags and cache data through OfferApiClient, with replies
 * handled by VideoInfoCallback and ReportCallback. Dialog and toast work is posted to the UI
 * thread, which needs the stored Context to be an Activity.
 */
package cn.domob.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.domob.media.cache.CacheManager;
import cn.domob.core.freq.FreqManager;

import java.util.HashMap;

public class AdController {
  static AdLogger logger = new AdLogger(AdController.class.getSimpleName());

  ConfigHolder config;
  /**
   * Cleared when requestAd starts a request, so later calls are dropped until it is set true
   * again.
   */
  public boolean enabled = true;

  OfferWallView holder;
  public boolean autoRefresh = true;
  VideoCacheTask loader;
  Dialog dialog;
  Dialog coinDialog;
  OfferWallListener listener;
  WallCloseListener callback;
  /**
   * Default currency label, overwritten by the unit name of each applied ConfigResponse.
   */
  String unitName = "金币";
  private long minIntervalMs = 1000;
  private long lastRequestMs = 0;
  boolean firstRun = true;
  Context context;
  private String publisherId;

  public AdController(Context context, String appId, String spots) {
    this.context = context;
    this.publisherId = appId;
    SdkCredentials.setServerKey(publisherId);
    // When spots is empty, the client key is set to the empty string.
    if (!SdkUtil.isEmptyString(spots)) {
      SdkCredentials.setClientKey(spots);
    } else
      SdkCredentials.setClientKey("");
  }

  public OfferWallListener getListener() {
    return listener;
  }

  protected void initSdk(Context context) {
    CacheManager.init(context, new VideoCacheHandler(this));
  }

  public void applyConfig(ConfigResponse response, boolean fetchNew) {
    if (response != null) {

      PrefsStore.getInstance().setArp(context, response.getArp());
      PrefsStore.getInstance().setErp(context, response.getErp());
      PrefsStore.getInstance().setCrp(context, response.getCrp());
      PrefsStore.getInstance().setImpTracker(context,
          response.getImpTracker());
      logger.debug("ConfigResponse:" + response.toString());

      String impTrack = response.getImpTracker();
      logger.debug("imp_tracker:" + impTrack);

      unitName = response.getUnitName();
      logger.debug("unit_name:" + unitName);

      // Frequency counts are cleared only when the response asks for a reset, and this happens
      // before the new maximum is applied.
      if (response.isFreqReset())
        FreqManager.clearFreq(context);

      int freqMax = response.getFreqMax();
      // A maximum of 20 is not pushed, so FreqManager keeps the limit it already holds.
      if (freqMax != 20) {
        FreqManager.setFreqMax(response.getFreqMax());
      }
      logger.debug("freqMax:" + freqMax);

      int cacheMax = response.getCachedMax();
      CacheManager.setCachedMax(context, cacheMax);
      logger.debug("cachedMax:" + cacheMax);

      // 新增url和版本更新
      if (fetchNew) {
        // Both the model url and the version must be non-empty. The versions are then compared as
        // integers: a new "3" against a stored "2" gives 3 > 2 and starts the download, while
        // equal versions do nothing.
        if (response.getModelUrl() != null
            && !(response.getModelUrl() + "").equals("")
            && response.getModelVersion() != null
            && !response.getModelVersion().equals("")) {
          int nVersion = Integer.parseInt(response.getModelVersion());
          String modelVersion = PrefsStore.getInstance().getModelVersion(
              context);
          int oVersion = Integer.parseInt(modelVersion);
          if (nVersion > oVersion) {
            sendTracking(response.getModelUrl(), response.getModelVersion());
          }
        }
      }
    }
  }

  public void setCallback(WallCloseListener callback, boolean fetchNew) {
    this.callback = callback;
    requestVideo(fetchNew);
  }

  public void requestAd(OfferWallListener listener) {
    // Example: if the last accepted call was at 4500 ms, a call at 5200 ms gives 700, which is not
    // above 1000, so it is ignored; a call at 5600 ms passes. The time is recorded even when
    // enabled is false.
    if (System.currentTimeMillis() - lastRequestMs > minIntervalMs) {
      lastRequestMs = System.currentTimeMillis();
      if (enabled) {
        enabled = false;
        this.listener = listener;
        fetchConfigAsync(true);
      }
    }
  }

  public void sendTracking(String impTrack, String ter) {
    FileDownloader.download(impTrack, SystemInfo.getDeviceInfo(context),
        ter, context);
  }

  public void fetchConfigAsync(boolean fetchNew) {
    Thread t = new ConfigFetchThread(this, fetchNew);
    t.start();
  }

  public void showMessage(boolean success, String errorMsg) {
    ((Activity) context).runOnUiThread(new NoVideoDialogTask(this, errorMsg,
        success));
  }

  public void syncConfig() {
    // After one successful fetch, the static configLoaded flag makes this do nothing; a fetch
    // already running raises FetchInProgressException, which is only logged.
    if (!ConfigFetcher.configLoaded) {
      try {
        ConfigFetcher fetcher = new ConfigFetcher(context);
        fetcher.fetch();
      }
      
      catch (FetchInProgressException ex) {
        logger.verbose(ex);
      }    
    }
  }

  public void requestVideo(boolean fetchNew) {
    HashMap params = new HashMap();
    params.put("cd", CacheManager.getCd(context));
    params.put("orid", System.currentTimeMillis() + "");

    // freqFlags[0] and freqFlags[1] become iffd and cffd; both keys are always sent, holding an
    // empty string when the flag is empty.
    String[] freqFlags = FreqManager.getFreqFlags(context);
    if (!SdkUtil.isEmptyString(freqFlags[0])) {
      params.put("iffd", freqFlags[0]);
    } else
      params.put("iffd", "");

    if (!SdkUtil.isEmptyString(freqFlags[1])) {
      params.put("cffd", freqFlags[1]);
    } else
      params.put("cffd", "");

    OfferApiClient client = new OfferApiClient(context);
    client.requestVideo(new VideoInfoCallback(this, fetchNew), params);
  }

  public void refreshAd() {

    // Each refresh initialises CacheManager again and registers a new CacheReportListener before
    // the cache list is requested.
    initSdk(context);
    initTracking();

    HashMap etc = new HashMap();

    String[] freqFlags = FreqManager.getFreqFlags(context);
    if (!SdkUtil.isEmptyString(freqFlags[0])) {
      etc.put("iffd", freqFlags[0]);
    } else
      etc.put("iffd", "");

    if (!SdkUtil.isEmptyString(freqFlags[1])) {
      etc.put("cffd", freqFlags[1]);
    } else
      etc.put("cffd", "");

    etc.put("cd", CacheManager.getCd(context));
    etc.put("orid", System.currentTimeMillis() + "");

    OfferApiClient client = new OfferApiClient(context);
    client.requestCacheList(new ReportCallback(this), etc);
  }

  public void showCoinToast() {
    ((Activity) context).runOnUiThread(new OverlayDialogTask(this));
  }

  /**
   * Tells the listener the wall closed, dismisses the main dialog, and drops the view and dialog
   * references.
   */
  public void release() {
    if (listener != null)
      listener.onClosed();

    if (dialog != null)
      dialog.dismiss();
    
    holder = null;
    dialog = null;
  }

  protected void initTracking() {
    CacheManager.registerReportListener(new CacheReportListener(this));
  }
}
