/*
 * Robolectric tests of the offer wall SDK against a ZkmmServer: setUp gives the device an IMEI and
 * a Wi-Fi connection with a MAC, and resets the SDK's static state so that each test starts like a
 * new process. init gets the singleton and waits until its init thread has read the MAC. show
 * calls showOffer, launches the started AppOfferActivity and waits for the points-refresh script.
 * tap takes a link from the template HTML the SDK writes to disk and feeds it to the WebViewClient
 * as a click. The server keeps per-MAC records of points, spendings and held balance, which the
 * tests check with local balances and the scripts sent to the page.
 */
package com.obnovex.appoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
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
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.sollero.local.Device;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import zkmm.ZkmmServer;

/** The offer wall against the stand-in offer server, from a fresh install, with the stand-in for AdwoKey's native library. */
@RunWith(RobolectricTestRunner.class)
public class ZkmmAppOfferTest {
    /**
     * MAC is the Wi-Fi address set in setUp without its colons, the form the requests carry and
     * the server keys its records by.
     */
    static final String PID = "3f2a9c7e5b1d4e6f8a0b2c4d6e8f0a1b", IMEI = "860000000000042", MAC = "a45e60c21107";
    ZkmmServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ZkmmServer().start();
        // The host device: phone state and Wi-Fi state granted, its IMEI, on Wi-Fi with its MAC.
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions the SDK could not read the IMEI and the Wi-Fi MAC set just
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        // The type name is written straight into the field so the network reports itself as
        // "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("a4:5e:60:c2:11:07");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // A fresh SDK, as in a new process.
        ZkmmAppOffer.getInstance(null, null).destroy();
        ZkmmAppOffer.pointsManager = null;
        ReflectionHelpers.setStaticField(PointStore.class, "instance", null);
        OfferUtils.userId = OfferUtils.macAddress = null;
        // The wall's points refresh changes the trade ratio (60 points later give 30), so it is
        // put back to 1.0 for each test.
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
        // Init is over once the MAC has been read and the initializing flag is down.
        Device.until(() -> OfferUtils.macAddress != null && !offer.initializing);
        return offer;
    }

    /** The wall as a fresh install opens it: init, then showOffer. */
    AppOfferActivity openWall() throws Exception {
        return show(init());
    }

    /** showOffer as the host calls it: it loads the server's offers and starts the wall, which refreshes the points. */
    AppOfferActivity show(ZkmmAppOffer offer) throws Exception {
        assertTrue(offer.showOffer(activity));
        Device.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AppOfferActivity wall = (AppOfferActivity) Device.launch(shadowOf(activity).getNextStartedActivity());
        // The wall is ready when the page has been sent its current points.
        Device.until(() -> lastJs().startsWith("javascript:adwoRefreshCurrentPoints("));
        return wall;
    }

    static String page() throws Exception {
        // The template is read from the file the SDK writes under its base path, so it shows the
        // offers filled in for this run.
        return new String(Files.readAllBytes(new File(OfferUtils.basePath + "wall_template/newAndroidPoints.html").toPath()), StandardCharsets.UTF_8);
    }

    /** Follows the first link of the wall page that starts with the given text, as a tap on it does. */
    static void tap(WebView view, String link) throws Exception {
        Matcher m = Pattern.compile("(" + Pattern.quote(link) + "[^\"']*)").matcher(page());
        assertTrue(link, m.find());
        // true means the client handled the link itself instead of loading it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, m.group(1)));
    }

    static String lastJs() {
        return shadowOf(AppOfferActivity.webView).getLastLoadedUrl();
    }

    @Test
    public void showOfferOnAFreshInstallOpensTheServersWallAndItsCreditedPointsAreSpent() throws Exception {
        AppOfferActivity wall = openWall();
        assertEquals("[offers]", events.toString());
        assertEquals(1, server.sent("appoffer/decision").size());
        assertEquals(1, server.sent("appoffer/offers").size());
        assertTrue(page().contains(">天气早知道</a>"));
        OfferItem notes = (OfferItem) AppOfferActivity.appList.get(0);
        // Opens the first offer, index 0, which is expected to download its package and start an
        // install.
        tap(AppOfferActivity.webView, "adwo://adwoOpenURL`x=0`x=0`");
        Device.until(() -> notes.completed && shadowOf(wall).peekNextStartedActivity() != null);
        assertTrue(notes.inProgress);
        Intent install = shadowOf(wall).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())).startsWith("placeholder package notes-2.1"));
        // The system hands PACKAGE_ADDED to the receiver the manifest declares (Robolectric registers
        // manifest receivers by action alone, so a package: intent would not reach it).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"));
        // Each receiver the manifest declares for the action is created and called directly with
        // the package intent.
        for (ResolveInfo receiver : wall.getPackageManager().queryBroadcastReceivers(added, 0))
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(wall.getApplicationContext(), added);
        Device.until(() -> "installed".equals(OfferUtils.readPref(wall, "com.example.notes")));
        // The install is credited on the server: 60 points for this device.
        assertEquals(60, server.points(MAC));

        // The next wall's refresh brings the 60 points, 30 at the trade ratio; only what is held is spent.
        ZkmmAppOffer offer = ZkmmAppOffer.getInstance(activity, PID);
        show(offer);
        assertEquals(30, offer.getTotalOfferVirtualCurrency(activity));
        // Asking for 31 when 30 are held spends nothing and returns 0.
        assertEquals(0, offer.consumeVirtualCurrency(activity, 31));
        assertEquals(30, offer.getTotalOfferVirtualCurrency(activity));
        assertEquals(10, offer.consumeVirtualCurrency(activity, 10));
        assertEquals(20, offer.getTotalOfferVirtualCurrency(activity));
        Device.until(() -> !server.spendings(MAC).isEmpty());
        // Ten local points at the ratio of 0.5 shown above are 20 server points, and 60 - 20
        // leaves 40 held.
        assertEquals("[20]", server.spendings(MAC).toString());
        assertEquals(40, (int) server.held(MAC));
        // The server keeps the spending: the next refresh does not give it back.
        show(offer);
        // The page is now sent 20, the balance after the spending, not the 30 from before it.
        assertEquals("javascript:adwoRefreshCurrentPoints(20);", lastJs());
    }

    @Test
    public void wallShowsTheOffersInTheTemplateAndTheirStates() throws Exception {
        // This device was credited the second offer before.
        new URL(server.offerBase + "charge?offer=2&pid=" + PID + "&mac=" + MAC).openStream().close();
        openWall();
        String page = page();
        assertTrue(page.contains(">随手记事</a>") && page.contains("+30 金币") && page.contains("+已送 金币"));
        WebView web = AppOfferActivity.webView;
        // Finishing the page load is simulated so that the wall pushes the offers' states to the
        // page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file://" + OfferUtils.basePath + "wall_template/newAndroidPoints.html");
        // The state script is sent from delayed work, so the main looper's clock is moved a second
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Device.until(() -> "javascript:updateState(1,7);".equals(lastJs()));
    }

    @Test
    public void wallPageCommandsCountTheShowOpenAnOfferAndClose() throws Exception {
        AppOfferActivity wall = openWall();
        WebView web = AppOfferActivity.webView;
        tap(web, "adwo://adwoShowCountRequest");
        Device.until(() -> server.sent("appoffer/showcount?offer=wall&pid=").size() == 1);
        // The show count carries this device's MAC and IMEI as its last parameters.
        assertTrue(server.requests.get(server.requests.size() - 1).endsWith("&mac=a45e60c21107&deviceid=" + IMEI));
        // A page from another host gets no show count sent to it, nor the device's ids with it.
        try (ServerSocket elsewhere = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept times out after a second; a SocketTimeoutException proves that nothing
            // connected to the other host.
            elsewhere.setSoTimeout(1000);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "adwo://adwoShowCountRequest`x=http://127.0.0.1:" + elsewhere.getLocalPort() + "/showcount");
            assertThrows(SocketTimeoutException.class, elsewhere::accept);
        }
        tap(web, "adwo://adwoOpenURL`x=1`x=1");
        // The second offer's page opens as the second child of the dispatcher's root view and
        // loads offer/2.
        WebView offerPage = (WebView) ((ViewGroup) ActionDispatcher.rootView).getChildAt(1);
        assertEquals(server.offerBase + "offer/2", shadowOf(offerPage).getLastLoadedUrl());
        // The offer page's prompt, dismissed with back, answers the page.
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        shadowOf(offerPage).getWebChromeClient().onJsPrompt(offerPage, server.offerBase + "offer/2", "昵称", "", prompt);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Running the looper lets the cancel reach the prompt result before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(prompt).wasCancelled());
        tap(web, "adwo://adwoCloseWall");
        assertTrue(wall.isFinishing());
    }

    @Test
    public void wallWithoutItsTemplateClosesAndForgetsTheDecisionDate() throws Exception {
        // A saved decision date must be removed when the wall cannot open.
        OfferUtils.savePref("decisionUpdateDate", "2014-03-01 10:00:00", activity);
        // Deleting the template the wall reads makes it finish as soon as it is created.
        new File(OfferUtils.basePath + "wall_template/AndroidPoints.html").delete();
        assertTrue(Robolectric.setupActivity(AppOfferActivity.class).isFinishing());
        assertNull(OfferUtils.readPref(activity, "decisionUpdateDate"));
    }
}
