package com.sollero.local.wxapi;

import android.util.Log;

/**
 * Logs each callback and takes no other action.
 */
class AdLogListener implements cn.domob.b.y {
    final MainActivity activity;

    AdLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.i("-----------", "aaaaaaaaaa");

    }

    @Override
    public void a(cn.domob.b.v info) {
        Log.i("-----------", "bbbb");
    }

    @Override
    public void b() {
        Log.i("-----------", "cccccccccccccc");
    }
}
