/*
 * Reads detail-page settings from a JSON object: auto-close and its delay, preload, the detail
 * string and its type. It then builds the DetailFlags that refer back to it. Values are fixed
 * after construction, and the getters only read them.
 */
package cn.domob.ad.video;

import cn.domob.ads.AdLogger;
import org.json.JSONObject;

class DetailConfig {
    private static AdLogger logger = new AdLogger(DetailConfig.class
            .getSimpleName());

    private boolean autoClose;
    private long autoCloseDelay;
    private boolean detailPreload;
    private String detailType;
    private String detail;
    private DetailFlags flags;

    DetailConfig(JSONObject properties) {
        this.autoClose = true;
        autoCloseDelay = 0;
        detailPreload = true;

        // With null properties, autoClose stays true and both detail strings stay null. With an
        // object, a missing auto_close key gives false instead.
        if (properties != null) {
            autoClose = properties.optBoolean("auto_close", false);
            autoCloseDelay = properties.optLong("auto_close_delay", 0);
            detailPreload = properties.optBoolean("detail_preload", true);
            detail = properties.optString("detail");
            detailType = properties.optString("detail_type");
        }

        flags = new DetailFlags(this);
    }

    protected boolean isAutoClose() {
        return autoClose;
    }

    protected long getAutoCloseDelay() {
        return autoCloseDelay;
    }

    protected String getDetailType() {
        return detailType;
    }

    protected String getDetail() {
        return detail;
    }

    protected boolean isDetailPreload() {
        return detailPreload;
    }

    protected DetailFlags getFlags() {
        return flags;
    }
}
