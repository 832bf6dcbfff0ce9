/*
 * Runnable posted by VideoControlView.addCloseButton that builds a close button and adds it to the
 * top bar.
 */
package cn.domob.ad.video;

import android.widget.ImageButton;

/**
 * 添加关闭按钮用于回调通知调用方。
 * 
 * @see VideoControlView#addCloseButton()
 * 
 */
class AddCloseButtonTask implements Runnable {

  final VideoControlView owner;

  AddCloseButtonTask(VideoControlView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // This is null when closing is not allowed, and addViewSafely then adds nothing.
    ImageButton button = owner.createCloseButton(true);
    owner.addViewSafely(owner.topLayout, button);

  }
}
