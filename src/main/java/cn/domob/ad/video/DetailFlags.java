/*
 * Holds skip, close, replay and reward permissions for the detail page, plus a back reference to
 * its DetailConfig. All four start true and the class has no setters, so every getter here returns
 * true. The Wi-Fi hint check is fixed to true as well.
 */
package cn.domob.ad.video;

public class DetailFlags {
    final DetailConfig config;

    private boolean skipAllowed;
    private boolean closeAllowed;
    private boolean replayAllowed;
    private boolean rewardAllowed;

    DetailFlags(DetailConfig config) {
        this.config = config;

        skipAllowed = true;
        closeAllowed = true;
        replayAllowed = true;
        rewardAllowed = true;

        skipAllowed = true;
        closeAllowed = true;
        replayAllowed = true;
        rewardAllowed = true;
    }

    protected boolean isCloseAllowed() {
        return closeAllowed;
    }

    protected boolean isReplayAllowed() {
        return replayAllowed;
    }

    protected boolean isRewardAllowed() {
        return rewardAllowed;
    }

    /** The hint that the video was cached over Wi-Fi shows whenever the player is off Wi-Fi. */
    protected boolean isWifiHintEnabled() {
        return true;
    }
}
