/*
 * Tests browsing on the main screen that Device.openMain opens, against the fixed data of the
 * server that AppTestCase starts anew for each test. The asserted counts and texts come from that
 * data, so changing the data means changing these numbers. scrollToEnd drives paging the way a
 * user would. posts reads what a list holds from its adapter. background tells which state image a
 * view shows. FeedRowTest reuses background.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.view.DiquActivity;
import com.sollero.local.view.FenleiActivity;
import com.sollero.local.wxapi.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing: the home feed and its two tabs, the region banner, the category grid and its ad banner. */
@RunWith(RobolectricTestRunner.class)
public class FeedHomeTest extends AppTestCase {

    /** The user scrolls a list to its end, where it asks for the next page. */
    static void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row scrolls the list to its end, which makes it ask for the next
        // page. The 50 ms idle lets the list lay out and notice the end. The 600 ms settle gives
        // the request time to answer.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Device.settle(600);
    }

    /** The texts of the posts a list shows, in order. */
    static List<String> posts(ListView list) {
        // Reads the adapter instead of child views, so rows scrolled off screen still count. Items
        // that are not FeedItems are left out.
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FeedItem) {
                texts.add(((FeedItem) list.getAdapter().getItem(i)).getText());
            }
        }
        return texts;
    }

    static int background(View view) {
        // Compares the resource id the drawable was made from, not the drawable itself, so a test
        // can tell which state image a view shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeFeedPagesToTheLastPageAndRefreshes() throws Exception {
        MainActivity main = Device.openMain();
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        // The first page holds 10 posts.
        assertEquals(10, posts(list).size());
        assertEquals("长沙的夜，朗诵一段", posts(list).get(0)); // pinned to the home feed

        scrollToEnd(list);
        // The second page adds only 2, giving 12. That page is short, so it is the last one.
        assertEquals(12, posts(list).size());
        assertEquals("今天的火锅巴适得很", posts(list).get(11));

        scrollToEnd(list);
        // A third scroll finds no further page. The app only shows a toast, and the count stays at
        // 12.
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(12, posts(list).size());

        // Pulling the list down far enough and letting go reloads the first page.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // All events share the down time t. The finger goes down at y 10 and moves to 60, 160 and
        // 260, a pull of 250 px. Each move gets 50 ms of idle so the list can handle it before the
        // next one.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 260; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 260, 0));
        Device.settle(600);
        // The count drops back to 10 rather than growing, which shows the refresh replaced the
        // list with the first page.
        assertEquals(10, posts(list).size());
    }

    @Test
    public void headlinesTabShowsHeadlinesWithPictures() throws Exception {
        MainActivity main = Device.openMain();
        ListView list = (ListView) main.findViewById(R.id.fragment_2_listview);
        // fragment_title_1 switches the same list to headlines and hides the tab bar.
        // fragment_title_2 at the end brings the tab bar and the ordinary feed back.
        main.findViewById(R.id.fragment_title_1).performClick();
        Device.settle(600);
        assertEquals(Arrays.asList("端午节，用方言说一句祝福", "方言大赛开始报名啦，秀出你的家乡话"), posts(list));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_two_tab_bar).getVisibility());
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.pub_pic).getVisibility());
        assertTrue(row.findViewById(R.id.feedback).isShown()); // the headline's text, above its picture
        // The picture loads after the row is drawn, so it gets another 300 ms before its drawable
        // is checked.
        Device.settle(300);
        assertTrue(((ImageView) row.findViewById(R.id.pub_pic)).getDrawable() != null);
        // fifth is the collect button; FeedRowTest checks collecting through the same id.
        row.findViewById(R.id.fifth).performClick();
        assertEquals("暂未开启", ShadowToast.getTextOfLatestToast()); // headlines are not collected
        // One page of headlines: the end of the list is the last page.
        scrollToEnd(list);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.fragment_title_2).performClick();
        Device.settle(600);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_two_tab_bar).getVisibility());
        assertEquals("长沙的夜，朗诵一段", posts(list).get(0));
    }

    @Test
    public void bannerScrollsByItselfAndARegionOpensItsFeed() throws Exception {
        MainActivity main = Device.openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.degg_viewpager);
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.dotContainer);
        // 31 regions in pages of 3 need ceil(31 / 3) = 11 pages, so there are 11 dots.
        assertEquals(11, dots.getChildCount()); // 31 regions, 3 a page
        // Polls for up to 140 × 50 ms = 7 s, a margin over the 5 s turn. The loop stops at the
        // first change, so the pager is expected on item 1.
        for (int i = 0; i < 140 && pager.getCurrentItem() == 0; i++) {
            Device.settle(50); // the banner turns every 5 s
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.banner_dot_focused, background(dots.getChildAt(1)));
        assertEquals(R.drawable.banner_dot_normal, background(dots.getChildAt(0)));

        ViewGroup page = null;
        // The pager keeps neighbouring pages as children. The page on screen is the one whose left
        // edge equals the pager's scroll offset. If no child matches, page stays null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (ViewGroup) pager.getChildAt(i);
            }
        }
        // Clicks the first region of page 1, which is region position 1 × 3 + 0 = 3. That is why
        // the extra is checked against sortOrder[3].
        page.getChildAt(0).performClick();
        Intent next = Device.next(main);
        assertEquals(DiquActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppState.sortOrder[3], next.getIntExtra("diqu", 0));
        Activity region = Device.launch(next);
        Device.settle(600);
        assertEquals("广东", ((TextView) region.findViewById(R.id.top_bar_title)).getText().toString());
        ListView list = (ListView) region.findViewById(R.id.fenlei_listview);
        assertEquals(Arrays.asList("广州早茶，虾饺烧卖", "粤语讲古：西游记", "饮咗茶未呀"), posts(list));
        scrollToEnd(list);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryOpensItsFeedOfOnePage() throws Exception {
        MainActivity main = Device.openMain();
        // main_tab1 switches to the category tab. Its grid's first item leads to FenleiActivity.
        main.findViewById(R.id.main_tab1).performClick();
        Device.settle(100);
        GridView grid = (GridView) main.findViewById(R.id.fragment_one_grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = Device.next(main);
        assertEquals(FenleiActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Device.launch(next);
        Device.settle(600);
        assertEquals("最新", ((TextView) category.findViewById(R.id.top_bar_title)).getText().toString());
        ListView list = (ListView) category.findViewById(R.id.fenlei_listview);
        assertEquals(Arrays.asList("饮咗茶未呀", "侬好，阿拉一道去白相"), posts(list));
        // Its only page is the last: no "nothing found" for a page past it.
        scrollToEnd(list);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        category.findViewById(R.id.bar_icon_title).performClick();
        // The bar icon acts as back: the screen finishes and starts nothing.
        assertTrue(category.isFinishing());
    }

    @Test
    public void categoryTabsBannerShowsItsSlotsAdWhichATapChargesAndOpensFullScreen() throws Exception {
        MainActivity main = Device.openMain();
        main.findViewById(R.id.main_tab1).performClick();
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_one_ad_container)).getChildAt(0);
        WebView ad = (WebView) banner.getChildAt(0);
        // until waits up to 10 s, because the banner WebView loads slot 3's show address from zkmm
        // only after its own request answers.
        Device.until(() -> (Device.zkmm.adBase + "show/3").equals(shadowOf(ad).getLastLoadedUrl()));
        // A tap on the ad's link.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, Device.zkmm.adBase + "page/3");
        PopupWindow full = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(full.isShowing());
        WebView page = (WebView) ((ViewGroup) full.getContentView()).getChildAt(0);
        // The full page is loaded as data with a base URL, not by address, so its text is checked
        // in that data.
        Device.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("收录二十种方言"));
        // First waits for one click request, then settles 300 ms and counts again, so a second
        // charge for the same tap would fail the test.
        Device.until(() -> Device.zkmm.sent("adsdk/click?ad=3").size() == 1);
        Device.settle(300);
        assertEquals(1, Device.zkmm.sent("adsdk/click?ad=3").size());
        // Dismissing the popup stops it from outliving the test.
        full.dismiss();
    }
}
