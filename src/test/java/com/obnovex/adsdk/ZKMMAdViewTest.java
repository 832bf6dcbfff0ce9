package com.obnovex.adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZKMMAdViewTest {
    @Test
    public void bannerWithNoAnswerFromTheAdServerTellsItsListener() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("zkmm.ad.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        final ErrorCode[] failure = new ErrorCode[1];
        Activity activity = Robolectric.setupActivity(Activity.class);
        ZKMMAdView.setBannerMatchScreenWidth(true);
        ZKMMAdView adView = new ZKMMAdView(activity, "slot", false, 30);
        adView.setListener(new AdListener() {
            public void onReceiveAd(ZKMMAdView view) {
            }

            public void onFailedToReceiveAd(ZKMMAdView view, ErrorCode errorCode) {
                failure[0] = errorCode;
            }
        });
        activity.setContentView(adView);
        for (int i = 0; i < 200 && failure[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-1, failure[0].getErrorCode());
        System.clearProperty("zkmm.ad.server");
    }
}
