/*
 * Applies the reply to a VIP exchange, with cuowu selecting the outcome. On 0 it saves VIP as 1
 * through PrefUtils and stores V in AppState.sortMode. It then deducts the cost from
 * AppState.retryCount, saves that score and writes it to three text views. Codes 1 to 3 only show
 * a toast, and any other code does nothing.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class JifenExchangeHandler extends JsonHttpResponseHandler {
   /**
    * Cost from JifenExchangeClickListener, computed as month*600, e.g. 3600 for 6 months.
    */
   private final int points;
   final JifenExchangeClickListener clickListener;

   JifenExchangeHandler(JifenExchangeClickListener clickListener, int points) { super(); this.clickListener = clickListener; this.points = points; }


   @Override
   public void onSuccess(JSONObject response) {
      super.onSuccess(response);

      try {
         switch (response.getInt("cuowu")) {
            case 0:
               Toast.makeText(clickListener.activity, "兑换成功", Toast.LENGTH_SHORT).show();
               PrefUtils.saveVip(clickListener.activity, 1);
               // If V is missing, getInt throws after the VIP flag is already saved, so the score
               // is left undeducted.
               AppState.sortMode = response.getInt("V");
               // For example, a retryCount of 10000 minus 3600 leaves 6400, which is then saved
               // and shown in all three views.
               AppState.retryCount -= points;
               PrefUtils.saveScore(clickListener.activity, AppState.retryCount);
               Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
               MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
               clickListener.activity.Jifen.setText(String.valueOf(AppState.retryCount));
               break;
            case 1:
               Toast.makeText(clickListener.activity, "您已经是Vip",
                     Toast.LENGTH_SHORT).show();
               break;
            case 2:
               Toast.makeText(clickListener.activity, "积分不足",
                     Toast.LENGTH_SHORT).show();
               break;
            case 3:
               Toast.makeText(clickListener.activity, "月数不对",
                     Toast.LENGTH_SHORT).show();
               break;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }


}
