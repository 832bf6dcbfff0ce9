package com.obnovex.appoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sollero.local.Device;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import zkmm.ZkmmServer;

/**
 * The offer wall against the stand-in offer server. Its init (decision), offer list and points
 * requests carry fields encoded by AdwoKey's native library, which is not in the tree, so they are
 * never sent; the tests that need what they would bring store it as the SDK would have (decided()).
 */
@RunWith(RobolectricTestRunner.class)
public class ZkmmAppOfferTest {
    static final String PID = "3f2a9c7e5b1d4e6f8a0b2c4d6e8f0a1b", IMEI = "860000000000042";
    ZkmmServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ZkmmServer().start();
        // The host device: phone state and Wi-Fi state granted, its IMEI, on Wi-Fi with its MAC.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("a4:5e:60:c2:11:07");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // A fresh SDK, as in a new process.
        ZkmmAppOffer.getInstance(null, null).destroy();
        ZkmmAppOffer.pointsManager = null;
        OfferUtils.macAddress = null;
        AppOfferActivity.tradeRatio = 1.0;
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
        ZkmmAppOffer.getInstance(null, null).destroy();
    }

    /** Starts the SDK as the host does and waits for its init thread to end. */
    ZkmmAppOffer init() throws Exception {
        ZkmmAppOffer offer = ZkmmAppOffer.getInstance(activity, PID);
        offer.setOfferListener(new OfferListener() {
            public void onReceiveAd() {
                events.add("offers");
            }

            public void onFailedToReceiveAd() {
                events.add("failed");
            }
        });
        Device.until(() -> OfferUtils.macAddress != null && !offer.initializing);
        return offer;
    }

    /** What the stand-in's decision answer would have the SDK store: the user id and the wall's settings. */
    void decided() {
        OfferUtils.savePref("userID", "1000", activity);
        OfferUtils.savePref("tradeRatio", "0.5", activity);
        OfferUtils.savePref("currencyUnit", "金币", activity);
    }

    /** The wall on the stand-in's template with the stand-in's two offers, as its list answer gives them (the second rewarded before). */
    AppOfferActivity openWall() throws Exception {
        decided();
        init();
        assertTrue(OfferUtils.download(server.offerBase + "wall_template/AndroidPoints.html", OfferUtils.basePath + "wall_template/") != null);
        List<OfferItem> list = new ArrayList<>();
        String[][] offers = { { "1", "随手记事", "com.example.notes", "60", "icon_notes.png" },
                { "2", "天气早知道", "com.example.weather", "40", "icon_weather.png" } };
        for (String[] o : offers) {
            OfferItem item = new OfferItem();
            item.offerId = Integer.parseInt(o[0]);
            item.summary = o[1];
            item.imageUrl = o[2];
            item.points = Integer.parseInt(o[3]);
            item.featured = item.offerId == 2;
            item.name = server.offerBase + "files/" + o[4];
            item.clickUrl = server.offerBase + "offer/" + o[0];
            item.previewUrl = server.offerBase + "apk/" + o[0] + ".apk";
            item.rewardText = item.category = item.platform = "";
            list.add(item);
        }
        AppOfferActivity.appList = list;
        return Robolectric.setupActivity(AppOfferActivity.class);
    }

    static String page() throws Exception {
        return new String(Files.readAllBytes(new File(OfferUtils.basePath + "wall_template/newAndroidPoints.html").toPath()), StandardCharsets.UTF_8);
    }

    /** Follows the first link of the wall page that starts with the given text, as a tap on it does. */
    static void tap(WebView view, String link) throws Exception {
        Matcher m = Pattern.compile("(" + Pattern.quote(link) + "[^\"']*)").matcher(page());
        assertTrue(link, m.find());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, m.group(1)));
    }

    static String lastJs() {
        return shadowOf(AppOfferActivity.webView).getLastLoadedUrl();
    }

    @Test
    public void showOfferCannotLoadOffersWithoutTheNativeKeySoTheListenerHearsItFailed() throws Exception {
        ZkmmAppOffer offer = init();
        assertEquals(PID, OfferUtils.readPref(activity, "adwoPID"));
        assertEquals(IMEI, OfferUtils.deviceId);
        assertEquals("a45e60c21107", OfferUtils.macAddress);
        assertTrue(offer.showOffer(activity));
        Device.until(() -> !events.isEmpty());
        assertEquals("[failed]", events.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, offer.getTotalOfferVirtualCurrency(activity));
        assertEquals("[]", server.requests.toString());
    }

    @Test
    public void wallShowsTheOffersInTheTemplateAndTheirStates() throws Exception {
        openWall();
        String page = page();
        assertTrue(page.contains(">随手记事</a>") && page.contains("+30 金币") && page.contains("+已送 金币"));
        WebView web = AppOfferActivity.webView;
        Device.until(() -> lastJs().startsWith("javascript:adwoRefreshCurrentPoints("));
        shadowOf(web).getWebViewClient().onPageFinished(web, "file://" + OfferUtils.basePath + "wall_template/newAndroidPoints.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Device.until(() -> "javascript:updateState(1,7);".equals(lastJs()));
    }

    @Test
    public void offerDownloadedFromTheWallAndInstalledIsCreditedByTheServer() throws Exception {
        AppOfferActivity wall = openWall();
        OfferItem notes = (OfferItem) AppOfferActivity.appList.get(0);
        tap(AppOfferActivity.webView, "adwo://adwoOpenURL`x=0`x=0`");
        Device.until(() -> notes.completed && shadowOf(wall).peekNextStartedActivity() != null);
        assertTrue(notes.inProgress);
        Intent install = shadowOf(wall).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())).startsWith("placeholder package notes-2.1"));
        // The system hands PACKAGE_ADDED to the receiver the manifest declares (Robolectric registers
        // manifest receivers by action alone, so a package: intent would not reach it).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"));
        for (ResolveInfo receiver : wall.getPackageManager().queryBroadcastReceivers(added, 0))
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(wall.getApplicationContext(), added);
        Device.until(() -> "installed".equals(OfferUtils.readPref(wall, "com.example.notes")));
        assertEquals(60, server.points(IMEI));
        assertEquals("javascript:updateState(0,3);", lastJs());
    }

    @Test
    public void wallPageCommandsCountTheShowOpenAnOfferAndClose() throws Exception {
        AppOfferActivity wall = openWall();
        WebView web = AppOfferActivity.webView;
        tap(web, "adwo://adwoShowCountRequest");
        Device.until(() -> server.sent("appoffer/showcount?offer=wall&pid=").size() == 1);
        assertTrue(server.requests.get(server.requests.size() - 1).endsWith("&mac=a45e60c21107&deviceid=" + IMEI));
        tap(web, "adwo://adwoOpenURL`x=1`x=1");
        WebView offerPage = (WebView) ((ViewGroup) ActionDispatcher.rootView).getChildAt(1);
        assertEquals(server.offerBase + "offer/2", shadowOf(offerPage).getLastLoadedUrl());
        tap(web, "adwo://adwoCloseWall");
        assertTrue(wall.isFinishing());
    }

    @Test
    public void consumingCurrencyTakesItsPointsAtTheTradeRatioOnlyWhenHeld() throws Exception {
        decided();
        ZkmmAppOffer offer = init();
        PointStore.getInstance(activity).setTotalPoint(40);
        assertEquals(20, offer.getTotalOfferVirtualCurrency(activity));
        assertEquals(10, offer.consumeVirtualCurrency(activity, 10));
        assertEquals(20, PointStore.getInstance(activity).getTotalPoint());
        offer.consumeVirtualCurrency(activity, 11);
        assertEquals(20, PointStore.getInstance(activity).getTotalPoint());
    }

    @Test
    public void wallWithoutItsTemplateClosesAndForgetsTheDecisionDate() throws Exception {
        OfferUtils.savePref("decisionUpdateDate", "2014-03-01 10:00:00", activity);
        new File(OfferUtils.basePath + "wall_template/AndroidPoints.html").delete();
        assertTrue(Robolectric.setupActivity(AppOfferActivity.class).isFinishing());
        assertNull(OfferUtils.readPref(activity, "decisionUpdateDate"));
    }
}
