/*
 * Robolectric tests of the screens opened from the profile tab's menu and from the points item on
 * the main screen. Each test opens a screen through Me.menu or a click on MainActivity, then
 * drives it with taps and typed text. Both Weibo accounts are set in setUp, so binding, following
 * and the friends list work with no more setup. Results are checked in toasts and views, in
 * PrefUtils and the static views of MainActivity, Fragment4 and Fragment5, and on the server
 * through Me.profile.
 */
package com.sollero.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.ChupinfangActivity;
import com.sollero.local.view.YijianActivity;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens of the profile tab's menu: VIP, points, account binding, friends, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends AppTestCase {
    /**
     * Account picture URL on the test server, built from its base URL for each test.
     */
    String pic;

    @Before
    public void setUp() throws Exception {
        pic = server.getBaseUrl() + "files/avatar_chengdu.png";
        ShareSDK.setAccount("SinaWeibo", "老王微博", pic, "川味十足");
        ShareSDK.setAccount("TencentWeibo", "qq老王", pic, "");
    }

    /**
     * Clicks, then settles 300 ms so toasts and quick answers are in place before the next check;
     * clicks whose result is polled with Device.until do without it.
     */
    static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        Device.settle(300);
    }

    @Test
    public void pointsBuyVipMonthsAndPinCards() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        // p_5_item0 opens the points screen, which starts with the seeded 800.
        main.findViewById(R.id.p_5_item0).performClick();
        Activity points = Device.launch(shadowOf(main).getNextStartedActivity());
        assertEquals("800", Me.text(points, R.id.jifen_count));
        // Pin cards: 50 points each.
        tap(points, R.id.jifen_button_action);
        // With nothing typed the purchase is refused.
        assertEquals("请填写兑换置顶卡的数量", ShadowToast.getTextOfLatestToast());
        Me.type(points, R.id.jifen_input_code, "17");
        tap(points, R.id.jifen_button_action);
        // 17 × 50 = 850 is over 800, so the answer names the most that can be bought: 800 / 50 =
        // 16.
        assertEquals("积分不足，您只能购买16张", ShadowToast.getTextOfLatestToast());
        // Eleven digits, beyond int range, are answered as if nothing were typed.
        Me.type(points, R.id.jifen_input_code, "99999999999");
        tap(points, R.id.jifen_button_action);
        assertEquals("请填写兑换置顶卡的数量", ShadowToast.getTextOfLatestToast());
        Me.type(points, R.id.jifen_input_code, "3");
        points.findViewById(R.id.jifen_button_action).performClick();
        // Three cards cost 150: 800 − 150 = 650 on the main screen, and the server's cards rise
        // from the seeded 2 to 5.
        Device.until(() -> "3".equals(Me.text(points, R.id.jifen_chance_count)));
        assertEquals("650", Me.text(main, R.id.main_points));
        assertEquals(5, Me.profile(server, Device.ID).getInt("zdk"));

        // VIP for points: 600 a month; half a year is too dear, a month is not, and only once.
        tap(points, R.id.jifen_item_2);
        // Six months at 600 is 3600, far over the 650 left.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        points.findViewById(R.id.jifen_item_1).performClick();
        // One month takes 600 of the 650, leaving 50 on this screen and on the profile tab.
        Device.until(() -> "50".equals(Me.text(points, R.id.jifen_count)));
        assertEquals("50", Fragment5.jifenText.getText().toString());
        assertEquals(1, Me.profile(server, Device.ID).getInt("vip"));
        tap(points, R.id.jifen_item_1);
        assertEquals("您已经是Vip", ShadowToast.getTextOfLatestToast());

        // The VIP shop's code is not asked for from a VIP.
        Activity shop = Me.menu(main, 0);
        Me.type(shop, R.id.timedate, "ABCDEFGH");
        tap(shop, R.id.text_dache);
        assertEquals("您已经是VIP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipShopGivesNothingForAWrongCodeOrAnUnpaidPurchase() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        Activity shop = Me.menu(main, 0);
        // Each pair is the code typed and the toast expected: empty, wrong length, then a wrong
        // code of eight characters.
        String[][] codes = { { "", "请输入特权码" }, { "1234", "VIP特权码位数不正确." }, { "ABCDEFGH", "VIP特权码不正确" } };
        for (String[] code : codes) {
            Me.type(shop, R.id.timedate, code[0]);
            tap(shop, R.id.text_dache);
            assertEquals(code[1], ShadowToast.getTextOfLatestToast());
        }
        // The order is signed with the app's placeholder key, which signs nothing: no payment starts.
        int[] items = { R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five, R.id.layout_six };
        // Every purchase item is tapped with a settle after each.
        for (int item : items) {
            tap(shop, item);
        }
        // Nothing changed: points, the saved VIP level, the server's VIP and points all keep their
        // seeded values.
        assertEquals("800", Me.text(main, R.id.main_points));
        assertEquals(0, PrefUtils.getVip(main));
        assertEquals(0, Me.profile(server, Device.ID).getInt("vip"));
        assertEquals(800, Me.profile(server, Device.ID).getInt("jifen"));
    }

    /** The picture the main screen's avatar shows, or null. */
    static Bitmap avatar() {
        return ((BitmapDrawable) MainActivity.avatarView.getBackground()).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as the device does: an empty file or a sound to none
    public void bindingWeiboAccountsShowsThemEverywhere() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        // The account picture's cache file left empty, as a failed download leaves it, is fetched again.
        String key = pic.replaceAll("/", "_");
        new FileOutputStream(new File(AppState.getImageDir(), key.substring(key.length() - 24) + ".png")).close();
        Activity binding = Me.menu(main, 1);
        ListView rows = (ListView) binding.findViewById(R.id.binding_exisiting_list);
        // Row 0 is Sina, row 1 Tencent; the binding ids seen below are 0 none, 1 Sina, 2 Tencent,
        // 3 Tencent then Sina, 4 Sina then Tencent.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        Device.settle(100);
        // The picture was fetched again despite the empty cache file.
        assertNotNull(avatar());
        assertEquals("老王微博", Me.text(main, R.id.main_name));
        assertEquals("老王微博", Fragment5.bindingText.getText().toString());
        assertEquals("老王微博", Fragment4.headerView.bindStatusText.getText().toString());
        assertEquals("取消绑定", ((TextView) rows.getChildAt(0).findViewById(R.id.bd_tv_status)).getText().toString());
        // The server learns of the binding later, so it is polled.
        Device.until(() -> "新浪微博".equals(Me.profile(server, Device.ID).getString("pingtai")));
        assertEquals("老王微博", Me.profile(server, Device.ID).getString("username"));

        // Tencent bound too (4), then unbound: Sina's account is shown again; then Sina unbound.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Device.until(() -> PrefUtils.getBindingId(main) == 4);
        Device.settle(100);
        assertEquals("qq老王", Me.text(main, R.id.main_name));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Unbinding Tencent from 4 goes back to 1 at once, with no wait.
        assertEquals(1, PrefUtils.getBindingId(main));
        assertEquals("老王微博", Me.text(main, R.id.main_name));
        assertEquals("绑定", ((TextView) rows.getChildAt(1).findViewById(R.id.bd_tv_status)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(0, PrefUtils.getBindingId(main));

        // Tencent first, then Sina (3): Tencent's row unbinds it too, leaving Sina (1).
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Tencent alone gives 2; Sina after it gives 3.
        Device.until(() -> PrefUtils.getBindingId(main) == 2);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Device.until(() -> PrefUtils.getBindingId(main) == 3);
        Device.settle(100);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Tencent's row unbinds it from 3 as well, leaving Sina at 1.
        assertEquals(1, PrefUtils.getBindingId(main));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(0, PrefUtils.getBindingId(main));
        // An account whose picture is no image (here a sound) binds all the same, with no picture.
        ShareSDK.setAccount("SinaWeibo", "老王微博", server.getBaseUrl() + "files/voice_3s.amr", "");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        Device.settle(100);
        assertEquals("老王微博", Me.text(main, R.id.main_name));
        // The binding still succeeds, but the avatar has no picture.
        assertNull(avatar());
    }

    /**
     * Finds the friends list by walking the view tree, depth first: the first ListView that is
     * shown and has child views wins, so hidden or empty lists are skipped.
     */
    static ListView shownList(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        // The condition checks for a ViewGroup on each pass, so a plain View ends the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void friendsOfTheBoundAccountAreListedAndInvited() throws Exception {
        // Two friends are added to the Sina account before the start; the list must show both, 小李
        // first.
        ShareSDK.addFriend("SinaWeibo", "xiaoli", "小李", pic);
        ShareSDK.addFriend("SinaWeibo", "xiaozhang", "小张", pic);
        MainActivity main = Me.openMain(server, Device.ID);
        main.findViewById(R.id.main_follow_sina).performClick();
        Device.until(() -> PrefUtils.getBindingId(main) == 1);
        Activity friends = Me.menu(main, 2);
        Device.until(() -> shownList(friends.getWindow().getDecorView()) != null);
        ListView list = shownList(friends.getWindow().getDecorView());
        assertEquals(2, list.getCount());
        assertEquals("小李", ((TextView) list.getChildAt(0).findViewById(R.id.myfriend_item_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // After one friend is tapped the text_null view reads 邀请(1); the success toast arrives
        // later and is polled.
        assertEquals("邀请(1)", Me.text(friends, R.id.text_null));
        Device.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearTheCacheAndCheckForUpdates() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        File sounds = new File(AppState.getSoundDir());
        sounds.mkdirs();
        // 3000 zero bytes in the sound folder, so the cache size shown cannot be 0b.
        Files.write(new File(sounds, "old.amr").toPath(), new byte[3000]);
        Activity settings = Me.menu(main, 3);
        ListView rows = (ListView) settings.findViewById(R.id.set_container);
        TextView size = (TextView) rows.getChildAt(0).findViewById(R.id.setdetails_item_info);
        assertFalse("0b".equals(size.getText().toString()));
        // Row 0 clears the cache: the size shows 0b and the file is gone.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("0b", size.getText().toString());
        assertFalse(new File(sounds, "old.amr").exists());

        // Row 2 asks the server for an update, whose dialog arrives later.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Device.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前版本1.0，新版本1.1", shadowOf(update).getMessage().toString());
        // Accepting downloads the package; the install screen starts once the download is done, so
        // it is polled.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "AAA");
        // The download is saved as AAA in external storage and must equal the server's package
        // byte for byte.
        assertEquals(apk.getPath(), install.getData().getPath());
        try (InputStream in = new URL(server.getBaseUrl() + "files/echovoice-1.1.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        rows.performItemClick(rows.getChildAt(4), 4, 4);
        // Row 4 opens the about screen, which its title bar closes.
        Activity about = Device.launch(shadowOf(settings).getNextStartedActivity());
        assertTrue(about instanceof ChupinfangActivity);
        about.findViewById(R.id.bar_icon_title).performClick();
        assertTrue(about.isFinishing());

        // Row 0's view, reused for row 5 as a scroll would, shows row 5's plain look.
        View reused = rows.getAdapter().getView(5, rows.getChildAt(0), rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.setdetail2).getVisibility());
        assertEquals("", ((TextView) reused.findViewById(R.id.setdetails_item_info)).getText().toString());
    }

    @Test
    public void contactUsOpensTheFeedbackScreenWhichSendsTheTextToTheServer() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        Activity settings = Me.menu(main, 3);
        ListView rows = (ListView) settings.findViewById(R.id.set_container);
        // Row 3 opens the feedback screen.
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        Activity feedback = Device.launch(shadowOf(settings).getNextStartedActivity());
        assertTrue(feedback instanceof YijianActivity);
        Me.type(feedback, R.id.et_user_fankui, "  多来点温州话 ");
        feedback.findViewById(R.id.bt_sendfankui).performClick();
        Device.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server received the text with its outer spaces trimmed.
        assertEquals("[多来点温州话]", server.feedbackTexts().toString());
    }

    @Test
    public void nightModeSwitchesEveryScreenAndStaysForTheNextStart() throws Exception {
        MainActivity main = Me.openMain(server, Device.ID);
        Activity settings = Me.menu(main, 3);
        ListView rows = (ListView) settings.findViewById(R.id.set_container);
        // Row 1 toggles night mode; the row's title switches to 夜间模式 and the saved flag is set.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("夜间模式", ((TextView) rows.getChildAt(1).findViewById(R.id.setdetails_item_title)).getText().toString());
        // viewSlots[3] gets the night background resource straight away.
        assertEquals(R.drawable.backgnd_yeblue, shadowOf(AppState.viewSlots[3].getBackground()).getCreatedFromResId());
        assertTrue(PrefUtils.getYeFlag(main));

        // A new start with the flag saved: the screen at viewSlots[3] gets the night color.
        Me.openMain(server, Device.ID);
        assertTrue(AppState.isLoading);
        assertEquals(main.getResources().getColor(R.color.ye), ((ColorDrawable) AppState.viewSlots[3].getBackground()).getColor());
        settings = Me.menu(main, 3);
        rows = (ListView) settings.findViewById(R.id.set_container);
        // Toggling again returns to day mode and clears the saved flag.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("白天模式", ((TextView) rows.getChildAt(1).findViewById(R.id.setdetails_item_title)).getText().toString());
        assertFalse(PrefUtils.getYeFlag(main));
    }
}
