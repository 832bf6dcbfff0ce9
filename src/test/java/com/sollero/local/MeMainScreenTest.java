/*
 * Robolectric tests that start the app again and again against the echo-voice test server, then
 * check the main screen's side menu against what the server answers. Each test starts through
 * Me.openMain, which sets the device id, resets AppState and waits until the server's points show,
 * so the checks after it see a loaded screen. The server is changed with Me.ask before a start,
 * for points or a finished task, and read back with Me.profile after clicks. setUp clears both
 * Weibo accounts, so a test has an account only when it sets one itself.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.UserhomeActivity;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's side menu: VIP level, today's task, a new day, points, the Weibo follow bonus, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class MeMainScreenTest extends AppTestCase {
    /**
     * Application context for the PrefUtils calls; openMain does not clear preferences, so what
     * one start saves is still there at the next start in the same test.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // With every field null, Sina has no usable account; the login gate and the failed Tencent
        // follow below depend on this.
        ShareSDK.setAccount("SinaWeibo", null, null, null);
        ShareSDK.setAccount("TencentWeibo", null, null, null);
    }

    @Test
    public void vipBadgeAndLevelShowTheServersVip() throws Exception {
        // Six months left: level 2.
        MainActivity main = Me.openMain(server, "860000000000002");
        // The VIP text comes in after the profile load, so it is polled; the badge is then checked
        // by the drawable resource it was made from.
        Device.until(() -> "Vip2".equals(Me.text(main, R.id.main_vip_text)));
        assertEquals(R.drawable.xiaomi_ic_vip_level_2,
                shadowOf(main.findViewById(R.id.main_vip_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void todaysTaskIsClaimedThroughItsDialogUntilDone() throws Exception {
        // userWithTask tries the seeded ids 860000000000001, 860000000000002, … until mrrw.php
        // reports task 1, so no user id is written into the test.
        String sbh = Me.userWithTask(server, 1);
        // Read before the app starts, so the dialog's message can be compared with the server's
        // own text for the task.
        JSONObject task = Me.ask(server, "mrrw.php", "sbh=" + sbh).getJSONObject("result").getJSONObject("0");
        MainActivity main = Me.openMain(server, sbh);
        // The claim button shows only after the task has been fetched, so the wait comes before
        // any check of the button or the text.
        Device.until(() -> main.findViewById(R.id.main_task_button).getVisibility() == View.VISIBLE);
        assertEquals("领取任务", Me.text(main, R.id.main_task_button));
        assertEquals("今日任务：听一段方言", Me.text(main, R.id.main_task_text));
        main.findViewById(R.id.main_task_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(task.getString("text"), shadowOf(dialog).getMessage().toString());

        // Done today: the next start says so and offers nothing.
        Me.ask(server, "mrrw.php", "sbh=" + sbh + "&renwu=1");
        // A second openMain resets AppState, so the finished state must come from the server, not
        // from memory.
        MainActivity later = Me.openMain(server, sbh);
        Device.until(() -> "亲，今天的任务完成了，明天再来吧".equals(Me.text(later, R.id.main_task_text)));
        assertEquals(View.GONE, later.findViewById(R.id.main_task_button).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.main_task_badge).getVisibility());
    }

    @Test
    public void aNewDayClearsTheCheckInAndTheSameDayKeepsIt() throws Exception {
        // The server's date, taken first so the wait below knows which date the app should save.
        String today = Me.ask(server, "time.php", "").getString("time");
        // An old saved date with check-in set makes this start look like the first one on a new
        // day.
        PrefUtils.saveTime(app, "2000-01-01");
        PrefUtils.setCheckedIn(app, true);
        Me.openMain(server, Device.ID);
        // Only after the app has saved the server's date is the check-in flag expected to be
        // cleared.
        Device.until(() -> today.equals(PrefUtils.getTime(app)));
        assertFalse(PrefUtils.isCheckedIn(app));

        PrefUtils.setCheckedIn(app, true);
        // Built directly, without the splash: the saved date now equals today's, so the flag set
        // just above must survive; 800 is the seeded points of Device.ID.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.until(() -> "800".equals(Me.text(again, R.id.main_points)));
        // The extra settle gives a late date check time to run, so a flag cleared by mistake would
        // show.
        Device.settle(300);
        assertTrue(PrefUtils.isCheckedIn(app));
    }

    @Test
    public void pointsComeFromTheServer() throws Exception {
        // jifen_action.php adds jf points on the server: the seeded 800 plus 37 gives the 837
        // expected below.
        Me.ask(server, "jifen_action.php", "sbh=" + Device.ID + "&jf=37");
        MainActivity main = Me.openMain(server, Device.ID);
        // No wait is needed: openMain has already waited for this text to equal the server's
        // points.
        assertEquals("837", Me.text(main, R.id.main_points));
        assertEquals(837, PrefUtils.getScore(main));
    }

    @Test
    public void followingTheAppsWeiboGivesItsBonusOnce() throws Exception {
        ShareSDK.setAccount("SinaWeibo", "老王微博", server.getBaseUrl() + "files/avatar_chengdu.png", "川味十足");
        MainActivity main = Me.openMain(server, Device.ID);
        main.findViewById(R.id.main_follow_sina).performClick();
        // The follow flag is saved only after the server answers, so it is polled.
        Device.until(() -> PrefUtils.isSinaFollowed(main));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老王微博", Me.text(main, R.id.main_name));
        // The follow bonus is 60: 800 + 60 = 860, on the screen and on the server alike.
        assertEquals("860", Me.text(main, R.id.main_points));
        assertEquals(860, Me.profile(server, Device.ID).getInt("jifen"));

        // A second follow of the same account must leave the points at 860.
        main.findViewById(R.id.main_follow_sina).performClick();
        Device.settle(500);
        assertEquals("860", Me.text(main, R.id.main_points));

        // No Tencent account on the device: the follow fails and gives nothing.
        main.findViewById(R.id.main_follow_tencent).performClick();
        Device.settle(500);
        assertEquals("关注失败，可能已经关注", ShadowToast.getTextOfLatestToast());
        // With an account now set, the Tencent follow gives the same bonus: 860 + 60 = 920.
        ShareSDK.setAccount("TencentWeibo", "qq老王", server.getBaseUrl() + "files/avatar_chengdu.png", "");
        main.findViewById(R.id.main_follow_tencent).performClick();
        Device.until(() -> PrefUtils.isTencentFollowed(main));
        assertEquals("920", Me.text(main, R.id.main_points));
        assertEquals(920, Me.profile(server, Device.ID).getInt("jifen"));
    }

    @Test
    public void avatarOpensMyHomeOnlyWhenBound() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        main.findViewById(R.id.main_avatar).performClick();
        // With no account bound, the tap shows a toast and starts no screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShareSDK.setAccount("SinaWeibo", "老王微博", server.getBaseUrl() + "files/avatar_chengdu.png", "");
        main.findViewById(R.id.main_follow_sina).performClick();
        // Binding id 1 is what the Sina follow leaves; the avatar opens the home screen only after
        // it.
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        main.findViewById(R.id.main_avatar).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(UserhomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is told to show the user's own page through the extra "me".
        assertEquals("me", home.getStringExtra("me"));
    }

    @Test
    public void sideMenuSnapsOpenAndShut() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        View scroller = main.findViewById(R.id.main_scroller);
        // The menu's width is the shut scroll position: scrollX equal to the width is shut, 0 is
        // open.
        int menu = main.findViewById(R.id.main_menu).getWidth();
        // The scroll moves frame by frame as the window is drawn: computeScroll is the drawing's part.
        Device.until(() -> { scroller.computeScroll(); return scroller.getScrollX() == menu; });
        // Dragged most of the way open, then let go: the menu opens.
        scroller.scrollTo(menu / 4, 0);
        // A lone ACTION_UP, with no down before it, is what releases the drag here; the snap
        // target depends on where the scroll was left.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Released at width/4, three quarters open, the menu goes to 0.
        Device.until(() -> { scroller.computeScroll(); return scroller.getScrollX() == 0; });
        // Dragged a little way shut: it snaps back shut.
        scroller.scrollTo(menu - 10, 0);
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Released at width − 10, it goes back to the width, shut.
        Device.until(() -> { scroller.computeScroll(); return scroller.getScrollX() == menu; });
    }
}
