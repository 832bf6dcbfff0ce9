/*
 * Robolectric tests of the video ad flow against the test server: a controller prefetches a clip
 * the server offers, caches it and reports each download, then a player dialog plays it while the
 * test drives the shadow VideoView's prepared, seek and completion callbacks by hand. prefetched
 * must run before play, because play waits for a loader dialog that only appears once a video is
 * ready. The inherited server records every request, and the inherited events list collects the
 * close callback, so each test checks both the reports sent and what the host saw.
 */
package cn.domob.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.domob.ad.store.LocalVideoStore;
import cn.domob.ad.video.VideoPlayerActivity;
import cn.domob.core.freq.FreqManager;
import cn.domob.media.cache.CacheManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends DomobTestCase {
    /**
     * Eight bytes the server serves as the video; the cached file must equal them byte for byte.
     */
    private final byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private AdController prefetched() throws Exception {
        // The 1000 and 5000 passed here come back as the progress totals that the milestone test
        // asserts.
        server.addVideo("v1", "r1", clip, 3000, 1000, 5000);
        AdController controller = new AdController(activity, "pub-1", "");
        controller.refreshAd();
        // Waiting for the download-success report means the clip is on disk before any caller
        // plays it.
        await("/rp/erp", "res_download_success");
        return controller;
    }

    private VideoPlayerActivity play(AdController controller) throws Exception {
        // The close callback appends "video closed", the string the tests compare events against.
        controller.setCallback(() -> events.add("video closed"), false);
        // The loader and its dialog appear only after the callback is set, so this polls rather
        // than reading them at once.
        waitFor("the player", () -> controller.loader != null && controller.loader.dialog != null);
        // The player view is the first child of the dialog's content view; any other layout makes
        // this cast fail.
        return (VideoPlayerActivity) ((ViewGroup) controller.loader.dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void prefetchCachesTheVideosAndReportsTheDownloads() throws Exception {
        AdController controller = prefetched();

        Map<String, String> done = server.sent("/rp/erp", "res_download_success").get(0);
        assertEquals("r1", done.get("rid"));
        assertEquals("s1", done.get("sid"));
        assertEquals("r1", await("/rp/erp", "res_download_start").get("rid"));
        // The store is looked up with "r1" as both arguments, and the file it names must hold
        // exactly the served bytes.
        assertArrayEquals(clip, Files.readAllBytes(Paths.get(LocalVideoStore.find(activity, "r1", "r1").getPath())));
        // The cached id is kept so that the next cache request sends it; the second refresh below
        // checks that it arrives as "cd".
        assertEquals("r1", CacheManager.getCd(activity));

        controller.refreshAd();
        waitFor("the second cache request", () -> server.sent("/api/cache", null).size() == 2);
        assertEquals("r1", server.sent("/api/cache", null).get(1).get("cd"));
    }

    @Test
    public void rewardedVideoPlaysFromTheCacheAndReportsItsMilestones() throws Exception {
        AdController controller = prefetched();
        VideoPlayerActivity player = play(controller);
        await("/rp/erp", "video_entrance");

        ShadowVideoView video = shadowOf(findVideo(player));
        assertTrue(video.getVideoPath().endsWith("r1"));
        // The duration is set before onPrepared so that the finish report carries 8000 as its
        // total.
        video.setDuration(8000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals("start", await("/rp/imp_tracker", "video_imp").get("phase"));

        // Seeking to 5500 passes both progress marks, 1000 and 5000, so three milestones follow
        // the start and the "min" report carries 5500.
        findVideo(player).seekTo(5500);
        waitFor("the milestones", () -> server.sent("/rp/imp_tracker", "video_imp").size() == 4);
        assertEquals("[min 5500, progress 1000, progress 5000, start]", phases());
        waitFor("the third-party monitors", () -> server.sent("/third/v1", null).size() == 2);

        video.getOnCompletionListener().onCompletion(null);
        Map<String, String> reward = await("/rp/arp", "video_play_act");
        assertEquals("v1", reward.get("id"));
        assertEquals("tr-v1", reward.get("tr"));
        // Sorted, "finish 8000" comes before "min", "progress" and "start", so the list starts
        // with it once it is recorded.
        waitFor("the finish", () -> phases().startsWith("[finish 8000, "));

        // The detail page is the WebView beside the video, the second child of the video's parent.
        WebView detail = (WebView) ((ViewGroup) findVideo(player).getParent()).getChildAt(1);
        shadowOf(detail).getWebViewClient().shouldOverrideUrlLoading(detail, "domob://videoclose");
        assertEquals("[video closed]", events.toString());
    }

    @Test
    public void videoWithoutAMinimumTimeThatClosesAtItsEndPlaysAndClosesItself() throws Exception {
        AdController controller = prefetched();
        // The server's video entry is changed after the prefetch and before play, so only what is
        // served from now on has auto_close and no imp_min.
        server.videos.get(0).put("auto_close", true).remove("imp_min");
        ShadowVideoView video = shadowOf(findVideo(play(controller)));
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        // Completion alone must fire the close callback here; no close URL is loaded.
        assertEquals("[video closed]", events.toString());
    }

    @Test
    public void skippingAsksFirstThenStopsWithoutReward() throws Exception {
        VideoPlayerActivity player = play(prefetched());
        shadowOf(findVideo(player)).getOnPreparedListener().onPrepared(null);

        // A skip is expected to pause the video, report the pause and show a confirm dialog.
        player.onSkipRequested();
        await("/rp/erp", "video_pause");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the confirm click finish before the stop
        // report is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        await("/rp/erp", "video_stop");
        assertEquals("[video closed]", events.toString());
        assertTrue(server.sent("/rp/arp", "video_play_act").isEmpty());
    }

    @Test
    public void videoPlayedToTheCapIsNoLongerOffered() throws Exception {
        AdController controller = prefetched();
        // With a cap of 2, releasing "fv1" twice reaches it, so the next video request sends "fv1"
        // in its "cffd" field.
        FreqManager.setFreqMax(2);
        FreqManager.release(activity, new JSONArray().put("fv1"));
        FreqManager.release(activity, new JSONArray().put("fv1"));

        controller.setCallback(() -> events.add("video closed"), false);
        assertEquals("fv1", await("/api/video", null).get("cffd"));
        waitFor("the no-video dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("现在没有视频啦，去免费获取更多金币？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The impression reports so far, sorted, as they come from several threads. */
    private String phases() {
        List<String> phases = new ArrayList<>();
        for (Map<String, String> r : server.sent("/rp/imp_tracker", "video_imp")) {
            // "start" reports carry no total, while the others get theirs appended, for example
            // "progress 1000".
            phases.add(r.get("phase") + (r.get("phase").equals("start") ? "" : " " + r.get("total")));
        }
        Collections.sort(phases);
        return phases.toString();
    }

    /**
     * Searches depth first in child order and returns the first VideoView it meets, or null when
     * the tree has none.
     */
    private static android.widget.VideoView findVideo(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.VideoView) {
                return (android.widget.VideoView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                android.widget.VideoView found = findVideo((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
