/*
 * Builds the record for a clicked offer from its click URL and the current offer list, and holds
 * the fields used later for launching and reporting. URL query values fill url, package, version,
 * run, name and failsafe. The matching OfferItem, if any, supplies the id, tracking value and
 * launch prompt, plus a name that replaces the one from the URL.
 */
package cn.domob.ads;

import android.net.Uri;

import java.net.URLDecoder;
import java.util.ArrayList;

public class AdInfo {
  private static AdLogger logger = new AdLogger(AdInfo.class.getSimpleName());

  private String trackingParam = "";
  /**
   * Stays "0" when no offer in the list matches the clicked id.
   */
  private String adId = "0";
  private String adName = "";
  private String packageName = "";
  private String versionName = "";
  private String runParam = "";
  private String url = "";
  private String failsafe = "";
  private String launchPrompt = "";
  private int runInt = 0;

  protected static AdInfo parse(String clickUrl, ArrayList offers) {
    AdInfo adInfo = new AdInfo();
    try {
      // The whole URL is decoded once and then parsed, so nested values such as url come out one
      // decoding level deeper than in the raw link; the id is instead read from the raw URL and
      // decoded on its own.
      String fullUrl = URLDecoder.decode(clickUrl, "UTF-8");

      Uri rawUri = Uri.parse(clickUrl);
      String id = URLDecoder.decode(rawUri.getQueryParameter("id"), "UTF-8");

      Uri decodedUri = Uri.parse(fullUrl);
      adInfo.url = decodedUri.getQueryParameter("url");
      adInfo.packageName = decodedUri.getQueryParameter("pkg");
      adInfo.versionName = decodedUri.getQueryParameter("vn");
      adInfo.runParam = decodedUri.getQueryParameter("run");
      adInfo.adName = decodedUri.getQueryParameter("name");
      adInfo.failsafe = decodedUri.getQueryParameter("failsafe");

      // Each match overwrites the fields, so with duplicate ids the last offer wins; e.g. id 42 in
      // the link and an offer 42 named Y give adId "42" and adName Y, whatever name the link
      // carried.
      for (int i = 0; i < offers.size(); i++) {
        if (((OfferItem) offers.get(i)).getId().equals(id)) {
          adInfo.adId = "" + ((OfferItem) offers.get(i)).getId();
          adInfo.trackingParam = ((OfferItem) offers.get(i)).getTracking();
          adInfo.launchPrompt = ((OfferItem) offers.get(i)).getLaunchPrompt();
          adInfo.adName = ((OfferItem) offers.get(i)).getName();
          logger.debug("点击id:" + adInfo.adId + "tr:" + adInfo.trackingParam + "promp:" + adInfo.launchPrompt + "name:" + adInfo.adName);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return adInfo;
  }

  public String getLaunchPrompt() {
    return launchPrompt;
  }

  public void setAdId(String id) {
    this.adId = id;
  }

  public String getAdId() {
    return adId;
  }

  public void setAdName(String name) {
    this.adName = name;
  }

  public String getTrackingParam() {
    return trackingParam;
  }

  public void setPackageName(String pkg) {
    this.packageName = pkg;
  }

  public String getAdName() {
    return adName;
  }

  public void setVersionName(String vn) {
    this.versionName = vn;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setRunParam(String run) {
    this.runParam = run;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OAdInfo [tr=").append(trackingParam).append(", id=")
      .append(adId).append(", name=").append(adName).append(", pkg=")
      .append(packageName).append(", vn=").append(versionName)
      .append(", run=").append(runParam).append(", url=").append(url)
      .append(", failsafe=").append(failsafe).append(", launch_promp=")
      .append(launchPrompt).append(", runInt=").append(runInt)
      .append("]");
    return sb.toString();
  }
}
