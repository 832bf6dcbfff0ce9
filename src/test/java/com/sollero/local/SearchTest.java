/*
 * Drives the search screens through Robolectric: opening search from the home and categories tabs,
 * reading the hot-word and history tags, running a search and checking the results list and
 * toasts. The helper tags reads a block's tags row by row, and search types a word, taps the
 * search button and returns the intent that tap started. setUp empties the static
 * SecrchActivity.searchTexts, which both tests read as the history, so each test begins with no
 * searched words.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.local.view.SearchlistActivity;
import com.sollero.local.view.SecrchActivity;
import com.sollero.local.wxapi.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: hot words, the history, a keyword's results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        // The list is static, so without clearing it a word searched in one test would show up in
        // the next test's history and break the exact-list assertions.
        SecrchActivity.searchTexts.clear();
    }

    /** The words shown as tags in a block of the search screen. */
    static List<String> tags(View block) {
        List<String> words = new ArrayList<String>();
        // The block's children are rows, and each row's children are TextView tags, so words come
        // out row by row, left to right; a child of another type throws ClassCastException.
        for (int row = 0; row < ((ViewGroup) block).getChildCount(); row++) {
            ViewGroup line = (ViewGroup) ((ViewGroup) block).getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                words.add(((TextView) line.getChildAt(i)).getText().toString());
            }
        }
        return words;
    }

    /** Searches for a word: the results screen the search asks for, started as it is tapped, or null. */
    static Intent search(Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.edit_serch_name)).setText(word);
        screen.findViewById(R.id.serch_button_to_right).performClick();
        // The intent is taken off the screen's queue of started activities; null means the tap
        // started nothing, as with a blank word.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void searchFromHomeShowsHotWordsResultsAndHistory() throws Exception {
        MainActivity main = Device.openMain();
        main.findViewById(R.id.fragment_two_refresh_button).performClick();
        // Device.next gives the intent that the refresh button's tap started, here the search
        // screen.
        Activity screen = Device.launch(Device.next(main));
        Device.settle(500);
        // Only the first three tags are compared, so any further hot words don't affect the test.
        assertEquals(Arrays.asList("四川话", "上海话", "粤语"), tags(screen.findViewById(R.id.search_history_layout)).subList(0, 3));

        Activity results = Device.launch(search(screen, "话"));
        Device.settle(600);
        assertEquals("话", ((TextView) results.findViewById(R.id.textTitle)).getText().toString());
        ListView list = (ListView) results.findViewById(R.id.search_list_view);
        assertEquals(Arrays.asList("用四川话表白：我稀饭你", "上海话绕口令"), FeedHomeTest.posts(list));
        // The pull-down header at position 0 opens nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(results).getNextStartedActivity());
        FeedHomeTest.scrollToEnd(list);
        // Scrolling to the end asks for another page; the toast shows that there was none.
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // The search from the categories tab shows the word among the history.
        main.findViewById(R.id.main_tab1).performClick();
        main.findViewById(R.id.fragment_one_search_button).performClick();
        screen = Device.launch(Device.next(main));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.historyBlock).getVisibility());
        // The history holds exactly one word, because only "话" was searched since setUp cleared
        // the list.
        assertEquals(Arrays.asList("话"), tags(screen.findViewById(R.id.searchTagsLayout)));
    }

    @Test
    public void searchRules() throws Exception {
        Activity screen = Robolectric.buildActivity(SecrchActivity.class).setup().get();
        Device.settle(500);
        // Two spaces count as empty, so no results screen starts and search returns null.
        assertNull(search(screen, "  "));
        assertEquals("请不要搜索空的内容", ShadowToast.getTextOfLatestToast());

        // A hot word is searched when tapped.
        ViewGroup hot = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.search_history_layout)).getChildAt(0);
        // Child 1 of the first row is the second hot word; tapping it starts the results screen at
        // once, with the word in the "tatle" extra.
        hot.getChildAt(1).performClick();
        assertEquals("上海话", shadowOf(screen).getNextStartedActivity().getStringExtra("tatle"));

        // The history keeps the last ten words, the latest first, each once.
        for (int i = 0; i <= 10; i++) {
            search(screen, "w" + i);
        }
        Intent again = search(screen, "w5");
        // A fresh screen shows that the history tags are built from the stored list when the
        // screen is created.
        screen = Robolectric.buildActivity(SecrchActivity.class).setup().get();
        assertEquals(Arrays.asList("w5", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2", "w1"), SecrchActivity.searchTexts);
        assertEquals("w5", tags(screen.findViewById(R.id.searchTagsLayout)).get(0));

        // A word that finds nothing says so.
        Activity results = Device.launch(again);
        Device.settle(600);
        assertEquals("对不起，当前没有您所要搜索的语音!", ShadowToast.getTextOfLatestToast());
        // The results screen stays a SearchlistActivity after the toast rather than being replaced
        // by another screen.
        assertEquals(SearchlistActivity.class, results.getClass());
    }
}
