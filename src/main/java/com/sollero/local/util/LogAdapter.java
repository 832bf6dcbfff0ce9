/*
 * Routes the push SDK's log output to Logcat at debug level under the package-name tag. setTag
 * calls are ignored, so that tag never changes.
 */
package com.sollero.local.util;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class LogAdapter implements LoggerInterface {
    final MyApplication application;

    LogAdapter(MyApplication context){
    	application = context;
    }
    
    @Override
    public void setTag(String tag) {
        // ignore
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d("com.sollero.local", content, t);
    }

    @Override
    public void log(String content) {
        Log.d("com.sollero.local", content);
    }
}
