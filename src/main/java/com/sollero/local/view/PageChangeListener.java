/*
 * Tracks the visible emoji page on the activity and moves the page-dot highlight. currentEmojiPage
 * also selects the emoji label in CommentTextWatcher.
 */
package com.sollero.local.view;

import android.support.v4.view.ViewPager;

import com.sollero.local.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final XiufangyanActivity activity;

    PageChangeListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int paramInt) {
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        // Runs on every scroll frame with the left page's index. The old page's dot turns to dot_a
        // and the new one to dot_b, so pageDotsArray must cover every page.
        this.activity.previousEmojiPage = this.activity.currentEmojiPage;
        this.activity.currentEmojiPage = paramInt1;
        this.activity.pageDotsArray[this.activity.previousEmojiPage].setBackgroundResource(R.drawable.dot_a);
        this.activity.pageDotsArray[this.activity.currentEmojiPage].setBackgroundResource(R.drawable.dot_b);
    }

    public void onPageSelected(int paramInt) {
        this.activity.previousEmojiPage = this.activity.currentEmojiPage;
        this.activity.currentEmojiPage = paramInt;
    }
}
