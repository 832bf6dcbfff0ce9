/*
 * Tests what a user does on a feed row against the server's fixed data: playing, liking,
 * collecting, sharing, reporting and opening links. Most tests start from openHunan, which
 * launches the region feed for diqu 4 directly, or from Device.openMain. Results are checked three
 * ways: by toasts, by the resource ids of state images (through FeedHomeTest.background), and by
 * what the server recorded. tearDown clears the share account after each test, so the account set
 * while sharing does not reach later tests.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.DiquActivity;
import com.sollero.local.view.UserhomeActivity;
import com.sollero.local.view.XiufangyanActivity;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** What a user does on a feed row: play, like, collect, share, report, open the post and its links. */
@RunWith(RobolectricTestRunner.class)
public class FeedRowTest extends AppTestCase {

    @After
    public void tearDown() {
        // Null values reset the account that shareOverlaySharesAndRewardsTheFirstShare sets.
        // Without this, a later test could find sharing succeed where it expects failure.
        ShareSDK.setAccount("WechatMoments", null, null, null);
    }

    /** The region feed of Hunan: the three posts of 长沙妹坨, newest first, none liked. */
    static ListView openHunan() throws Exception {
        // Launching DiquActivity directly skips the app's start, so the sound directory has to be
        // made here before any clip is saved.
        new File(AppState.getSoundDir()).mkdirs(); // as the app's start makes it
        Activity region = Device.launch(new Intent(RuntimeEnvironment.getApplication(), DiquActivity.class).putExtra("diqu", 4));
        ListView list = (ListView) region.findViewById(R.id.fenlei_listview);
        // Three posts plus the list's other first child make more than 3 children once the feed
        // has loaded. The 300 ms settle then lets the rows finish.
        Device.until(() -> list.getChildCount() > 3);
        Device.settle(300);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void playStopsAndEndsAClip() throws Exception {
        // The device's wifi is off: the clips come over mobile data.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
        ListView list = openHunan();
        View ring = list.getChildAt(1).findViewById(R.id.roundProgressBar);
        ring.performClick();
        // until polls the player, because the clip must first be downloaded before it plays.
        Device.until(() -> AppState.mediaPlayer.isPlaying()); // fetched from the server, then played
        assertEquals(R.drawable.stop, FeedHomeTest.background(ring));
        // A second tap on the same ring stops playback at once, with no settle, and restores the
        // play image.
        ring.performClick();
        assertFalse(AppState.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, FeedHomeTest.background(ring));

        // Another row's clip stops the first; a clip that plays to its end gives the play button back.
        View other = list.getChildAt(2).findViewById(R.id.roundProgressBar);
        // The ring is started again before other is tapped, so that the first clip is playing when
        // the second one stops it.
        ring.performClick();
        Device.settle(1200);
        other.performClick();
        Device.settle(1200);
        assertEquals(R.drawable.play, FeedHomeTest.background(ring));
        assertEquals(R.drawable.stop, FeedHomeTest.background(other));
        // Every clip reports 2000 ms in the media info that Device.start sets up. Three seconds of
        // looper time outlasts it, so the clip ends and its button returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(AppState.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, FeedHomeTest.background(other));

        // A clip on the device that the player cannot open is tried once, and its button shows play.
        DataSource broken = DataSource.toDataSource(((FeedItem) list.getAdapter().getItem(2)).getLocalPath());
        int[] tries = { 0 };
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Counts opens of the broken file. On the first, tries is 0, so 0 > 0 is false and
            // tries becomes 1. Any second open makes 1 > 0 true and fails with "opened again".
            assertFalse("opened again", source.equals(broken) && tries[0]++ > 0);
            return source.equals(broken) ? null : new MediaInfo(2000, 0);
        });
        other.performClick();
        // One idle runs what the tap queued. That is enough to see that the player stopped and the
        // button is back on play.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppState.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, FeedHomeTest.background(other));
    }

    @Test
    public void likeReachesTheServerOnce() throws Exception {
        MainActivity main = Device.openMain();
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        View row = list.getChildAt(1);
        // Child 1 and adapter item 1 are the same post only while the list is unscrolled.
        long id = ((FeedItem) list.getAdapter().getItem(1)).getId();
        row.findViewById(R.id.first).performClick();
        Device.settle(600);
        assertEquals("1赞", text(row, R.id.hint));
        assertEquals(1, Me.likes(server, id));

        // The second tap is turned away with a toast, and the server's count stays 1, so no second
        // like went out.
        row.findViewById(R.id.first).performClick();
        Device.settle(300);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Me.likes(server, id));

        // A headline's like goes through the headline's own address.
        main.findViewById(R.id.fragment_title_1).performClick();
        Device.settle(600);
        row = list.getChildAt(1);
        row.findViewById(R.id.first).performClick();
        Device.settle(600);
        // The headline already had one like, so the tap shows 2. The server count is read by the
        // headline's own id.
        assertEquals("2赞", text(row, R.id.hint));
        assertEquals(2, Me.likes(server, ((FeedItem) list.getAdapter().getItem(1)).getId()));

        // Without a region of one's own the user is not logged in.
        PrefUtils.saveRegionId(main, 0);
        row.findViewById(R.id.first).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectToggles() throws Exception {
        ListView list = openHunan();
        View row = list.getChildAt(1);
        row.findViewById(R.id.fifth).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_collectselect, FeedHomeTest.background(row.findViewById(R.id.collect)));
        row.findViewById(R.id.fifth).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_collect, FeedHomeTest.background(row.findViewById(R.id.collect)));
    }

    @Test
    public void shareOverlaySharesAndRewardsTheFirstShare() throws Exception {
        MainActivity main = Device.openMain();
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        View row = list.getChildAt(1);
        // Tapping linearlayout opens the share overlay, which is held in MainActivity's static
        // bottomLayout. Its row of five buttons includes share at index 2 and report at index 4.
        row.findViewById(R.id.linearlayout).performClick();
        assertEquals(View.VISIBLE, MainActivity.bottomLayout.getVisibility());
        ViewGroup buttons = (ViewGroup) MainActivity.bottomLayout.findViewById(R.id.shouye);
        assertEquals(5, buttons.getChildCount());

        buttons.getChildAt(2).performClick(); // WeChat Moments, with no account on the device
        Device.settle(300);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        ShareSDK.setAccount("WechatMoments", "laowang", "", "");
        // The points are read before sharing. Two successful shares raise jifen by 60 in all,
        // which matches a reward for the first share and none for the second.
        int points = Me.profile(server, Device.ID).getInt("jifen");
        buttons.getChildAt(2).performClick();
        Device.settle(600);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        buttons.getChildAt(2).performClick();
        Device.settle(600);
        assertEquals(points + 60, Me.profile(server, Device.ID).getInt("jifen"));

        MainActivity.bottomLayout.findViewById(R.id.haoyu).performClick();
        Device.settle(400);
        // Closing the overlay leaves it INVISIBLE, not GONE. The 400 ms settle lets the close
        // finish first.
        assertEquals(View.INVISIBLE, MainActivity.bottomLayout.getVisibility());

        // A VIP clip is not shared by a user without VIP.
        int vip = posOf(list, "新年快乐，万事如意");
        // Selecting the VIP post's position brings it to the top of the list, so child 0 is its
        // row. posOf returns -1 if the text is not in the feed.
        list.setSelection(vip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.getChildAt(0).findViewById(R.id.more).performClick();
        assertEquals("Vip专享语音，成为Vip即可享用", ShadowToast.getTextOfLatestToast());
    }

    static int posOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FeedItem && ((FeedItem) list.getAdapter().getItem(i)).getText().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void reportFromARowIsSentOnce() throws Exception {
        ListView list = openHunan();
        list.getChildAt(1).findViewById(R.id.linearlayout).performClick();
        ViewGroup buttons = (ViewGroup) ((Activity) list.getContext()).findViewById(R.id.shouye);
        // Two rounds with the first reason. The first report succeeds and closes the dialog. The
        // second gets the already-reported toast and the dialog stays open.
        for (int i = 0; i < 2; i++) {
            buttons.getChildAt(4).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView reasons = (ListView) dialog.findViewById(R.id.complaint_dialog_list);
            reasons.performItemClick(reasons.getChildAt(0), 0, 0);
            Device.settle(500);
            assertEquals(i == 0 ? "举报成功" : "今天已经举报过了!", ShadowToast.getTextOfLatestToast());
            assertEquals(i == 1, dialog.isShowing());
        }
    }

    @Test
    public void rowOpensThePostAndTitleLinksOpenRegionAndUser() throws Exception {
        ListView list = openHunan();
        Activity region = (Activity) list.getContext();
        View row = list.getChildAt(2);
        row.performClick();
        // getNextStartedActivity returns each started intent once, in order. So each span click
        // below is read on its own, and the final null shows that nothing else was started.
        Intent post = shadowOf(region).getNextStartedActivity();
        assertEquals(XiufangyanActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("湘音唱首浏阳河", ((FeedItem) post.getSerializableExtra("LocalismMessage")).getText());
        assertEquals(1, post.getIntExtra("count", -1));

        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.listviewtitle)).getText();
        // The title holds two clickable spans. The first opens the region feed with diqu 4, the
        // same Hunan feed. The second opens the poster's home page with the post, whose sbh is
        // checked.
        ClickableSpan[] links = title.getSpans(0, title.length(), ClickableSpan.class);
        links[0].onClick(row);
        Intent area = shadowOf(region).getNextStartedActivity();
        assertEquals(DiquActivity.class.getName(), area.getComponent().getClassName());
        assertEquals(4, area.getIntExtra("diqu", 0));
        links[1].onClick(row);
        Intent user = shadowOf(region).getNextStartedActivity();
        assertEquals(UserhomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("860000000000004", ((FeedItem) user.getSerializableExtra("mesage")).getSbh());
        assertNull(shadowOf(region).getNextStartedActivity());
    }
}
