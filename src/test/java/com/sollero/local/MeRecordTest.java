/*
 * Robolectric tests of the record tab, run with RecorderShadow installed so that a clip can be
 * recorded without a microphone and the microphone can be made busy. A test binds or not through
 * the Sina follow, records with the tab's single button, types the text, then sends. The result is
 * checked in toasts and views, and by reading the user's works, pin cards, points or the pinned
 * feed back from the test server. No post must reach the server when the account, the text, a
 * second of sound or the device id is missing.
 */
package com.sollero.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.JifenActivity;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The record tab: record a clip, then post it with its text, region and pin option. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecorderShadow.class)
public class MeRecordTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        // busy is static and outlives a test, so it is cleared before each test in case the last
        // one ended with it set.
        RecorderShadow.busy = false;
        // The Sina account that the side menu's follow binds in openBound and in the gate test.
        ShareSDK.setAccount("SinaWeibo", "老王微博", server.getBaseUrl() + "files/avatar_chengdu.png", "");
    }

    /** Opens the main screen of user sbh, bound to Sina through the side menu's follow. */
    MainActivity openBound(String sbh) throws Exception {
        MainActivity main = Me.openMain(server, sbh);
        main.findViewById(R.id.main_follow_sina).performClick();
        // The Sina follow leaves binding id 1; sending needs this, as the gate test shows.
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        // Tab 3 is the record tab; the settle lets its panel lay out before the test taps inside
        // it.
        main.findViewById(R.id.main_tab3).performClick();
        Device.settle(100);
        return main;
    }

    /** Taps record, waits a second as the time shows, then taps to stop. */
    static void record(MainActivity main) throws Exception {
        // One button starts and stops; waiting for 00:01 makes the clip last at least a second,
        // which sending needs.
        View button = main.findViewById(R.id.recordButton);
        button.performClick();
        Device.until(() -> "00:01".equals(Me.text(main, R.id.TextViewTime)));
        button.performClick();
    }

    /**
     * grzy.php returns the posts the server holds for the user, so the tests see what actually
     * arrived.
     */
    JSONArray works(String sbh) throws Exception {
        return Me.ask(server, "grzy.php", "sbh=" + sbh).getJSONArray("result");
    }

    @Test
    public void aRecordedClipIsPostedWithItsTextAndRegionAndShowsOnMyPage() throws Exception {
        MainActivity main = openBound(Device.ID);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_record_panel).getVisibility());
        ListView regions = (ListView) main.findViewById(R.id.ListViewGrid);
        // The first region row's layout3 picks 上海, which the post carries as lid 3.
        regions.getChildAt(0).findViewById(R.id.layout3).performClick();
        assertEquals("上海", Me.text(main, R.id.voicetag));
        record(main);
        assertEquals("录音完成", ShadowToast.getTextOfLatestToast());
        assertEquals("1s", Me.text(main, R.id.TextViewDuration));
        Me.type(main, R.id.inputText, "阿拉上海闲话");
        main.findViewById(R.id.sendButton).performClick();
        Device.until(() -> main.findViewById(R.id.main_record_panel).getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("发送成功"));

        // The newest post comes first in the works.
        JSONObject post = works(Device.ID).getJSONObject(0);
        assertEquals("阿拉上海闲话", post.getString("text"));
        assertEquals(3, post.getInt("lid"));
        try (InputStream in = new URL(post.getString("sound")).openStream()) {
            // The stored sound must equal the clip file under stubs byte for byte, so the upload
            // carried the recording unchanged.
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/echovoice/media/voice_3s.amr").toPath()), in.readAllBytes());
        }
        // My page got it from the upload's broadcast.
        ListAdapter mine = ((ListView) main.findViewById(R.id.fragment_4_listview)).getAdapter();
        // The last item of my page's adapter must hold the new text; it arrives later, so it is
        // polled.
        Device.until(() -> "阿拉上海闲话".equals(((FeedItem) mine.getItem(mine.getCount() - 1)).getText()));
    }

    @Test
    public void nothingIsPostedWithoutAccountTextOrASecondOfSound() throws Exception {
        // Not bound: openMain alone, with no follow, so the first send must stop at the login
        // check.
        MainActivity main = Me.openMain(server, Device.ID);
        main.findViewById(R.id.main_tab3).performClick();
        // Counted before any attempt and compared at the end, to show none of the refused sends
        // reached the server.
        int before = works(Device.ID).length();
        record(main);
        Me.type(main, R.id.inputText, "没登录");
        main.findViewById(R.id.sendButton).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.main_follow_sina).performClick();
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        // Text of spaces only is refused like empty text.
        Me.type(main, R.id.inputText, "  ");
        main.findViewById(R.id.sendButton).performClick();
        assertEquals("还是写点什么吧！", ShadowToast.getTextOfLatestToast());

        // Cancel drops the recording and closes the panel.
        Me.type(main, R.id.inputText, "不要了");
        main.findViewById(R.id.cancelButton).performClick();
        // Cancel also clears the typed text.
        assertEquals("", Me.text(main, R.id.inputText));
        assertEquals(View.GONE, main.findViewById(R.id.main_record_panel).getVisibility());

        View button = main.findViewById(R.id.recordButton);
        button.performClick();
        // Two taps in a row give a clip shorter than a second.
        button.performClick();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        // A microphone another app holds records nothing; once free, it records again.
        RecorderShadow.busy = true;
        button.performClick();
        RecorderShadow.busy = false;
        button.performClick();
        Device.settle(100);
        // After the busy tap and the free one, the panel is still hidden, so there is nothing to
        // send.
        assertEquals(View.GONE, main.findViewById(R.id.main_record_panel).getVisibility());
        // Nor is anything sent without the device's id, as in a process restored past the splash.
        TelephonyManager phone = AppState.telephonyManager;
        // Saved here and put back right after the send, before the assertions, so a failing
        // assertion cannot leave it null for later tests.
        AppState.telephonyManager = null;
        button.performClick();
        // 1100 ms is over a second, so this clip is long enough and only the missing id can stop
        // the send.
        Device.settle(1100);
        button.performClick();
        assertEquals("录音完成", ShadowToast.getTextOfLatestToast());
        Me.type(main, R.id.inputText, "没有设备号");
        main.findViewById(R.id.sendButton).performClick();
        AppState.telephonyManager = phone;
        assertEquals("请开放读取设备号的权限", ShadowToast.getTextOfLatestToast());
        Device.settle(300);
        // The settle lets a late upload land before the count is compared with the one taken at
        // the start.
        assertEquals(before, works(Device.ID).length());
    }

    @Test
    public void pinCardsPinThePostAndAreSpent() throws Exception {
        MainActivity main = openBound(Device.ID);
        record(main);
        // No cards bought yet: the points screen opens to buy some.
        main.findViewById(R.id.topButton).performClick();
        // The pin options are in the dialog the pin button opens; row 0 needs one card.
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.complaint_dialog_list);
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertEquals("您有0张，该选择需要1张", ShadowToast.getTextOfLatestToast());
        // With no cards, the choice opens the points screen, used here to buy two.
        JifenActivity points = (JifenActivity) Device.launch(shadowOf(main).getNextStartedActivity());
        Me.type(points, R.id.jifen_input_code, "2");
        points.findViewById(R.id.jifen_button_action).performClick();
        // The card count shows only after the server has sold the cards.
        Device.until(() -> "2".equals(Me.text(points, R.id.jifen_chance_count)));

        // The home feed pin ("秀方言置顶") takes both cards.
        main.findViewById(R.id.topButton).performClick();
        options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.complaint_dialog_list);
        // Row 1 needs two cards and the two just bought are enough, so the choice is accepted.
        options.performItemClick(options.getChildAt(1), 1, 1);
        assertEquals("选择成功,请点击“上传”", ShadowToast.getTextOfLatestToast());
        Me.type(main, R.id.inputText, "置顶的方言");
        main.findViewById(R.id.sendButton).performClick();
        Device.until(() -> main.findViewById(R.id.main_record_panel).getVisibility() == View.GONE);
        // The seed's 2 cards and the 2 bought, less the 2 spent.
        assertEquals(2, Me.profile(server, Device.ID).getInt("zdk"));
        // The local card count is spent as well.
        assertEquals(0, AppState.pinCardCount);
        // fenlei.php with type 16 lists the pinned feed, whose first entry must be this post.
        JSONObject first = Me.ask(server, "fenlei.php", "type=16&page=1").getJSONArray("result").getJSONObject(0);
        assertEquals("置顶的方言", first.getString("text"));
    }

    @Test
    public void postingCompletesTodaysUploadTaskOnce() throws Exception {
        // A seeded user whose task today is 2.
        String sbh = Me.userWithTask(server, 2);
        MainActivity main = openBound(sbh);
        // Read after openBound, whose follow bonus is already counted, so the 5 below is only the
        // task's reward.
        int points = Me.profile(server, sbh).getInt("jifen");
        record(main);
        Me.type(main, R.id.inputText, "今天的任务");
        main.findViewById(R.id.sendButton).performClick();
        Device.until(() -> "亲，今天的任务完成了，明天再来吧".equals(Me.text(main, R.id.main_task_text)));
        // The reward is 5 points: points + 5 on the screen and on the server.
        assertEquals(String.valueOf(points + 5), Me.text(main, R.id.main_points));
        assertEquals(points + 5, Me.profile(server, sbh).getInt("jifen"));

        // The panel closed after the send; switching to tab 3 again opens it for the second clip.
        main.findViewById(R.id.main_tab3).performClick();
        record(main);
        Me.type(main, R.id.inputText, "再来一段");
        main.findViewById(R.id.sendButton).performClick();
        Device.until(() -> main.findViewById(R.id.main_record_panel).getVisibility() == View.GONE);
        // The settle gives a late reward time to arrive; points unchanged show the task pays only
        // once a day.
        Device.settle(300);
        assertEquals(String.valueOf(points + 5), Me.text(main, R.id.main_points));
        assertEquals(points + 5, Me.profile(server, sbh).getInt("jifen"));
    }
}
