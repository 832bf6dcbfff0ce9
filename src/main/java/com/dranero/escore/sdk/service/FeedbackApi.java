package com.dranero.escore.sdk.service;

import android.content.Context;

import com.dranero.escore.sdk.loader.AdLoader;

import java.net.URLEncoder;

public class FeedbackApi {
    /**
     * Sends the feedback; the server's reply ("ok" when taken), or null when it can't be reached.
     */
    public static String submit(Context context, String suggestion, String email) {
        return AdLoader.request(context, "common/feedback.do", "&content=" + URLEncoder.encode(suggestion) + "&email=" + URLEncoder.encode(email));
    }
}
