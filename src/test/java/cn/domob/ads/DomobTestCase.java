package cn.domob.ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import offerwall.OfferWallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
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
        // Reset so each test fetches the SDK config again instead of keeping the previous test's
        // static state.
        ConfigFetcher.configLoaded = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done, as the SDK's replies come from worker threads. */
    protected static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // A 10 s limit overall, polled every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The main looper is idled first, so posted callbacks run before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for a request to a path of the stand-in (of one report type) and returns it. */
    protected Map<String, String> await(String path, String type) throws Exception {
        waitFor(path + " " + type + " among " + server.requests, () -> !server.sent(path, type).isEmpty());
        // Returns the first matching request, even if more have arrived.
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
        // Once holder is set the wall view exists, but the template still has to be told to start.
        waitFor("the wall", () -> wall.wallManager.holder != null);
        OfferWallView view = wall.wallManager.holder;
        command(view, "domob://initTemplate?callback=showWall");
        // Any listener event ends the wait, an error as well as presented.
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

    /**
     * Taps offer i's button on the template that ships, shown with the wall the SDK last gave it (a
     * showWall script), and returns the command URL it goes to. Robolectric's WebView runs no script,
     * so Rhino runs the template's, in a page of plain objects.
     */
    protected static String tap(OfferWallView view, int i) throws Exception {
        String html = new String(Files.readAllBytes(Paths.get("src/main/assets/index.html")), StandardCharsets.UTF_8);
        // The last loaded URL must be a showWall call. For example, "javascript:showWall({...})"
        // leaves "{...}".
        String shown = lastScript(view), wall = shown.substring("javascript:showWall(".length(), shown.length() - 1);
        Context js = Context.enter();
        try {
            Scriptable page = js.initStandardObjects();
            // Minimal globals for the template: setTimeout runs its function at once, and
            // getElementById creates a node on first use.
            js.evaluateString(page, "var location = {}, nodes = {}; function setTimeout(f) { f(); }"
                    + " var document = { getElementById: function (id) { return nodes[id] || (nodes[id] = { style: {} }); } };", "page", 1, null);
            // Only the first script block runs; 8 is the length of "<script>".
            js.evaluateString(page, html.substring(html.indexOf("<script>") + 8, html.indexOf("</script>")), "index.html", 1, null);
            // location.href holds whatever act navigated to.
            return Context.toString(js.evaluateString(page, "initTemplateCallback(" + wall + "); act(" + i + "); location.href", "tap", 1, null));
        } finally {
            // exit pairs with enter on this thread, even when a script throws.
            Context.exit();
        }
    }
}
