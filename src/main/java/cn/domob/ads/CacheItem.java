/*
 * Holds one entry of a cache response: resource id, expiry, width, height and url, all kept as
 * strings.
 */
package cn.domob.ads;

import org.json.JSONObject;

class CacheItem {
  final CacheResponse owner;
  private String resourceId;
  private String expires;
  private String width;
  private String height;
  private String url;

	/**
	 * optString returns an empty string for a missing key, so no field becomes null.
	 */
	CacheItem(CacheResponse owner, JSONObject item) {
    this.owner = owner;
    this.resourceId = item.optString("rid");
    this.expires = item.optString("expires");
    this.width = item.optString("width");
    this.height = item.optString("height");
    this.url = item.optString("url");
  }

  @Override
  public String toString() {
    return "AppInfoCache [rid=" + resourceId + ", expires=" +
        expires + ", width=" + width + ", height=" + height +
        ", url=" + url + "]";
  }
  
}
