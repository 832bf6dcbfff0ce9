/*
 * Opens single posts from the home feed or the headline list under Robolectric and checks
 * playback, likes, collecting, text, voice and emoji comments, reports and sharing. Each action is
 * checked on the screen and also against the stub server's state. The main field is set by each
 * test, directly or through startBound, which saves a bound account and its name first; openPost
 * and feedRow then search that activity's list. Static helpers walk view trees and adapters to
 * turn rows into text, and PostPeopleTest reuses them. Server state is read through comments, idOf
 * and Me.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's page (XiufangyanActivity): play, like, collect, comments (text, voice, emoji), share. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest extends AppTestCase {
    /**
     * Must be set before openPost, which finds the feed row in it and takes the intent it started.
     */
    MainActivity main;

    /** The user bound a Sina Weibo account, then started the app. */
    void startBound() throws Exception {
        // The bind id and name are saved before the main screen is created, so that screen starts
        // with them already stored.
        PrefUtils.saveBindId(RuntimeEnvironment.getApplication(), 1);
        PrefUtils.saveWeiboName(RuntimeEnvironment.getApplication(), "微博老王", 1);
        main = Device.openMain();
    }

    /** Taps the home feed's row of the post with this text and opens its page. */
    Activity openPost(String text) throws Exception {
        // The row is a fresh view built by feedRow; after its click, the intent main started is
        // launched as the post page.
        feedRow(main, text).performClick();
        Activity post = Device.launch(Device.next(main));
        // 800 ms of settling gives the page time to load before tests read it.
        Device.settle(800);
        return post;
    }

    /** The home feed's row of the post with this text, once the feed shows it. */
    static View feedRow(Activity main, String text) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        // Tries up to 50 times with 100 ms of settling between tries, about 5 seconds, then fails
        // and lists every row's text.
        for (int wait = 0; wait < 50; wait++) {
            ListAdapter feed = list.getAdapter();
            for (int i = 0; i < feed.getCount(); i++) {
                // Items that are not FeedItem are skipped, only an exact text match counts, and
                // the first match wins.
                if (feed.getItem(i) instanceof FeedItem && ((FeedItem) feed.getItem(i)).getText().equals(text)) {
                    // A null convertView makes the adapter build a new view rather than reuse one
                    // of the list's children.
                    return feed.getView(i, null, list);
                }
            }
            Device.settle(100);
        }
        throw new AssertionError("no row " + text + " in " + listed(main, R.id.fragment_2_listview));
    }

    /** The texts a view shows, one per line. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        // A TextView's own text comes before its children's, so the output is a depth-first walk
        // in pre-order; EditText counts too.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // instanceof is tested on every pass, so a plain View ends the loop at once without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // Built with a null convertView, so the result is a new view, separate from any row on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of a list that shows this text. */
    static View rowShowing(Activity screen, int listId, String text) {
        ListView list = (ListView) screen.findViewById(listId);
        // A substring match: the first row whose text contains the given text is returned, even if
        // a longer name only contains it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shown(row).contains(text)) {
                return row;
            }
        }
        // The failure message lists every row's text, to show what the list held.
        throw new AssertionError("no row " + text + " in " + listed(screen, listId));
    }

    /** The texts of all rows of a list. */
    static String listed(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(shown(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** The comments the server holds on post id, newest first. */
    JSONArray comments(long id) throws Exception {
        // Only page 1 is fetched, so callers reading index 0 rely on the new comment landing on
        // that page.
        return Me.ask(server, "pinglun.php", "page=1&zid=" + id).getJSONArray("result");
    }

    static String toast() {
        // Only the most recent toast; an earlier toast that a later one replaced cannot be
        // checked.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void textCommentIsSentAndListed() throws Exception {
        // A user whose task today is not the comment, so that no task toast follows the comment's.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(Me.userWithTask(server, 2));
        // The device id is set before startBound, so the main screen starts as the user it names.
        startBound();
        Activity post = openPost("恰饭了冇");
        // The title shows that the normal post page opened, not the headline page.
        assertEquals("秀方言", ((TextView) post.findViewById(R.id.title_main)).getText().toString());
        long id = idOf("恰饭了冇");
        EditText edit = (EditText) post.findViewById(R.id.edit_comment);

        // An empty input is refused with a toast; then spaces alone are sent and the server must
        // still have no comment, so whitespace counts as empty.
        post.findViewById(R.id.send_button).performClick();
        assertEquals("内容不能为空，请输入语音或文字", toast());
        edit.setText("  ");
        post.findViewById(R.id.send_button).performClick();
        assertEquals(0, comments(id).length());

        // A real comment must become index 0 on the server with the bound name as user; the row
        // shows name and text on lines of their own, as shown() joins them.
        edit.setText("好好听");
        post.findViewById(R.id.send_button).performClick();
        Device.settle(600);
        assertEquals("分享成功", toast());
        JSONObject sent = comments(id).getJSONObject(0);
        assertEquals("好好听", sent.getString("text"));
        assertEquals("微博老王", sent.getString("user"));
        assertTrue(shown(row(post, R.id.pinglun_conment, 0)).contains("微博老王:\n好好听"));
        // The count reads 1, so the post has no comments before this test.
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_commentnum)).getText().toString());
    }

    @Test
    public void aPostIsLikedOnce() throws Exception {
        // Opened without startBound, so no account is bound and the first like is refused.
        main = Device.openMain();
        Activity post = openPost("恰饭了冇");
        long id = idOf("恰饭了冇");
        post.findViewById(R.id.share_wechat).performClick();
        assertEquals("请先登录", toast());

        // Binding after the page has opened is enough for the next tap to like.
        PrefUtils.saveBindId(post, 1);
        post.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        TextView count = (TextView) post.findViewById(R.id.video_like_count);
        assertEquals("1赞", count.getText().toString());
        assertEquals(1, Me.likes(server, id));

        // A second tap on the same day is refused, and the server still counts one like.
        post.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        assertEquals("您已经点过赞了，请明天再点", toast());
        assertEquals(1, Me.likes(server, id));
    }

    @Test
    public void aHeadlineShowsItsCommentsAndIsLikedThroughTheHeadlines() throws Exception {
        startBound();
        // fragment_title_1 switches main to the headline list, which openPost then searches under
        // the same list id.
        main.findViewById(R.id.fragment_title_1).performClick();
        Device.settle(800);
        Activity headline = openPost("方言大赛开始报名啦，秀出你的家乡话");
        assertEquals("头条", ((TextView) headline.findViewById(R.id.title_main)).getText().toString());
        assertTrue(shown(row(headline, R.id.pinglun_conment, 0)).contains("报名！"));

        headline.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        // The headline's count reads 3 after this one like.
        assertEquals("3赞", ((TextView) headline.findViewById(R.id.video_like_count)).getText().toString());
        headline.findViewById(R.id.share_qq).performClick();
        // On a headline, share_qq only shows a toast.
        assertEquals("暂未开启", toast());
        headline.findViewById(R.id.face).performClick();
        // The share panel holds four choices on a headline, against five on a post in
        // sharingSendsThePostToWechat.
        assertEquals(4, ((ViewGroup) headline.findViewById(R.id.weixin_button)).getChildCount());
    }

    static void touch(View view, int action) {
        // Down time and event time are both now and the position is 0,0; the event goes straight
        // to dispatchTouchEvent, so no hit test on the layout decides which view gets it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    @Config(shadows = RecorderShadow.class)
    public void aVoiceReplyUploadsTheRecording() throws Exception {
        startBound();
        Activity post = openPost("上海话绕口令");
        long id = idOf("上海话绕口令");
        // keyboard_button switches the input to the hold-to-talk view say; talk_layout is the
        // overlay shown while recording.
        post.findViewById(R.id.keyboard_button).performClick();
        View say = post.findViewById(R.id.say);
        View talk = post.findViewById(R.id.talk_layout);
        // Under a second is too short, and so is a new press within a second of the last one.
        touch(say, MotionEvent.ACTION_DOWN);
        // A release right after the press is under a second and is refused.
        touch(say, MotionEvent.ACTION_UP);
        assertEquals("说话时间太短", toast());
        // This press comes within a second of the last one, so the overlay stays hidden and
        // sending still finds nothing.
        touch(say, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, talk.getVisibility());
        post.findViewById(R.id.send_button).performClick();
        assertEquals("内容不能为空，请输入语音或文字", toast());

        // A real one-second sleep, not a looper advance, separates the next press from the last
        // one.
        Thread.sleep(1000);
        // A microphone another app holds records nothing.
        RecorderShadow.busy = true;
        touch(say, MotionEvent.ACTION_DOWN);
        RecorderShadow.busy = false;
        assertEquals(View.GONE, talk.getVisibility());
        // This release ends the failed press; the next press starts a recording, which the overlay
        // shows.
        touch(say, MotionEvent.ACTION_UP);
        touch(say, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, talk.getVisibility());
        Device.settle(1300);
        // After 1300 ms of settling the timer reads 00:01.
        assertEquals("00:01", ((TextView) post.findViewById(R.id.tv_address)).getText().toString());
        touch(say, MotionEvent.ACTION_UP);
        // The release plays the recording back, as the toast says, before it is sent.
        assertEquals("正在播放录音", toast());
        post.findViewById(R.id.send_button).performClick();
        Device.settle(800);

        JSONObject sent = comments(id).getJSONObject(0);
        assertTrue(sent.getString("sound"), sent.getString("sound").endsWith(".amr"));
        // stime must be 3, and the check on the fetched file compares its byte count with the size
        // of voice_3s.amr.
        assertEquals(3, sent.getInt("stime"));
        // The sound URL is opened directly and read whole; try-with-resources closes the stream.
        try (InputStream in = new URL(sent.getString("sound")).openStream()) {
            assertEquals(new File("stubs/server/echovoice/media/voice_3s.amr").length(), in.readAllBytes().length);
        }
    }

    @Test
    public void emojisAreSentAsCodesAndShownAsImages() throws Exception {
        startBound();
        Activity post = openPost("上海话绕口令");
        EditText edit = (EditText) post.findViewById(R.id.edit_comment);
        post.findViewById(R.id.facess).performClick();
        // The emoji panel is a PopupWindow, so it is read from the application's shadow and not
        // from the activity.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        ViewPager pager = (ViewPager) panel.getContentView().findViewById(R.id.face_pager_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Three emojis are added, and the delete cell removes the one before it, so two image
        // spans remain in the input.
        emoji(pager, 0, 1);
        pager.setCurrentItem(1);
        emoji(pager, 1, 0);
        emoji(pager, 1, 27);
        emoji(pager, 1, 2);
        Spanned text = edit.getText();
        assertEquals(2, text.getSpans(0, text.length(), ImageSpan.class).length);

        post.findViewById(R.id.send_button).performClick();
        Device.settle(800);
        // The server holds bracketed codes, while the comment row shows images in their place, so
        // no code text is left visible.
        assertEquals("[哈哈][右哼哼]", comments(idOf("上海话绕口令")).getJSONObject(0).getString("text"));
        Spanned shown = (Spanned) ((TextView) row(post, R.id.pinglun_conment, 0).findViewById(R.id.asta)).getText();
        assertEquals(2, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        assertFalse(shown.toString(), shown.toString().contains("[哈哈]"));
    }

    /** Taps a cell of an emoji page (27 is the delete key). */
    static void emoji(ViewPager pager, int page, int cell) {
        // instantiateItem builds the page through the adapter, so the page need not be the one on
        // screen; the cell is then built fresh and clicked.
        GridView grid = (GridView) ((View) pager.getAdapter().instantiateItem(pager, page)).findViewById(R.id.gv_biaoqing);
        grid.getAdapter().getView(cell, null, grid).performClick();
    }

    @Test
    public void aCommentIsLikedOnceAndReported() throws Exception {
        startBound();
        main.findViewById(R.id.fragment_title_1).performClick();
        Device.settle(800);
        Activity headline = openPost("方言大赛开始报名啦，秀出你的家乡话");
        // The id of the first comment that the server returns for zid 1 with lx=1.
        long comment = Me.ask(server, "pinglun.php", "page=1&lx=1&zid=1").getJSONArray("result").getJSONObject(0).getLong("id");
        // This row is kept for the second tap, while the count is read from a newly built row so
        // that it reflects the adapter's current data.
        View row = row(headline, R.id.pinglun_conment, 0);
        row.findViewById(R.id.areaimg).performClick();
        Device.settle(600);
        assertEquals(1, Me.likes(server, comment));
        assertEquals("1赞", ((TextView) row(headline, R.id.pinglun_conment, 0).findViewById(R.id.sta)).getText().toString());
        row.findViewById(R.id.areaimg).performClick();
        // The second like is refused with a toast, and the server count stays at 1.
        assertEquals("您已经赞过了", toast());
        assertEquals(1, Me.likes(server, comment));

        row.findViewById(R.id.askleft).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.complaint_dialog_list);
        // A reason is picked at position 1 with a null view; after a successful report the dialog
        // must be closed.
        reasons.performItemClick(null, 1, 1);
        Device.settle(600);
        assertEquals("举报成功", toast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playedAndCollectedPostsAreListedOnMyPage() throws Exception {
        startBound();
        Activity post = openPost("湘音唱首浏阳河");
        // After 1.5 s the clip must be playing, and after the main looper idles 3 s more it must
        // have stopped.
        post.findViewById(R.id.voice_progress).performClick();
        Device.settle(1500);
        assertTrue(AppState.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(AppState.mediaPlayer.isPlaying());
        // share_qq toggles collecting: the first post is collected once, and the second is
        // collected and then cancelled.
        post.findViewById(R.id.share_qq).performClick();
        assertEquals("收藏成功", toast());
        post = openPost("粤语讲古：西游记");
        post.findViewById(R.id.share_qq).performClick();
        post.findViewById(R.id.share_qq).performClick();
        assertEquals("已取消收藏", toast());

        // avatarView is a static field of MainActivity; tapping it opens my own page.
        MainActivity.avatarView.performClick();
        Activity me = Device.launch(Device.next(main));
        Device.settle(800);
        // The collected tab must list the first post and not the cancelled one, and the posts tab
        // must also list the first one.
        me.findViewById(R.id.tab_mycollect).performClick();
        assertTrue(listed(me, R.id.ListView_prise).contains("湘音唱首浏阳河"));
        assertFalse(listed(me, R.id.ListView_prise).contains("西游记"));
        me.findViewById(R.id.tab_mypost).performClick();
        assertTrue(listed(me, R.id.ListView_prise).contains("湘音唱首浏阳河"));
    }

    @Test
    public void sharingSendsThePostToWechat() throws Exception {
        main = Device.openMain();
        // With an account of null values sharing fails; once a name is set it succeeds, so the
        // result follows ShareSDK's account state.
        ShareSDK.setAccount("Wechat", null, null, null);
        Activity post = openPost("粤语讲古：西游记");
        post.findViewById(R.id.other).performClick();
        Device.settle(300);
        assertEquals("分享失败", toast());
        ShareSDK.setAccount("Wechat", "老王", "", "");
        post.findViewById(R.id.other).performClick();
        Device.settle(600);
        assertEquals("分享成功", toast());
        post.findViewById(R.id.face).performClick();
        // Five share choices on a post, against four on a headline.
        assertEquals(5, ((ViewGroup) post.findViewById(R.id.weixin_button)).getChildCount());
    }

    @Test
    public void aVoiceCommentPlaysOnMyPost() throws Exception {
        AppState.autoPlay = true; // as a new process holds it: my page loads my works once
        startBound();
        MainActivity.avatarView.performClick();
        Activity me = Device.launch(Device.next(main));
        Device.settle(800);
        // My post is found by its text in my works list and opened.
        rowShowing(me, R.id.ListView_prise, "今天的火锅巴适得很").performClick();
        Activity post = Device.launch(Device.next(me));
        Device.settle(800);
        // Row 0 carries a voice and row 1 does not, as the visibility of viocelayout shows.
        View voiced = row(post, R.id.pinglun_conment, 0);
        assertTrue(shown(voiced).contains("好正"));
        assertEquals(View.VISIBLE, voiced.findViewById(R.id.viocelayout).getVisibility());
        assertEquals(View.GONE, row(post, R.id.pinglun_conment, 1).findViewById(R.id.viocelayout).getVisibility());
        // Row 1's view, reused for row 0 as a scroll would, shows row 0's voice again.
        ListView comments = (ListView) post.findViewById(R.id.pinglun_conment);
        View reused = comments.getAdapter().getView(0, row(post, R.id.pinglun_conment, 1), comments);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.viocelayout).getVisibility());
        // Tapping the seek bar plays the comment's voice through the shared AppState.mediaPlayer.
        voiced.findViewById(R.id.soundSeek).performClick();
        Device.settle(1500);
        assertTrue(AppState.mediaPlayer.isPlaying());
    }

    long idOf(String text) throws Exception {
        // The text is URL-encoded as UTF-8, and the first result's id is taken, so the wanted post
        // must come first among the matches.
        JSONArray posts = Me.ask(server, "search.php", "page=1&search=" + URLEncoder.encode(text, "UTF-8")).getJSONArray("result");
        return posts.getJSONObject(0).getLong("id");
    }
}
