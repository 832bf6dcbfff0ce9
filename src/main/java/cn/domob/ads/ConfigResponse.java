/*
 * Parses the wall's config JSON into an object of string, flag and count settings. parse builds an
 * instance and returns it only when parseConfig succeeds, otherwise null, so callers must check
 * for null. Only the "config" object itself is required. A missing string key becomes an empty
 * string, a missing flag becomes false, and the two limits fall back to 20.
 */
package cn.domob.ads;

import org.json.JSONObject;
import org.json.JSONTokener;

class ConfigResponse
{

  private static AdLogger logger = new AdLogger(
      ConfigResponse.class.getSimpleName());

  private String arp;
  private String cacheDuration;
  private String clear;
  private String crp;
  private String erp;
  private String orid;
  private String priority;
  private String impTracker;
  private String modelVersion;
  private String modelUrl;
  private boolean locEnable;
  private boolean freqReset;
  private int cachedMax;
  private int freqMax;
  private boolean appealEnable;
  private String unitName;

  protected String getArp()
  {
    return arp;
  }

  protected String getCrp()
  {
    return crp;
  }

  protected String getErp()
  {
    return erp;
  }

  protected String getOrid()
  {
    return orid;
  }

  /**
   * Returns null rather than a half-filled object; for example, "{}" or text that is not JSON both
   * give null, because parseConfig reports false.
   */
  protected static ConfigResponse parse(String configResponse)
  {
    ConfigResponse configResponseObject = new ConfigResponse();
    if (configResponseObject.parseConfig(configResponse))
    {
      logger.info("OfferWall response is ok.");
    } else
    {
      configResponseObject = null;
    }
    return configResponseObject;
  }

  private boolean parseConfig(String response)
  {
    boolean configResult;
    try
    {
      // Throws on empty or malformed text, and the catch below turns that into a false result.
      JSONObject jsonObject = new JSONObject(new JSONTokener(response));

      // getJSONObject throws when "config" is absent or is not an object, which makes it the one
      // required key; the opt calls that follow fall back to defaults instead of throwing.
      JSONObject configJson = jsonObject.getJSONObject("config");
      this.appealEnable = configJson.optBoolean("appeal_enable");
      this.arp = configJson.optString("arp");
      this.cacheDuration = configJson.optString("cache_duration");
      this.clear = configJson.optString("clear");
      this.crp = configJson.optString("crp");
      this.erp = configJson.optString("erp");
      this.orid = configJson.optString("orid");
      this.priority = configJson.optString("priority");
      this.modelVersion = configJson.optString("model_v");
      this.modelUrl = configJson.optString("model_url");
      this.locEnable = configJson.optBoolean("loc_enable");
      // When a key is absent or not numeric, freq_reset defaults to false and cached_max and
      // freq_max to 20; for example, {"config":{}} gives cachedMax 20 and freqMax 20.
      this.freqReset = configJson.optBoolean("freq_reset",false);
      this.cachedMax = configJson.optInt("cached_max",20);
      this.freqMax = configJson.optInt("freq_max",20);
      this.impTracker = configJson.optString("imp_tracker");
      this.unitName = configJson.optString("unit_name");

      configResult = true;
    } catch (Exception e)
    {
      logger.logException(e);
      configResult = false;
    }
    return configResult;

  }

  @Override
  public String toString()
  {
    return "OWConfigResponse [" + "appeal_enable=" + appealEnable + ", arp="
        + arp + ", cache_duration=" + cacheDuration + ", clear=" + clear
        + ", crp=" + crp + ", erp=" + erp + ", orid=" + orid + ", priority="
        + priority + ", loc_enable=" + locEnable+", freq_reset="+freqReset+
        ", imp_tracker="+impTracker+", cached_max="+cachedMax+
        ", freq_max="+freqMax + 
        ", model_v=" + modelVersion + ", model_url=" + modelUrl + "]";

  }

  public boolean isFreqReset()
  {
    return freqReset;
  }

  public String getImpTracker()
  {
    return impTracker;
  }

  public int getCachedMax()
  {
    return cachedMax;
  }

  public int getFreqMax()
  {
    return freqMax;
  }

  public String getUnitName()
  {
    return unitName;
  }
  
  public String getModelVersion()
  {
    return modelVersion;
  }
  
  public String getModelUrl()
  {
    return modelUrl;
  }

}
