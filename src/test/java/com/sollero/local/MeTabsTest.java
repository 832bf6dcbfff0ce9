/*
 * Drives the app's fourth and fifth bottom tabs under Robolectric and checks what they show
 * against the stub server held in the inherited server field. Most tests open the main screen for
 * a device id and switch to my page with openMyPage. They then act on the header that Fragment4
 * exposes as a static field, so header fields are read only after that tab has been shown.
 * Expected values come from the server's own answers or from the seeded users described beside
 * each test. Started activities are read back from the main activity's Robolectric shadow and are
 * never launched.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.myview.ImageHeader;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.myview.WheelView;
import com.sollero.local.view.BangDingActivity;
import com.sollero.local.view.BeizanActivity;
import com.sollero.local.view.GuanzhuActivity;
import com.sollero.local.view.JifenActivity;
import com.sollero.local.view.MyFriendsActivity;
import com.sollero.local.view.SetActivity;
import com.sollero.local.view.VipActivity;
import com.sollero.local.wxapi.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My page (Fragment4: header, my posts, collected, history, signature, address, background, follows) and the profile tab (Fragment5). */
@RunWith(RobolectricTestRunner.class)
public class MeTabsTest extends AppTestCase {

    /**
     * Clicks the fourth bottom tab, settles for 100 ms and returns the same activity, so a call
     * can wrap the activity it was just given.
     */
    static MainActivity openMyPage(MainActivity main) throws Exception {
        main.findViewById(R.id.main_tab4).performClick();
        Device.settle(100);
        return main;
    }

    /**
     * Uses FeedHomeTest.posts, so my page's list is read the same way the home feed tests read
     * theirs.
     */
    static List<String> texts(MainActivity main) {
        return FeedHomeTest.posts((ListView) main.findViewById(R.id.fragment_4_listview));
    }

