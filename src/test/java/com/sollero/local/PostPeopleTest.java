/*
 * Checks the screens about people that are reached from posts and the profile tab: another user's
 * page, my own signature, people nearby, follow and fan lists, likes received, private chat and
 * Weibo friend lists. Tests move between screens with open, which launches the intent the last
 * screen started, and they read rows through PostPageTest's static helpers. Follow changes are
 * checked both on the button text and in the server list that follows returns, so each toggle must
 * reach the server. One test clears AppState.telephonyManager and puts it back in a finally block.
 */
package com.sollero.local;

import static com.sollero.local.PostPageTest.listed;
import static com.sollero.local.PostPageTest.rowShowing;
import static com.sollero.local.PostPageTest.shown;
import static com.sollero.local.PostPageTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.myview.MyListView;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.FujinActivity;
import com.sollero.local.view.SixinActivity;
import com.sollero.local.view.UserhomeActivity;
import com.sollero.local.view.Wodefenshi;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The people around a post: a user's page, follows and fans, people nearby, likes received, private chat. */
@RunWith(RobolectricTestRunner.class)
public class PostPeopleTest extends AppTestCase {
    /**
     * Set only by tests that start from the main screen; tests that build their activity directly
     * leave it null.
     */
    MainActivity main;

    Activity open(Activity from) throws Exception {
        // Launches the intent that from started, then settles 800 ms so the new screen can load.
        Activity next = Device.launch(Device.next(from));
        Device.settle(800);
        return next;
    }

