/*
 * Walks the app from its launcher screen to the last screen it reaches, one started activity at a
 * time. Device.start runs first, then each pass works the same way: Device.next runs the main
 * looper until the current screen starts another, Device.launch builds that screen, and settle
 * lets it load. show prints the screen's texts and draws its window. The guide screen is the only
 * one that needs input before it moves on. The servers are stopped at the end, but Device.leave is
 * not called, so screens still running are not paused or stopped.
 */
package com.sollero.local;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollero.local.view.KaiqiActivity;
import com.sollero.local.wxapi.WelcomeActivity;

import echovoice.EchoVoiceServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app as a device would, from its launcher activity, and
 * follows each screen it opens. For each screen it prints the texts shown and writes a PNG of the
 * window to target/. On the first run the user pages through the guide and taps its start button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Device.start must run before the first screen is built, because it registers the
        // callbacks that track running screens and grants the permissions that screen's setup may
        // check.
        EchoVoiceServer server = Device.start();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(screen);
        // next gives up after 200 rounds of 50 ms, about 10 s, with no new start, and then returns
        // null. That null ends the walk.
        for (Intent next = Device.next(screen); next != null; next = Device.next(screen)) {
            screen = Device.launch(next);
            // Settling moves the looper clock at the pace of real time for 2 s, so the new
            // screen's requests and timers can finish before it is drawn.
            Device.settle(2000);
            show(screen);
            // Without this step the guide would never start another screen. next would then time
            // out and the walk would stop on the guide.
            if (screen instanceof KaiqiActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.image_view_pager);
                // Jumps straight to the last page. With 4 pages, for example, the pager goes to
                // item 3, where the start button is clicked.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                screen.findViewById(R.id.button_start).performClick();
            }
        }
        server.stop();
        Device.zkmm.stop();
    }

    /**
     * The decor view was measured and laid out by setup, so the bitmap takes its size. NATIVE
     * graphics mode is what lets draw produce real pixels. createBitmap throws if the width or
     * height is 0.
     */
    static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the screen's class, so a screen shown twice overwrites its own
        // PNG. The target directory must already exist, or FileOutputStream fails.
        File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getPath());
    }

    /**
     * Walks the tree depth first, in pre-order. A view that is not VISIBLE returns before its
     * children, so its whole subtree is skipped. TextViews with empty text print nothing.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
