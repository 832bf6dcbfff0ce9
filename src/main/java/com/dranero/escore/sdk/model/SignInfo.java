/*
 * Serializable, cloneable record of one ad entry: ids, display text, URLs, counters, status flags
 * and an optional AppDetail. Unset fields take these defaults: timeout 30, extra empty, image null
 * and stateIndex 0.
 */
package com.dranero.escore.sdk.model;

import java.io.Serializable;

public class SignInfo implements Serializable, Cloneable {
    public Integer adId;
    public int sort;
    public int type;
    public String description;
    public String url;
    public int rank;
    public int count;
    public String landingUrl;
    public String name;
    public String packageName;
    public String logoUrl;
    public int status;
    public int score;
    public int downloads;
    public int pointsType;
    public int reportType;
    public AppDetail detail;
    public int timeout = 30;
    public String extra = "";
    public Object image = null;
    public int stateIndex = 0;

    /**
     * super.clone makes a shallow copy, so the copy shares detail, image and every string with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
