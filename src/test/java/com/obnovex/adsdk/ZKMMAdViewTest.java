/*
 * Robolectric tests of the ZKMMAdView banner: each test starts a ZkmmServer, adds a banner for a
 * slot as a bare activity's content, and records listener callbacks in events as "ad <id>" or
 * "failed <code>". refresh moves the paused main looper's clock forward to run the next scheduled
 * load, and then waits for one more callback. The tests check the pages the banner WebView and its
 * full-screen popup load, and the show, click and banner requests the server receives, including
 * the display stats and the error codes on failure.
 */
package com.obnovex.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.sollero.local.Device;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zkmm.ZkmmServer;

/** The banner against the stand-in ad server, in a host activity as Fragment1 and VipActivity add it. */
@RunWith(RobolectricTestRunner.class)
public class ZKMMAdViewTest {
    ZkmmServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ZkmmServer().start();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    ZKMMAdView banner(String slot) {
        ZKMMAdView.setBannerMatchScreenWidth(true);
        // The slot, the false flag and 30 are passed as given; refresh advances the clock by the
        // same number of seconds.
        ZKMMAdView adView = new ZKMMAdView(activity, slot, false, 30);
        adView.setListener(new AdListener() {
            public void onReceiveAd(ZKMMAdView view) {
                events.add("ad " + view.ad.adId);
            }

            public void onFailedToReceiveAd(ZKMMAdView view, ErrorCode errorCode) {
                events.add("failed " + errorCode.getErrorCode());
            }
        });
        // Setting the banner as content attaches it to the activity's window.
        activity.setContentView(adView);
        return adView;
    }

    /**
     * The parameter is the expected total callback count, and this.events is the list; refresh(2)
     * after the first ad waits for the second callback.
     */
    void refresh(int events) throws Exception {
        // Delayed work on the main looper runs only when its clock moves, so the 30 seconds let
        // the next load come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Device.until(() -> this.events.size() == events);
    }

    static WebView page(ViewGroup holder) {
        // The banner shows its ad in a WebView that is its first child, and the popup's content
        // view has the same layout.
        return (WebView) holder.getChildAt(0);
    }

    @Test
    public void bannerShowsTheSlotsAdsInTurnAndFiresTheirShowBeacons() throws Exception {
        ZKMMAdView adView = banner("slot-1");
        Device.until(() -> events.size() == 1);
        assertEquals("ad 1", events.get(0));
        assertEquals(server.adBase + "show/1", shadowOf(page(adView)).getLastLoadedUrl());
        Device.until(() -> server.sent("adsdk/beacon?ad=1&event=show").size() == 1);
        refresh(2);
        assertEquals("ad 2", events.get(1));
        assertEquals(server.adBase + "show/2", shadowOf(page(adView)).getLastLoadedUrl());
    }

    @Test
    public void tapIsChargedOnceAndOpensTheAdFullScreenUntilClosed() throws Exception {
        ZKMMAdView adView = banner("slot-1");
        Device.until(() -> events.size() == 1);
        WebView banner = page(adView);
        // Loading the ad's page URL through the WebViewClient stands for a tap and is expected to
        // open a full-screen popup.
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, server.adBase + "page/1");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView full = page((ViewGroup) popup.getContentView());
        Device.until(() -> shadowOf(full).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(full).getLastLoadDataWithBaseURL().data.contains("报名截止本月底"));
        Device.until(() -> server.sent("adsdk/click?ad=1").size() == 1 && server.sent("adsdk/beacon?ad=1&event=click").size() == 1);
        // No new ad while it shows; closing it gives the host its status bar back and the banner goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The 60 seconds pass while the popup shows, yet the server has still had only one banner
        // request.
        assertEquals(1, server.sent("adsdk/banner").size());
        popup.dismiss();
        // Dismissing the popup must clear FLAG_FULLSCREEN from the host window.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same ad is tapped a second time; the check below shows it is charged only once.
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, server.adBase + "page/1");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        refresh(2);
        // The next request carries the stats of the displays (placement=ad: time shown).
        assertTrue(server.sent("adsdk/banner").get(1).contains("slot-1%3D1"));
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, server.adBase + "page/2");
        Device.until(() -> server.sent("adsdk/click?ad=2").size() == 1);
        // Ad 1 was tapped twice but charged once, while ad 2's tap makes its own charge.
        assertEquals(1, server.sent("adsdk/click?ad=1").size());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void slotWithoutAdsOrNoServerReachesOnFailedToReceiveAdAndTheBannerTriesAgain() throws Exception {
        banner("slot-empty");
        Device.until(() -> events.size() == 1);
        // A slot with no ads yields error code 1.
        assertEquals("failed 1", events.get(0));
        // Binding port 0 picks a free port, and closing it leaves nothing listening, so the next
        // load fails with code -1.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("zkmm.ad.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        refresh(2);
        assertEquals("failed -1", events.get(1));
    }
}
