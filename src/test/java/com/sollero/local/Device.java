package com.sollero.local;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.loopj.android.http.AsyncHttpClient;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;
import com.sollero.local.wxapi.WelcomeActivity;

import echovoice.EchoVoiceServer;
import zkmm.ZkmmServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app, for the tests and the start command: the stand-in servers, the
 * device's id, permissions and location, and starting each screen that the app asks for.
 */
public class Device {
    /** The device id, a user the stand-in server holds. */
    public static final String ID = "860000000000001";

    /** The screens the app has started and not stopped. */
    static final Set<Activity> running = new LinkedHashSet<>();

    /** The ZKMM SDK's stand-in server, for the app's banners; started by start, stopped by the caller. */
    public static ZkmmServer zkmm;

    /** Starts the stand-in servers (the app's, and zkmm) on 127.0.0.1, points the app at them and prepares the device. */
    public static EchoVoiceServer start() throws Exception {
        EchoVoiceServer server = new EchoVoiceServer();
        // Whatever start returns is set as sollero.api, before any screen is built.
        System.setProperty("sollero.api", server.start());
        zkmm = new ZkmmServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // running is static: screens from the last test's application are dropped before this
        // one's callbacks are registered.
        running.clear();
        app.registerActivityLifecycleCallbacks(new Screens());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(ID);
        LocationClient.setDeviceLocation(new BDLocation(30.66, 104.06, 40, "四川省", "成都市", "武侯区", "人民南路", "1号"));
        // Robolectric's media player plays any clip, raw or downloaded, as two seconds of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(2000, 0));
        // loopj 1.4.4 runs the app's requests on several threads with one shared HttpContext. Unlike
        // the device's own httpclient, httpclient 4.5's RequestProxyAuthentication reads the connection
        // from that context, so a request could find another's released one and fail; no proxy is used.
        ((DefaultHttpClient) ((AsyncHttpClient) ReflectionHelpers.getStaticField(ApiClient.class, "httpClient")).getHttpClient())
                .removeRequestInterceptorByClass(RequestProxyAuthentication.class);
        return server;
    }

    /**
     * Leaves the app after a test as a user leaves it: each screen still running is paused and stopped,
     * and its window removed. Else its work goes on after the test: the home feed's banner scroll (a
     * thread that lays out the feed every 5 s until its screen stops) from every earlier test, and late
     * answers. One reaching the main thread while Robolectric sets up the next test, before that has an
     * application, fails there.
     */
    public static void leave() {
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        // This is a copy, because the stop below removes the screen from running while the loop
        // runs.
        for (Activity screen : new ArrayList<>(running)) {
            host.callActivityOnPause(screen);
            host.callActivityOnStop(screen);
            View window = screen.getWindow().peekDecorView();
            // A screen that never made its window, or whose window is already detached, has
            // nothing to remove.
            if (window != null && window.getParent() != null) {
                screen.getWindowManager().removeViewImmediate(window);
            }
        }
    }

    /** Keeps running up to date. */
    static class Screens implements Application.ActivityLifecycleCallbacks {
        /**
         * Starts add and stops remove, so running holds just the screens started and not yet
         * stopped.
         */
        public void onActivityStarted(Activity screen) { running.add(screen); }
        public void onActivityStopped(Activity screen) { running.remove(screen); }
        public void onActivityCreated(Activity screen, Bundle state) { }
        public void onActivityResumed(Activity screen) { }
        public void onActivityPaused(Activity screen) { }
        public void onActivitySaveInstanceState(Activity screen, Bundle state) { }
        public void onActivityDestroyed(Activity screen) { }
    }

    /** Runs the main looper while the app's threads and requests work, until the screen starts another. */
    public static Intent next(Activity screen) throws InterruptedException {
        // The loop gives up after 200 rounds of at least 50 ms each, some 10 s, and returns null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the screen an intent names, as the device does. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component. asSubclass throws when the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A later start of the app: the splash runs, then the main screen opens and loads. */
    public static MainActivity openMain() throws Exception {
        // This marks a later start, so the splash goes on past the first-run guide.
        PrefUtils.markNotFirstIn(RuntimeEnvironment.getApplication());
        // If the splash starts no screen, next returns null and launch fails on it.
        MainActivity main = (MainActivity) launch(next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        settle(1000);
        return main;
    }

    /** Runs the main looper without pause, its clock keeping step with real time as a device's does, until done holds (at most 10 s). */
    public static void until(Callable<Boolean> done) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The looper's clock moves only by whole milliseconds of real time. last moves by the same
        // amount, so remainders carry over: after 2.7 ms, 2 ms run and 0.7 ms waits for the next
        // round.
        long start = System.nanoTime(), last = start;
        while (!done.call()) {
            long now = System.nanoTime();
            if (now - start > 10_000_000_000L) {
                // The latest toast is often why the app stopped short.
                throw new AssertionError("the app did not get there; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            long millis = (now - last) / 1_000_000;
            main.idleFor(Duration.ofMillis(millis));
            last += millis * 1_000_000;
        }
    }

    /** Lets the app's threads, requests and timers run for a while, as until does. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The wait is in real time, and the looper's clock follows it through until.
        until(() -> System.currentTimeMillis() >= end);
    }
}
