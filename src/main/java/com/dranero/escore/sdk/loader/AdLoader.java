/*
 * Builds request URLs, fetches bodies over HttpURLConnection and parses the JSON answers into the
 * SDK's models. request is the one network path, and loadList and loadDetail hand its body
 * straight to JSONObject. When request fails and returns null, parsing throws inside their try, so
 * they return null too. loadList also writes the uuid and sid from the answer to the SDK's shared
 * preferences before building its list.
 */
package com.dranero.escore.sdk.loader;

import android.content.Context;
import android.util.Log;

import com.dranero.escore.sdk.model.AppDetail;
import com.dranero.escore.sdk.model.DetailInfo;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests to the score wall server, made off the UI thread. The server's address is the setting
 * "escore.server" (a Java system property), by default the SDK's own server. Every request carries
 * the app's identity and DeviceInfo's device part.
 */
public class AdLoader {
    /**
     * GETs the path with the identity and the query ("&name=value..."); the trimmed body, or null
     * when the request fails.
     */
    public static String request(Context context, String path, String query) {
        HttpURLConnection conn = null;
        try {
            // The query is appended right after the device params, so it must start with "&"; an
            // empty query adds nothing. For example, path "common/getAppList.do" gives the server
            // base + "common/getAppList.do?appId=...". URLEncoder.encode without a charset uses
            // the platform's default encoding.
            String url = System.getProperty("escore.server", "http://sdk.scorewall.example/EScore_Service/") + path
                    + "?appId=" + URLEncoder.encode(DeviceInfo.getAppId(context)) + "&appKey=" + URLEncoder.encode(DeviceInfo.getAppKey(context))
                    + "&channel=" + URLEncoder.encode(DeviceInfo.getAppChannel(context)) + "&imsi=" + URLEncoder.encode(DeviceInfo.getSavedImsi(context))
                    + "&sid=" + URLEncoder.encode(DeviceInfo.getSid(context)) + "&" + DeviceInfo.getDeviceParams(context) + query;
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 15 seconds; a timeout throws, and the catch
            // turns it into null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 yields null without the body being read.
            if (conn.getResponseCode() != 200)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4 KB chunks until end of stream, holding the whole body in
            // memory.
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            // The body is decoded as UTF-8 and trimmed, so whitespace or newlines around the JSON
            // do not reach the callers.
            return body.toString("UTF-8").trim();
        } catch (Exception e) {
            Log.e("[ERR]", "request " + path + ": " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns and the catch, so the connection is
            // always released.
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Logs in and loads the wall: the answer's uuid and sid are saved for DeviceInfo, and its list
     * becomes the ads. Null when the server refuses or can't be reached.
     */
    public static List<SignInfo> loadList(Context context) {
        try {
            // A null body from a failed request makes parsing throw, so the method ends in the
            // catch and returns null.
            JSONObject answer = new JSONObject(request(context, "common/getAppList.do", ""));
            // getString throws when uuid or sid is absent, which loses the whole list. commit
            // writes synchronously, before any entry is parsed.
            context.getSharedPreferences("com.dranero.escore.sdk.SharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("uuid", answer.getString("uuid")).putString("sid", answer.getString("sid")).commit();
            JSONArray array = answer.getJSONArray("list");
            List<SignInfo> list = new ArrayList<SignInfo>();
            // adId is read with getInt, so one entry without it fails the whole list. The other
            // fields use opt getters and default to 0 or an empty string.
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SignInfo item = new SignInfo();
                item.adId = json.getInt("adId");
                item.type = json.optInt("type");
                item.name = json.optString("name");
                item.description = json.optString("description");
                item.packageName = json.optString("packageName");
                item.logoUrl = json.optString("logoUrl");
                item.landingUrl = json.optString("landingUrl");
                item.score = json.optInt("score");
                item.reportType = json.optInt("reportType");
                JSONObject detail = json.optJSONObject("detail");
                // Without a detail object, item.detail stays null, and ActionDispatcher then
                // reports the resource as incomplete.
                if (detail != null) {
                    item.detail = new AppDetail();
                    item.detail.downloadUrl = detail.optString("downloadUrl");
                    item.detail.versionName = detail.optString("versionName");
                    item.detail.fileSize = detail.optString("fileSize");
                }
                list.add(item);
            }
            return list;
        } catch (Exception e) {
            Log.e("[ERR]", "loadList: " + e);
            return null;
        }
    }

    /**
     * Fetches one ad's detail by id. screenshots is read with getJSONArray, so an answer without
     * it returns null, while a missing description becomes an empty string.
     */
    public static DetailInfo loadDetail(Context context, Integer adId) {
        try {
            JSONObject json = new JSONObject(request(context, "common/getAppDetail.do", "&adId=" + adId));
            DetailInfo page = new DetailInfo();
            page.description = json.optString("description");
            JSONArray shots = json.getJSONArray("screenshots");
            page.screenshots = new String[shots.length()];
            for (int i = 0; i < shots.length(); i++)
                page.screenshots[i] = shots.getString(i);
            return page;
        } catch (Exception e) {
            Log.e("[ERR]", "loadDetail: " + e);
            return null;
        }
    }
}
