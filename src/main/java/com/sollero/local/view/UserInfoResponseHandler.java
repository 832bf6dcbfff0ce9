/*
 * Fills the user home header from the profile reply. Top-level Ishares, shareme and flag give the
 * follow count, fan count and relation state, while result.0 gives the banner background, area
 * text, signature and VIP badge. The follow button gets its ToggleFollowClickListener here. A
 * JSONException ends the update at that point, leaving later fields as they were.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;

 class UserInfoResponseHandler extends JsonHttpResponseHandler{

    final UserhomeActivity activity;

    UserInfoResponseHandler(UserhomeActivity userhomeActivity)
    {
        super();
        activity = userhomeActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        Log.i("------------", (new StringBuilder(String.valueOf(jsonobject.toString()))).append("-----").toString());
        try
        {

            int i = jsonobject.getJSONObject("result").getJSONObject("0").getInt("backpic");
            // backpic is one-based: 1 to 3 select backgroundResources[backpic - 1], so 2 selects
            // index 1; other values keep the current banner.
            if (i >= 1 && i < 4)
            {
                activity.bannerLayout.setBackgroundResource(activity.backgroundResources[i - 1]);
            }
            // These logs read the same keys as below, so a missing key throws here, after the
            // banner is set but before the counts.
            Log.i("------\u5173\u6CE8------", (new StringBuilder(String.valueOf(jsonobject.getInt("Ishares")))).append("-----").toString());
            Log.i("------\u7C89\u4E1D------", (new StringBuilder(String.valueOf(jsonobject.getInt("shareme")))).append("-----").toString());
            Log.i("------\u5173\u7CFB------", (new StringBuilder(String.valueOf(jsonobject.getInt("flag")))).append("-----").toString());
            // The flag is stored before updateFollowText so that the button reflects the current
            // relation.
            activity.relationState = jsonobject.getInt("flag");
            activity.followText.setOnClickListener(new ToggleFollowClickListener(activity));
            activity.updateFollowText();
            // Stored on the activity for FollowListClickListener, which shows a toast instead of
            // opening an empty list.
            activity.followCount = jsonobject.getInt("Ishares");
            activity.fansCount = jsonobject.getInt("shareme");
            activity.followCountText.setText(String.valueOf(jsonobject.getInt("Ishares")));
            activity.fansCountText.setText(String.valueOf(jsonobject.getInt("shareme")));
            // With city and province both empty a nonzero lid picks regionNames[lid - 1]; with
            // both set they are joined, or province alone when equal; with one empty the other is
            // shown.
            if ("".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("city")) && "".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("province"))){
                // lid 0 leaves the area text unchanged, while lid 3 shows regionNames[2].
                if (jsonobject.getJSONObject("result").getJSONObject("0").getInt("lid") != 0)
                {
                    activity.areaText.setText(AppState.regionNames[jsonobject.getJSONObject("result").getJSONObject("0").getInt("lid") - 1]);
                }
            }
            else if (!"".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("city")) && !"".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("province")))
            {
                if (!jsonobject.getJSONObject("result").getJSONObject("0").getString("province").equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("city")))
                {
                    // No separator is added, so province P and city C show as PC.
                    activity.areaText.setText((new StringBuilder(String.valueOf(jsonobject.getJSONObject("result").getJSONObject("0").getString("province")))).append(jsonobject.getJSONObject("result").getJSONObject("0").getString("city")).toString());
                } else
                {
                    activity.areaText.setText(jsonobject.getJSONObject("result").getJSONObject("0").getString("province"));
                }
            }else if ("".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("province")))
            {
                activity.areaText.setText(jsonobject.getJSONObject("result").getJSONObject("0").getString("city"));
            } else
            {
                activity.areaText.setText(jsonobject.getJSONObject("result").getJSONObject("0").getString("province"));
            }

            // An empty qianming keeps the signature text already shown.
            if (!"".equals(jsonobject.getJSONObject("result").getJSONObject("0").getString("qianming")))
            {
                activity.signatureText.setText(jsonobject.getJSONObject("result").getJSONObject("0").getString("qianming"));
            }
            // vip 0 shows the level-0 badge; any other vip reads V, and a V outside 1 to 3 leaves
            // badge and text unchanged.
            if (jsonobject.getJSONObject("result").getJSONObject("0").getInt("vip") == 0)
            {
                activity.levelIcon.setBackgroundResource(R.drawable.vip_badge_0);
                activity.vipText.setText("Vip0");
            } else
            {
                switch (jsonobject.getJSONObject("result").getJSONObject("0").getInt("V"))
                {
                    case 1:
                        activity.levelIcon.setBackgroundResource(R.drawable.vip_badge_1);
                        activity.vipText.setText("Vip1");
                        break;

                    case 2:
                        activity.levelIcon.setBackgroundResource(R.drawable.vip_badge_2);
                        activity.vipText.setText("Vip2");
                        break;

                    case 3:
                        activity.levelIcon.setBackgroundResource(R.drawable.vip_badge_3);
                        activity.vipText.setText("Vip3");
                        break;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
