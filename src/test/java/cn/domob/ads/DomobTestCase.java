package cn.domob.ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import offerwall.OfferWallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the stand-in ad server and an activity to host the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class DomobTestCase {
    protected OfferWallServer server;
    protected Activity activity;
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = OfferWallServer.start("pub-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigFetcher.configLoaded = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done, as the SDK's replies come from worker threads. */
    protected static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for a request to a path of the stand-in (of one report type) and returns it. */
    protected Map<String, String> await(String path, String type) throws Exception {
        waitFor(path + " " + type + " among " + server.requests, () -> !server.sent(path, type).isEmpty());
        return server.sent(path, type).get(0);
    }

    protected OfferWallListener wallListener() {
        return new OfferWallListener() {
            public void onPresented() { events.add("presented"); }
            public void onError(ErrorResponse error) { events.add("error " + error); }
            public void onClosed() { events.add("closed"); }
        };
    }

    /** Opens the wall as a host does and waits until the template has shown the offers. */
    protected OfferWallView openWall(String publisherId) throws Exception {
        OfferWall wall = new OfferWall(activity, publisherId, "slot-1");
        wall.setListener(wallListener());
        wall.load();
        waitFor("the wall", () -> wall.wallManager.holder != null);
        OfferWallView view = wall.wallManager.holder;
        command(view, "domob://initTemplate?callback=showWall");
        waitFor("the offers", () -> !events.isEmpty());
        return view;
    }

    /** What the template does: navigate to a command URL. */
    protected static void command(OfferWallView view, String url) {
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, url);
    }

    protected static String lastScript(OfferWallView view) {
        return shadowOf(view.webView).getLastLoadedUrl();
    }
}