    @Test
    public void myPageShowsMyPostsAndCounts() throws Exception {
        MainActivity main = openMyPage(Me.openMain(server, Device.ID));
        // The expected list is built from the server's grzy.php answer for this device, in the
        // server's order, so the test follows whatever the seed data holds.
        JSONArray mine = Me.ask(server, "grzy.php", "sbh=" + Device.ID).getJSONArray("result");
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < mine.length(); i++) {
            expected.add(mine.getJSONObject(i).getString("text"));
        }
        // equals on two lists needs the same count and order; the check is retried because the
        // list is not filled at the moment the tab opens.
        Device.until(() -> expected.equals(texts(main)));
        // headerView is static and is read after openMyPage has shown the tab.
        ImageHeader header = Fragment4.headerView;
        // Only the follow count is awaited; the followers count and the unbound status text are
        // asserted at once, so they must be set no later than it.
        Device.until(() -> "2".equals(header.guanzhuCountText.getText().toString()));
        assertEquals("2", header.followersCountText.getText().toString());
        assertEquals("未绑定", header.bindStatusText.getText().toString());
    }

    @Test
    public void signatureAndAddressAreSavedToMyProfile() throws Exception {
        MainActivity main = openMyPage(Me.openMain(server, Device.ID));
        ImageHeader header = Fragment4.headerView;
        header.addressText.performClick();
        // The address tap shows a dialog with province and city wheels, which is the most recent
        // dialog and so the one returned here.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.province_wheel)).setCurrentItem(22);
        ((WheelView) sheet.findViewById(R.id.city_wheel)).setCurrentItem(0);
        // Confirming these wheel positions writes the city to the header, to the profile tab's
        // name view and to the saved region id, which is 7.
        sheet.findViewById(R.id.ok_button).performClick();
        assertEquals("成都", header.addressText.getText().toString());
        assertEquals("成都", Me.text(main, R.id.p5_image_arror_name));
        assertEquals(7, PrefUtils.getRegionId(main));

        // A closed edit panel keeps nothing.
        header.signatureText.performClick();
        // Text typed and then dropped by the close button must not be left in the input for the
        // next opening.
        Me.type(main, R.id.fragment_four_search_input, "不要");
        main.findViewById(R.id.fragment_four_panel_close_button).performClick();
        assertEquals("", Me.text(main, R.id.fragment_four_search_input));
        // A second tap must show the search bar again after the close hid it.
        header.signatureText.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_four_searchbar).getVisibility());
        // The trailing space is typed on purpose: the header and the server both hold the text
        // without it.
        Me.type(main, R.id.fragment_four_search_input, "川音不改 ");
        main.findViewById(R.id.fragment_four_post_button).performClick();
        // The header and the bar's visibility change at once, while the server's copy is awaited.
        assertEquals("川音不改", header.signatureText.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_four_searchbar).getVisibility());
        Device.until(() -> "川音不改".equals(Me.profile(server, Device.ID).getString("qianming")));
        // The address chosen earlier must have reached the same server profile as lid 7, so both
        // edits land on one record.
        assertEquals(7, Me.profile(server, Device.ID).getInt("lid"));
    }

    @Test
    public void backgroundChoiceShowsInTheHeader() throws Exception {
        MainActivity main = openMyPage(Me.openMain(server, Device.ID));
        Fragment4.headerView.settingsButton.performClick();
        ViewGroup choices = (ViewGroup) main.findViewById(R.id.p_4_emoticons);
        // Exactly three background choices are built when the settings button is tapped.
        assertEquals(3, choices.getChildCount());
        // Picking index 2 must set header_bg3, checked by the resource the drawable was created
        // from, then hide the row and remove all its children.
        choices.getChildAt(2).performClick();
        assertEquals(R.drawable.header_bg3, shadowOf(Fragment4.headerView.imageView.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals(0, choices.getChildCount());
    }

    @Test
    public void collectedAndHeardPostsHaveTheirTabs() throws Exception {
        // Starts on the home feed, because collecting and playing are done from its rows.
        MainActivity main = Me.openMain(server, Device.ID);
        ListView feed = (ListView) main.findViewById(R.id.fragment_2_listview);
        // Rows 1 and 2 are used, so the feed needs more than two children and an item at position
        // 2 before they are read.
        Device.until(() -> feed.getChildCount() > 2 && feed.getItemAtPosition(2) != null);
        View first = feed.getChildAt(1), second = feed.getChildAt(2);
        String collected = ((FeedItem) feed.getItemAtPosition(1)).getText(), heard = ((FeedItem) feed.getItemAtPosition(2)).getText();
        // The toast text confirms that the post at position 1 was collected.
        first.findViewById(R.id.fifth).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Heard to the end: the clip's button turns from stop back to play.
        View play = second.findViewById(R.id.roundProgressBar);
        play.performClick();
        // The wait lasts as long as the clip plays; it ends when the background comes from the
        // play drawable.
        Device.until(() -> shadowOf(play.getBackground()).getCreatedFromResId() == R.drawable.play);

        // openMyPage reuses the same main activity, so the posts acted on above are the ones the
        // tabs must list.
        openMyPage(main);
        // Each tab must hold exactly the one post acted on, so any seeded entry in these lists
        // would fail the test.
        Fragment4.headerView.tabViews[1].performClick();
        assertEquals(List.of(collected), texts(main));
        Fragment4.headerView.tabViews[2].performClick();
        assertEquals(List.of(heard), texts(main));
    }

    @Test
    public void followsOpenTheirListAndNoFansSaysSo() throws Exception {
        // User 3 follows one user and has no fans.
        MainActivity main = openMyPage(Me.openMain(server, "860000000000003"));
        // The follow count must read 1 before tapping, so the follow list is known not to be
        // empty.
        Device.until(() -> "1".equals(Fragment4.headerView.guanzhuCountText.getText().toString()));
        Fragment4.headerView.leftStatButton.performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the null check at the
        // end sees only what the fans tap started.
        Intent follows = shadowOf(main).getNextStartedActivity();
        assertEquals(GuanzhuActivity.class.getName(), follows.getComponent().getClassName());
        // The follow list gets type 2 and this device's id as sbh; 0 is the default here, so a
        // missing extra fails.
        assertEquals(2, follows.getIntExtra("type", 0));
        assertEquals("860000000000003", follows.getStringExtra("sbh"));
        // With no fans the right stat only shows a toast and starts no activity.
        Fragment4.headerView.rightStatButton.performClick();
        assertEquals("您还没有粉丝", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void profileTabShowsMyCountsAndItsMenuOpensEachScreen() throws Exception {
        // User 2: 1500 points, VIP for six months, one follow, two fans.
        MainActivity main = Me.openMain(server, "860000000000002");
        main.findViewById(R.id.main_tab5).performClick();
        // The fans value is awaited first, and the other counts are asserted at once after it.
        Device.until(() -> "2".equals(Me.text(main, R.id.p5_fansen_value)));
        assertEquals("1500", Me.text(main, R.id.p5_jifens_value));
        // The likes count is compared with the server profile's zan field rather than with a fixed
        // number.
        assertEquals(String.valueOf(Me.profile(server, "860000000000002").getInt("zan")), Me.text(main, R.id.p5_zhan_value));
        assertEquals("1", Me.text(main, R.id.p5_gezhu_value));
        assertEquals("Vip2", Me.text(main, R.id.vip_buy_imageviewyueka));

        // Items 2 and 3 both open GuanzhuActivity; the two arrays pair by index, so their lengths
        // must match.
        Class<?>[] cells = { JifenActivity.class, BeizanActivity.class, GuanzhuActivity.class, GuanzhuActivity.class };
        int[] ids = { R.id.p_5_item0, R.id.p_5_item1, R.id.p_5_item2, R.id.p_5_item3 };
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(cells[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Class<?>[] rows = { VipActivity.class, BangDingActivity.class, MyFriendsActivity.class, SetActivity.class };
        ListView menu = (ListView) main.findViewById(R.id.m_item_list);
        for (int i = 0; i < rows.length; i++) {
            // Position and id are both i, so the menu's first four rows must start these
            // activities in this order.
            menu.performItemClick(menu.getChildAt(i), i, i);
            assertEquals(rows[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // 推荐下载: the offer wall, whose SDK cannot start with the placeholder app id here.
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        // The fifth row only shows a waiting toast.
        assertEquals("正在获取中，请稍等...", ShadowToast.getTextOfLatestToast());
        // Settling for 300 ms lets what the row started run before checking that it did not close
        // the activity.
        Device.settle(300);
        assertTrue(!main.isFinishing());
    }
}
