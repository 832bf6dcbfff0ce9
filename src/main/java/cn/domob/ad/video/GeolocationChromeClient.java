/*
 * Answers a page's geolocation request by asking the user in a dialog built on the AdWebView's
 * context. Every outcome calls the WebView callback once, and the final false means the choice is
 * not remembered.
 */
package cn.domob.ad.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {
  
  final AdWebView player;

  GeolocationChromeClient(AdWebView player) {
    super();
    this.player = player;
  }
  
  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin,
      final GeolocationPermissions.Callback callback) { 
    super.onGeolocationPermissionsShowPrompt(origin, callback); 
    try {
      new AlertDialog.Builder(player.getContext())
          .setMessage(origin + " 请求获取您的位置信息")
          .setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              callback.invoke(origin, true, false);
            }
          })
          .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              callback.invoke(origin, false, false);
            }
          })
          .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              // Dismissing the dialog without choosing counts as a denial, so the page still gets
              // an answer.
              callback.invoke(origin, false, false);
            }
          })
          .show();
    } catch (Exception e) {
      // If the dialog cannot be built or shown, the request is denied at once instead of being
      // left unanswered.
      callback.invoke(origin, false, false);
    }
  }

}
