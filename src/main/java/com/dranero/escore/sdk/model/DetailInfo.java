package com.dranero.escore.sdk.model;

/**
 * What the detail screen loads for one ad: the long description and the screenshots' URLs.
 */
public class DetailInfo {
    public String description;
    public String[] screenshots;
}
