/*
 * UI-thread runnable that resizes the progress fill to the given width in dp and asks the bottom
 * bar to redraw.
 */
package cn.domob.ad.video;

class UpdateProgressTask implements Runnable {

  final int progress;
  final VideoControlView owner;
  
  UpdateProgressTask(VideoControlView owner, int progress) {
    this.owner = owner;
    this.progress = progress;
  }
  
  @Override
  public void run() {
    owner.createProgressFill(progress);
    owner.bottomLayout.postInvalidate();
  }
}
