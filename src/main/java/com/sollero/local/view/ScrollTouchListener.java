/*
 * When the finger lifts, uses scrollY to decide between reloading comments from page 1 and loading
 * the next page. Only one load can run until the previous one finishes. Returning false lets the
 * scroll view keep scrolling.
 */
package com.sollero.local.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.DensityUtil;

class ScrollTouchListener implements View.OnTouchListener {
    final XiufangyanActivity activity;

    ScrollTouchListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP && this.activity.canLoadMore) {
            Log.i("------------", "111111111111111111");
            boolean bool = false;
            // Below -20 means the view was pulled past the top, so it restarts at page 1.
            if (this.activity.scrollY < -20) {
                Log.i("------------", "下拉刷新");
                activity.commentPage = 1;
                bool = true;
            } else {
                // Near the end: a height of 1000 plus scrollY 900 gives 1900. That exceeds list
                // bottom 1700 plus 50 dp (150 px at density 3), which is 1850.
                if (activity.scrollView
                        .getHeight()
                        + activity.scrollY > activity.commentList
                        .getBottom()
                        + DensityUtil.dpToPx(this.activity, 50.0F)) {
                    Log.i("------------", "上啦加载更多");
                    // Past the last page, only a toast appears, and canLoadMore stays true.
                    if (this.activity.commentPage < this.activity.pageNumber) {
                        this.activity.commentPage = (1 + this.activity.commentPage);
                        bool = true;
                    } else {
                        Toast.makeText(this.activity, "没有更多了", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            // canLoadMore blocks a second request until CommentCallback sets it again.
            if ((this.activity.canLoadMore) && (bool)) {
                this.activity.canLoadMore = false;
                this.activity.loadComments();
            }
        }
        return false;
    }
}