    /** Whom the device's user follows, as the server holds it. */
    String follows() throws Exception {
        // Asks for type=2 with this device as sbhme; the result array becomes one string, so tests
        // check for a name by substring.
        return Me.ask(server, "guanzhu.php", "type=2&page=1&sbhme=" + Device.ID).getJSONArray("result").toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as the device does, an empty file to none
    public void anotherUsersPageShowsTheirProfileAndPostsAndFollowsThem() throws Exception {
        main = Device.openMain();
        // The pic view of the row opens the author's page; its intent is held and not launched
        // yet, so the cache can be set up first.
        PostPageTest.feedRow(main, "恰饭了冇").findViewById(R.id.pic).performClick();
        Intent home = Device.next(main);
        // Their picture's cache file left empty, as a failed download leaves it, is fetched again.
        String key = ((FeedItem) home.getSerializableExtra("mesage")).pic.replaceAll("/", "_");
        new FileOutputStream(new File(AppState.getImageDir(), key.substring(key.length() - 36) + ".jpg")).close();
        Activity page = Device.launch(home);
        Device.settle(800);
        // The whole window's text is joined into one string and is also the failure message, so a
        // missing name shows what was there.
        String header = shown(page.getWindow().getDecorView());
        assertTrue(header, header.contains("长沙妹坨的主页") && header.contains("恰了冇") && header.contains("湖南长沙"));
        // A non-null bitmap shows the picture was loaded again and not taken from the empty file.
        assertNotNull(((BitmapDrawable) page.findViewById(R.id.image_state).getBackground()).getBitmap());
        assertTrue(listed(page, R.id.ListView_prise).contains("湘音唱首浏阳河"));

        // tv_fun starts as followed; two taps unfollow and then follow again, each checked on the
        // text and in the server list.
        TextView follow = (TextView) page.findViewById(R.id.tv_fun);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        Device.settle(600);
        assertEquals("取消成功", toast());
        assertEquals("添加关注", follow.getText().toString());
        assertFalse(follows().contains("长沙妹坨"));
        follow.performClick();
        Device.settle(600);
        assertEquals("已关注", follow.getText().toString());
        assertTrue(follows().contains("长沙妹坨"));
    }

    @Test
    public void myPageSavesMySignature() throws Exception {
        // The bound name is saved before start, so my page's status text shows it.
        PrefUtils.saveBindId(RuntimeEnvironment.getApplication(), 1);
        PrefUtils.saveWeiboName(RuntimeEnvironment.getApplication(), "微博老王", 1);
        main = Device.openMain();
        MainActivity.avatarView.performClick();
        Activity me = open(main);
        assertEquals("微博老王", ((TextView) me.findViewById(R.id.text_status)).getText().toString());
        me.findViewById(R.id.text_assure).performClick();
        assertEquals(View.VISIBLE, me.findViewById(R.id.chat_edit).getVisibility());
        ((TextView) me.findViewById(R.id.chatedit)).setText(" 雄起 ");
        // The input has spaces around the word, and both the shown signature and the server's
        // qianming must be trimmed.
        me.findViewById(R.id.chatleft).performClick();
        Device.settle(600);
        assertEquals(View.GONE, me.findViewById(R.id.chat_edit).getVisibility());
        assertEquals("雄起", ((TextView) me.findViewById(R.id.text_assure)).getText().toString());
        assertEquals("雄起", Me.profile(server, Device.ID).getString("qianming"));
    }

    @Test
    public void nearbyPeopleComeNearestFirstAndCanBeFollowed() throws Exception {
        main = Device.openMain();
        main.findViewById(R.id.main_tab4).performClick();
        Device.settle(300);
        ((com.sollero.local.myview.MyImagelistview) main.findViewById(R.id.fragment_4_listview)).getview().editButton.performClick();
        // The nearby screen comes from the edit button of the header that my page's list returns
        // from getview.
        Activity nearby = open(main);
        String rows = listed(nearby, R.id.fenlei_listview);
        // Positions in the joined text check that these three names come in this order.
        assertTrue(rows, rows.indexOf("长沙妹坨") < rows.indexOf("广府靓仔") && rows.indexOf("广府靓仔") < rows.indexOf("阿拉上海人"));
        // Distances are shown with one decimal place and 公里.
        assertTrue(rows, rows.contains("900.9公里"));

        View row = rowShowing(nearby, R.id.fenlei_listview, "广府靓仔");
        TextView follow = (TextView) row.findViewById(R.id.fujin_jia);
        // This user already follows me, so the button reads 被关注; following makes it 互相关注, and
        // unfollowing turns it back.
        assertEquals("被关注", follow.getText().toString());
        follow.performClick();
        Device.settle(600);
        assertEquals("互相关注", follow.getText().toString());
        assertTrue(follows().contains("广府靓仔"));
        follow.performClick();
        Device.settle(600);
        assertEquals("被关注", follow.getText().toString());
        assertFalse(follows().contains("广府靓仔"));

        // fujin_setimage opens that user's page, which must list their post.
        row.findViewById(R.id.fujin_setimage).performClick();
        Activity page = open(nearby);
        assertTrue(listed(page, R.id.ListView_prise).contains("粤语讲古：西游记"));
    }

    @Test
    public void nearbyAndMySignatureWorkBeforeTheDeviceIdIsRead() throws Exception {
        // A process restored straight into these screens has not run the splash, which reads the device id.
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the static field sets up that state for both screens; the finally block
        // restores it from the system service, so later tests still have it.
        AppState.telephonyManager = null;
        try {
            // Both screens are launched from explicit intents without going through main;
            // UserhomeActivity gets the extra me.
            Activity nearby = Device.launch(new Intent(app, FujinActivity.class));
            Device.settle(800);
            assertTrue(listed(nearby, R.id.fenlei_listview).contains("长沙妹坨"));
            Activity me = Device.launch(new Intent(app, UserhomeActivity.class).putExtra("me", "me"));
            Me.type(me, R.id.chatedit, "雄起");
            me.findViewById(R.id.chatleft).performClick();
            // Checked without settling, so the tap itself must set the signature text.
            assertEquals("雄起", Me.text(me, R.id.text_assure));
        } finally {
            AppState.telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    @Test
    public void followsAndFansListsFlipTheirButtons() throws Exception {
        main = Device.openMain();
        main.findViewById(R.id.main_tab5).performClick();
        Device.settle(300);
        // p_5_item2 opens the follow list and p_5_item3 the fan list, told apart by top_bar_title.
        main.findViewById(R.id.p_5_item2).performClick();
        Activity followList = open(main);
        assertEquals("关注", ((TextView) followList.findViewById(R.id.top_bar_title)).getText().toString());
        String rows = listed(followList, R.id.fenlei_listview);
        assertTrue(rows, rows.contains("长沙妹坨\n已关注") && rows.contains("阿拉上海人\n互相关注") && !rows.contains("广府靓仔"));
        TextView follow = (TextView) rowShowing(followList, R.id.fenlei_listview, "阿拉上海人").findViewById(R.id.fujin_jia);
        // Unfollowing a mutual follow leaves 被关注 and removes the name from the server list.
        follow.performClick();
        Device.settle(600);
        assertEquals("取消成功", toast());
        assertEquals("被关注", follow.getText().toString());
        assertFalse(follows().contains("阿拉上海人"));

        // The fan list is opened after that change, so both fans must read 被关注, including the one
        // just unfollowed.
        main.findViewById(R.id.p_5_item3).performClick();
        Activity fans = open(main);
        assertEquals("粉丝", ((TextView) fans.findViewById(R.id.top_bar_title)).getText().toString());
        rows = listed(fans, R.id.fenlei_listview);
        assertTrue(rows, rows.contains("广府靓仔\n被关注") && rows.contains("阿拉上海人\n被关注"));
    }

    @Test
    public void likesReceivedOpenTheLikedPost() throws Exception {
        main = Device.openMain();
        main.findViewById(R.id.main_tab5).performClick();
        Device.settle(300);
        main.findViewById(R.id.p_5_item1).performClick();
        Activity likes = open(main);
        String rows = listed(likes, R.id.beizan_list);
        // In the joined rows, the first like's text must come before the second's.
        assertTrue(rows, rows.indexOf("长沙妹坨赞了您的语音:用四川话表白：我稀饭你") < rows.indexOf("阿拉上海人赞了您的语音:新年快乐，万事如意"));
        ListView list = (ListView) likes.findViewById(R.id.beizan_list);
        // Position 1 with id 0 and a null view opens the post with the first like's text, as the
        // news_content check shows.
        list.performItemClick(null, 1, 0);
        Activity post = open(likes);
        assertEquals("用四川话表白：我稀饭你", ((TextView) post.findViewById(R.id.news_content)).getText().toString());
    }

    @Test
    public void noLikesReceivedSaySoAndARefreshEnds() throws Exception {
        main = Me.openMain(server, "860000000000004");
        main.findViewById(R.id.main_tab5).performClick();
        Device.settle(300);
        main.findViewById(R.id.p_5_item1).performClick();
        MyListView list = (MyListView) open(main).findViewById(R.id.beizan_list);
        // The toast count is taken once the list opens and must not grow during the next 600 ms.
        int toasts = ShadowToast.shownToastCount();
        Device.settle(600);
        assertEquals("no more requests once the empty page is answered", toasts, ShadowToast.shownToastCount());
        // A pulled refresh asks again and shows the empty toast; the first child then reads the
        // pull prompt again, so the refresh ended.
        list.beginRefresh();
        Device.settle(600);
        assertEquals("对不起，当前没有被赞的语音。", toast());
        assertEquals("下拉刷新\n", shown(list.getChildAt(0)));
    }

    @Test
    public void privateChatSendsAndReadsMessages() throws Exception {
        main = Device.openMain();
        // A message from another device to this one is put on the server before the chat opens.
        Me.ask(server, "singlechat.php", "type=1&sendsbh=860000000000002&text=hi&receivesbh=" + Device.ID);
        // Built directly with Robolectric, not started from main.
        Activity chat = Robolectric.buildActivity(SixinActivity.class).setup().get();
        Device.settle(600);
        // After the chat opens, type=2 for this device returns nothing.
        assertEquals(0, Me.ask(server, "singlechat.php", "type=2&sendsbh=" + Device.ID).getJSONArray("result").length());

        TextView input = (TextView) chat.findViewById(R.id.edit_chat);
        input.setText("  ");
        chat.findViewById(R.id.btn_sendmessages).performClick();
        assertEquals("不能发送空的内容", toast());
        input.setText("晚上好");
        chat.findViewById(R.id.btn_sendmessages).performClick();
        Device.settle(600);
        // The sent message is read back with type=3 between sendsbh 860979000043640 and this
        // device, taking index 0 as the new one.
        JSONArray talk = Me.ask(server, "singlechat.php", "type=3&sendsbh=860979000043640&receivesbh=" + Device.ID).getJSONArray("result");
        assertEquals("晚上好", talk.getJSONObject(0).getString("text"));
    }

    @Test
    public void myWeiboFansAndFollowsAreListed() throws Exception {
        // Each Weibo platform gets an account and one follower or friend; bind id 1 with tatle 粉丝
        // lists the Sina fan, and bind id 2 with 关注 lists the Tencent friend.
        ShareSDK.setAccount("SinaWeibo", "老王微博", "", "");
        ShareSDK.addFollower("SinaWeibo", "fan", "川妹子", "");
        ShareSDK.setAccount("TencentWeibo", "老王腾讯", "", "");
        ShareSDK.addFriend("TencentWeibo", "star", "锅盔大王", "");
        PrefUtils.saveBindId(RuntimeEnvironment.getApplication(), 1);
        Activity fans = Robolectric.buildActivity(Wodefenshi.class, new Intent().putExtra("tatle", "粉丝")).setup().get();
        Device.settle(300);
        // The tatle 粉丝 gives the title 我的粉丝.
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.text_title)).getText().toString());
        assertEquals("川妹子\n", listed(fans, R.id.listview_fans));

        PrefUtils.saveBindId(RuntimeEnvironment.getApplication(), 2);
        Activity follows = Robolectric.buildActivity(Wodefenshi.class, new Intent().putExtra("tatle", "关注")).setup().get();
        Device.settle(300);
        assertEquals("锅盔大王\n", listed(follows, R.id.listview_fans));

        // With the account gone from the device the request fails, and the loading dialog closes.
        ShareSDK.setAccount("TencentWeibo", null, null, null);
        // The latest dialog is the one this launch showed, and after settling it must no longer be
        // showing.
        Robolectric.buildActivity(Wodefenshi.class, new Intent().putExtra("tatle", "关注")).setup();
        Device.settle(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
