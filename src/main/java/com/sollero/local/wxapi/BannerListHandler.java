/*
 * Reads the result array of banner entries. For each entry it stores the text field as the cover
 * URL, starts an image load of the pic field into the banner view, and makes the banner clickable
 * when the stored URL is not empty.
 */
package com.sollero.local.wxapi;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ImageLoadTask;
import com.sollero.local.util.PrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 刷新广告信息 */
class BannerListHandler extends JsonHttpResponseHandler {
    final WelcomeActivity activity;

    BannerListHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JSONArray bannerList = response.getJSONArray("result");
			
            // Every pass writes the same preference and loads into the same view, so after the
            // loop the last entry's text is the stored URL.
            for(int i = 0; i < bannerList.length(); i++){
				JSONObject jsonObject = bannerList.getJSONObject(i);
				PrefUtils.saveCoverUrl(activity,jsonObject.getString("text"));
				Log.e("jsonObject.getString = ",""+jsonObject.getString("text"));
				ImageLoadTask task=new ImageLoadTask(activity,activity.bannerView);
				task.execute(new String[] { jsonObject.getString("pic") });
				// This reads back the value just saved, so an entry with empty text does not
				// attach the click listener.
				if(!"".equals(PrefUtils.getCoverUrl(activity))){
					activity.bannerView.setOnClickListener(new BannerClickListener(this));
				}
			
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
