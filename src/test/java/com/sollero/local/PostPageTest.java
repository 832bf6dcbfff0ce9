package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import echovoice.EchoVoiceServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** A post's page (XiufangyanActivity): play, like, collect, comments (text, voice, emoji), share. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    EchoVoiceServer server;
    MainActivity main;

    /** The device's recorder: what it recorded is in the output file once it stops. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                out.write(new byte[3000]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Device.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user bound a Sina Weibo account, then started the app. */
    void startBound() throws Exception {
        PrefUtils.saveBindId(RuntimeEnvironment.getApplication(), 1);
        PrefUtils.saveWeiboName(RuntimeEnvironment.getApplication(), "微博老王", 1);
        main = Device.openMain();
    }

    /** Taps the home feed's row of the post with this text and opens its page. */
    Activity openPost(String text) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        for (int wait = 0; wait < 50 && list.getAdapter().getCount() < 3; wait++) {
            Device.settle(100);
        }
        ListAdapter feed = list.getAdapter();
        for (int i = 0; i < feed.getCount(); i++) {
            if (feed.getItem(i) instanceof FeedItem && ((FeedItem) feed.getItem(i)).getText().equals(text)) {
                feed.getView(i, null, list).performClick();
                Activity post = Device.launch(Device.next(main));
                Device.settle(800);
                return post;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts a view shows, one per line. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("sollero.api") + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The comments the server holds on post id, newest first. */
    static JSONArray comments(long id) throws Exception {
        return get("pinglun.php?page=1&zid=" + id).getJSONArray("result");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void textCommentIsSentAndListed() throws Exception {
        startBound();
        Activity post = openPost("恰饭了冇");
        assertEquals("秀方言", ((TextView) post.findViewById(R.id.title_main)).getText().toString());
        long id = idOf("恰饭了冇");
        EditText edit = (EditText) post.findViewById(R.id.edit_comment);

        post.findViewById(R.id.send_button).performClick();
        assertEquals("内容不能为空，请输入语音或文字", toast());
        edit.setText("  ");
        post.findViewById(R.id.send_button).performClick();
        assertEquals(0, comments(id).length());

        edit.setText("好好听");
        post.findViewById(R.id.send_button).performClick();
        Device.settle(600);
        assertEquals("分享成功", toast());
        JSONObject sent = comments(id).getJSONObject(0);
        assertEquals("好好听", sent.getString("text"));
        assertEquals("微博老王", sent.getString("user"));
        assertTrue(shown(row(post, R.id.pinglun_conment, 0)).contains("微博老王:\n好好听"));
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_commentnum)).getText().toString());
    }

    @Test
    public void aPostIsLikedOnce() throws Exception {
        main = Device.openMain();
        Activity post = openPost("恰饭了冇");
        long id = idOf("恰饭了冇");
        post.findViewById(R.id.share_wechat).performClick();
        assertEquals("请先登录", toast());

        PrefUtils.saveBindId(post, 1);
        post.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        TextView count = (TextView) post.findViewById(R.id.video_like_count);
        assertEquals("1赞", count.getText().toString());
        assertEquals(1, idOfZan(id));

        post.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        assertEquals("您已经点过赞了，请明天再点", toast());
        assertEquals(1, idOfZan(id));
    }

    int idOfZan(long id) throws Exception {
        return get("getmessage.php?messageid=" + id).getJSONObject("result").getJSONObject("message").getInt("zan");
    }

    @Test
    public void aHeadlineShowsItsCommentsAndIsLikedThroughTheHeadlines() throws Exception {
        startBound();
        main.findViewById(R.id.fragment_title_1).performClick();
        Device.settle(800);
        Activity headline = openPost("方言大赛开始报名啦，秀出你的家乡话");
        assertEquals("头条", ((TextView) headline.findViewById(R.id.title_main)).getText().toString());
        assertTrue(shown(row(headline, R.id.pinglun_conment, 0)).contains("报名！"));

        headline.findViewById(R.id.share_wechat).performClick();
        Device.settle(600);
        assertEquals("3赞", ((TextView) headline.findViewById(R.id.video_like_count)).getText().toString());
        headline.findViewById(R.id.share_qq).performClick();
        assertEquals("暂未开启", toast());
    }

    long idOf(String text) throws Exception {
        JSONArray posts = get("search.php?page=1&search=" + java.net.URLEncoder.encode(text, "UTF-8")).getJSONArray("result");
        return posts.getJSONObject(0).getLong("id");
    }
}
