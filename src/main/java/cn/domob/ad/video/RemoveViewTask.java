/*
 * Runnable that detaches a given view from its parent. It casts the parent to ViewGroup, so the
 * view must still be attached when it runs.
 */
package cn.domob.ad.video;

import android.view.View;
import android.view.ViewGroup;

class RemoveViewTask implements Runnable {
    final VideoPlayerActivity owner;
    final View view;

    RemoveViewTask(VideoPlayerActivity owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) view.getParent();

        parent.removeView(view);
    }
}
