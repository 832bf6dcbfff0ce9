/*
 * Finishes a config fetch started by ConfigFetchThread. A result is first applied to the
 * controller. Then, on success and on error alike, a reload shows the coin toast and any other
 * fetch refreshes the ad, so a failed fetch still gets its follow-up.
 */
package cn.domob.ads;

class ConfigFetchCallback implements ConfigListener {

    final ConfigFetchThread task;

    ConfigFetchCallback(final ConfigFetchThread task) {
        this.task = task;
    }

    @Override
    public void onResult(final ConfigResponse data) {
        task.controller.applyConfig(data, true);
        if (task.reload) {
            task.controller.showCoinToast();
        }
        else {
            task.controller.refreshAd();
        }
    }

    @Override
    public void onError(final ErrorResponse error) {
        if (task.reload) {
            task.controller.showCoinToast();
        }
        else {
            task.controller.refreshAd();
        }
        AdController.logger.debug("ConfigResponse:" + error.toString());
    }
}
