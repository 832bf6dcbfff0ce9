package cn.domob.ad.video;

public interface VideoControlListener {
  
  /**
   * Called when the user clicks on the close button.
   */
  void onCloseRequested();
  
  /**
   * Fired by the click handler of the immediately shown close button.
   */
  void onSkipRequested();
  
  /**
   * Fired through VideoControlView.notifyFinished.
   */
  void onVideoFinished();
  
}
