/*
 * Close callback for the video wall: it refreshes the offer page through a posted task and hands
 * screen orientation back to the sensor.
 */
package cn.domob.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;

class VideoWallCloseHandler
  implements WallCloseListener
{
  final OfferWallView owner;

  VideoWallCloseHandler(OfferWallView offerwallview)
  {
    owner = offerwallview;
  }

  @Override
  public void onClosed()
  {
    OfferWallView.logger.debug("Close the video wall");
    owner.invokeRefresh();
    ((Activity)owner.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
  }
}
