/*
 * Handler for the search results screen. Only a message with what 1 has an effect: it shows a
 * fixed short toast. All other messages are ignored.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 * @describe 用户语音搜索消息线程返回结果处理
 */
class SearchlistHandler extends Handler {
    final SearchlistActivity activity;

    SearchlistHandler(SearchlistActivity searchlistActivity) {
        this.activity = searchlistActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Toast.makeText(this.activity, "\u5BF9\u4E0D\u8D77\uFF0C\u5F53\u524D\u6CA1\u6709\u60A8\u6240\u8981\u641C\u7D22\u7684\u8BED\u97F3!", Toast.LENGTH_SHORT)
                        .show();
                return;
            default:
                return;
        }
    }
}
