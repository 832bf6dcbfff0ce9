/*
 * Implements the ad SDK callbacks with empty bodies, so receiving an ad or failing to receive one
 * changes nothing in Fragment1.
 */
package com.sollero.local.fragment;

import com.obnovex.adsdk.AdListener;
import com.obnovex.adsdk.ErrorCode;
import com.obnovex.adsdk.ZKMMAdView;

class AdEmptyListener
  implements AdListener
{

  AdEmptyListener(Fragment1 fragment1)
  {
    owner = fragment1;
  }

  public void onFailedToReceiveAd(ZKMMAdView zkmmadview, ErrorCode errorcode)
  {
  }

  public void onReceiveAd(ZKMMAdView zkmmadview)
  {
  }

  final Fragment1 owner;
}
