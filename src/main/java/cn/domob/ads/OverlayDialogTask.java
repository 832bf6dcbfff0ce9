/*
 * Runnable that shows the offer wall: it creates an OfferWallView, puts it in a translucent dialog
 * with no title bar, refreshes it, shows it, and only then marks the controller enabled.
 */
package cn.domob.ads;

import android.app.Dialog;

class OverlayDialogTask implements Runnable {

	final AdController controller;
	
	OverlayDialogTask(AdController controller) {
		this.controller = controller; 
	}
	
	public void run() {
		controller.holder = new OfferWallView(controller.context, controller);
		controller.dialog = new Dialog(controller.context, android.R.style.Theme_Translucent_NoTitleBar);
		controller.dialog.setContentView(controller.holder);
		controller.holder.refresh();
		controller.dialog.show();
		controller.enabled = true;
	}
}
