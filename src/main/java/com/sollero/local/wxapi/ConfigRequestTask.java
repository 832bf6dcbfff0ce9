package com.sollero.local.wxapi;

import com.sollero.local.util.ApiClient;

/**
 * The start-up configuration requests of SplashInitTask, run on the UI thread so that their
 * response handlers are bound to its Looper.
 */
class ConfigRequestTask implements Runnable {
    final SplashInitTask task;

    ConfigRequestTask(SplashInitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ApiClient.setPlatform("Wangyi", new WangyiConfigHandler(task));
        // submitVipOver gets no handler, so its response is not handled here.
        ApiClient.submitVipOver();
    }
}
