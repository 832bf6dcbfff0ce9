/*
 * Click listener that closes the search results screen and stops any audio that AppState is
 * playing.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.AppState;

/**
 * 
 * @describe 退出当前页面事件
 */
class SearchlistCloseListener implements android.view.View.OnClickListener {
    final SearchlistActivity activity;

    SearchlistCloseListener(SearchlistActivity searchlistActivity) {
        this.activity = searchlistActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // finish does not end the activity at once, so this call still runs after it.
        AppState.stopSound(); //停止播放音频
    }
}
