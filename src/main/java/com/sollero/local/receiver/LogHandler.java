/*
 * Logs the String carried in each message's obj at info level under a fixed tag, with a dashed
 * suffix; the push receiver's messages reach it through MyApplication's shared handler.
 */
package com.sollero.local.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class LogHandler extends Handler {
    private Context context;

    public LogHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast needs obj to be a String; any other non-null type throws ClassCastException
        // here.
        String content = (String) msg.obj;
        Log.i("---------cc---------",content+"--------------");     
    }
}
