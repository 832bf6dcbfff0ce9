/*
 * Response handler for the list of suggested search terms. It hides the title view, appends each
 * result's "text" to tipStrings, and renders the whole list through searchHistoryRender in mode 1.
 */
package com.sollero.local.view;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @describe 用户加载搜索排行榜
 */
class SearchSuggestHandler extends JsonHttpResponseHandler {
    final SecrchActivity activity;

    SearchSuggestHandler(SecrchActivity secrchActivity) {
        this.activity = secrchActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // The title is hidden as soon as any successful reply arrives, before parsing.
        this.activity.text_title.setVisibility(View.GONE);
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // Appends without clearing, so tipStrings keeps any entries already in it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                this.activity.tipStrings.add(jsonObject1.getString("text"));
            }

            this.activity.searchHistoryRender(1, this.activity.tagsLayout,
                    this.activity.tipStrings, this.activity.historybg);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
    }
}
