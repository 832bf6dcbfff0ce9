/*
 * Robolectric tests of the wall's main flows against OfferWallServer: the control sync and its
 * config, the showWall JSON, the template's report and navigation commands, fetching a newer
 * template, the appeal form, and a publisher the server rejects. Each test opens the wall through
 * openWall, which waits for the first showWall script and a listener event. The test then steers
 * the SDK with command URLs and checks what the server received and what the SDK stored or showed.
 */
package cn.domob.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import offerwall.OfferWallServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OfferWallTest extends DomobTestCase {

    @Test
    public void wallSyncsControlAppliesConfigAndShowsTheOffers() throws Exception {
        // Puts video on the server's turnoff list, which the control reply carries into
        // SystemInfo.turnoffList.
        server.turnoff.add("video");
        server.addOffer("7", "Maps", "com.example.maps", "domob://download?url=x");
        OfferWallView view = openWall("pub-1");

        // The first request to the control path must carry the publisher id in ipb.
        Map<String, String> control = server.sent("/ow/android/a", null).get(0);
        assertEquals("pub-1", control.get("ipb"));
        assertTrue(ConfigFetcher.configLoaded);
        assertEquals("video", SystemInfo.turnoffList.get(0));
        assertEquals(server.base + "/rp/crp", PrefsStore.getInstance().getCrp(activity));

        String script = lastScript(view);
        assertTrue(script, script.startsWith("javascript:showWall({"));
        // Cuts the javascript:showWall( prefix and the closing parenthesis so the argument parses
        // as JSON.
        JSONObject shown = new JSONObject(script.substring("javascript:showWall(".length(), script.length() - 1));
        // installed is false because no app with the offer's package is registered in this test.
        assertEquals(false, shown.getJSONArray("todo_list").getJSONObject(0).getBoolean("installed"));
        assertEquals(true, shown.getJSONObject("control").getBoolean("video_enable"));
        // Only presented has fired: no error and no close.
        assertEquals("[presented]", events.toString());
        await("/rp/erp", "wall_present");
    }

    @Test
    public void templateCommandsReportAndAct() throws Exception {
        server.addOffer("7", "Maps", "com.example.maps", "domob://toast?msg=hi");
        OfferWallView view = openWall("pub-1");

        command(view, "domob://impReport?ids=7&trs=tr-7");
        // The impression command's trs value comes back in the show_list report unchanged.
        assertEquals("tr-7", await("/rp/erp", "show_list").get("trs"));

        command(view, "domob://toast?id=7&msg=hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        Map<String, String> click = await("/rp/crp", "item_clicked");
        assertEquals("7", click.get("id"));
        // vcode is the MD5 of publisher id, device id, the offer's tr and the rnd the report
        // itself sends; rebuilding it from the report's own rnd checks that order.
        assertEquals(SdkUtil.md5("pub-1" + DeviceUtils.getDeviceId(activity) + "tr-7" + click.get("rnd")),
                click.get("vcode"));

        String landing = server.base + "/landing/7";
        command(view, "domob://inapp?id=7&url=" + OfferWallServer.enc(landing));
        Dialog browser = ShadowDialog.getLatestDialog();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(landing, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the finish is signalled by hand; after it,
        // cancelling the dialog reports load_success and close_lp but no load_cancel.
        shadowOf(page).getWebViewClient().onPageFinished(page, landing);
        browser.cancel();
        await("/rp/erp", "load_success");
        await("/rp/erp", "close_lp");
        assertTrue(server.sent("/rp/erp", "load_cancel").isEmpty());

        command(view, "domob://outapp?id=7&url=" + OfferWallServer.enc(landing));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(landing, browse.getDataString());

        command(view, "domob://close");
        // The close reaches the listener through the main looper, so the looper is idled before
        // the events are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[presented, closed]", events.toString());
        await("/rp/erp", "wall_close");
    }

    @Test
    public void newerTemplateIsFetchedUnpackedAndUsed() throws Exception {
        // The server advertises model version 2 and a template page with this HTML; the asserts
        // expect it fetched, unpacked and its version stored.
        server.modelVersion = "2";
        server.templateHtml = "<html>wall v2</html>";
        OfferWallView view = openWall("pub-1");

        // The control reply, with nothing turned off, holds no turnoff list.
        assertTrue(ConfigFetcher.configLoaded);
        assertEquals("pub-1", server.sent("/files/tpl.zip", null).get(0).get("ipb"));
        // The unpacked page sits in the files dir, in a folder named from the brand name.
        File template = new File(activity.getFilesDir(), SdkUtil.getBrandName() + "_android_ow_tpl/index.html");
        assertEquals("<html>wall v2</html>", new String(Files.readAllBytes(template.toPath()), "UTF-8"));
        assertEquals("2", PrefsStore.getInstance().getModelVersion(activity));
        // A fresh view on the same loader now loads the unpacked page by its file URL.
        assertEquals("file://" + template.getAbsolutePath(), lastScript(new OfferWallView(activity, view.wallLoader)));
    }

    @Test
    public void appealShowsTheDoneAppsAndSendsTheForm() throws Exception {
        // Seeding a package and a name for id 7 is what puts offer 7 into the appeal's doneList.
        PrefsStore.getInstance().putPackageId(activity, "7", "com.example.maps");
        PrefsStore.getInstance().putAppName(activity, "7", "Maps");
        OfferWallView view = openWall("pub-1");

        command(view, "domob://initAppeal?callback=showAppeal");
        String script = lastScript(view);
        JSONObject done = new JSONObject(script.substring("javascript:showAppeal(".length(), script.length() - 1));
        assertEquals("com.example.maps", done.getJSONObject("doneList").getJSONObject("7").getString("pkg"));

        // The email arrives URL-encoded in the command; the last assert expects the decoded
        // address in PrefsStore.
        command(view, "domob://appealinfo?name=Li&id=7&email=li%40example.com");
        Map<String, String> appeal = await("/api/appeal", null);
        assertEquals("Li", appeal.get("name"));
        assertEquals("7", appeal.get("id"));
        // The thanks toast only appears after the server answers the appeal, so it is polled for.
        waitFor("the thanks", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("li@example.com", PrefsStore.getInstance().getEmail(activity));
    }

    @Test
    public void unknownPublisherStillOpensAnEmptyWallAndTellsTheHost() throws Exception {
        // The server only knows pub-1, so it answers pub-x with 403: no config loads and the first
        // listener event is that error.
        OfferWallView view = openWall("pub-x");

        assertFalse(ConfigFetcher.configLoaded);
        assertTrue(events.toString(), events.get(0).contains("code=403"));
        // The wall still renders, with showWall called with no argument.
        waitFor("an empty wall", () -> "javascript:showWall()".equals(lastScript(view)));

        // A host that set no listener gets the empty wall as well.
        OfferWall quiet = new OfferWall(activity, "pub-x", "slot-1");
        quiet.load();
        waitFor("the second wall", () -> quiet.wallManager.holder != null);
        command(quiet.wallManager.holder, "domob://initTemplate?callback=showWall");
        waitFor("a second empty wall", () -> "javascript:showWall()".equals(lastScript(quiet.wallManager.holder)));
    }
}
