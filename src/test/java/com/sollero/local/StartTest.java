/*
 * Covers the app's start in Robolectric. A first run goes from the splash to the guide pager and
 * on to MainActivity. A later start, marked through PrefUtils, fetches the splash banner again
 * over an empty cache file, sizes it to the screen and goes straight to MainActivity. The main
 * screen shows the home tab first, with the server's posts, and switches to the categories grid.
 * The banner helper returns the splash's banner bitmap, or null until one is set, and Device.until
 * polls on it.
 */
package com.sollero.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.KaiqiActivity;
import com.sollero.local.wxapi.MainActivity;
import com.sollero.local.wxapi.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the splash, the first-run guide and the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    @Test
    public void firstRunGoesFromSplashThroughGuideToMainScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity guide = Device.launch(Device.next(splash));
        assertTrue(guide instanceof KaiqiActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.image_view_pager);
        // The test jumps to the pager's last page before tapping the start button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.button_start).performClick();
        assertEquals(MainActivity.class.getName(), Device.next(guide).getComponent().getClassName());
        // The guide is finishing as MainActivity starts, so going back from the main screen does
        // not return to it.
        assertTrue(guide.isFinishing());
    }

    /** The splash's banner picture, once shown. */
    static Bitmap banner(Activity splash) {
        Drawable shown = splash.findViewById(R.id.welcome_banner).getBackground();
        // Null until the banner view's background is a BitmapDrawable, which is what the polling
        // in the next test waits for.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080x1920 screen
    public void laterStartShowsTheCachedBannerAndGoesStraightToMainScreen() throws Exception {
        // With the first run already marked, the splash goes straight to the main screen instead
        // of the guide.
        PrefUtils.markNotFirstIn(RuntimeEnvironment.getApplication());
        // The banner's cache file left empty, as a failed download leaves it, is fetched again.
        String key = (server.getBaseUrl() + "files/splash_banner.png").replaceAll("/", "_");
        File cached = new File(AppState.getImageDir(), key.substring(key.length() - 24) + ".png");
        cached.getParentFile().mkdirs();
        // This writes a zero-byte file.
        new FileOutputStream(cached).close();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Device.until(() -> banner(splash) != null);
        // The 240x400 picture is cut to the screen's shape below its top 270 pixels, 1080 by 1650.
        assertEquals(240 * 1650 / 1080, banner(splash).getHeight());
        assertEquals(MainActivity.class.getName(), Device.next(splash).getComponent().getClassName());
        // The splash finishes as it starts MainActivity.
        assertTrue(splash.isFinishing());
        // The next start reads the banner back from its cache, with the start command's native graphics.
        Activity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Device.until(() -> banner(later) != null);
    }

    @Test
    public void tabsSwitchAndHomeListsTheServersPosts() throws Exception {
        FragmentActivity activity = Device.openMain();
        // The tabs' views, in tab order.
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.main_fragments);
        // The main screen's fragment container holds the categories view first and the home view
        // second.
        View categories = tabs.getChildAt(0);
        View home = tabs.getChildAt(1);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, categories.getVisibility());

        List<String> texts = FeedHomeTest.posts((ListView) activity.findViewById(R.id.fragment_2_listview));
        // Only membership is checked, so the test does not depend on the order or total number of
        // posts.
        assertTrue(texts.toString(), texts.contains("长沙的夜，朗诵一段"));
        assertTrue(texts.toString(), texts.contains("饮咗茶未呀"));

        activity.findViewById(R.id.main_tab1).performClick();
        // This gives the tab switch's queued work time to run before visibility is checked.
        Device.settle(100);
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Twelve entries are expected in the categories grid once that tab shows.
        assertEquals(12, ((GridView) activity.findViewById(R.id.fragment_one_grid_view)).getAdapter().getCount());
    }
}
