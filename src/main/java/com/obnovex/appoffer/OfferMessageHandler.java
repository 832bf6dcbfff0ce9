/*
 * Applies state updates to the offer page in AppOfferActivity's static WebView by loading
 * javascript: URLs keyed on msg.what. What 0 refreshes the shown points. What 2, 3, 5, 6 and 7
 * call updateState with msg.arg1 as the offer index and what as the state code. For 2 and 6 it
 * also updates the matching OfferItem in appList, so arg1 must index that list.
 */
package com.obnovex.appoffer;

import android.os.Handler;
import android.os.Message;

class OfferMessageHandler extends Handler {
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String o = null;
		
		switch (msg.what) {
		case 0:
			// Runs only when showPoint is 1; the points come from PointStore.
			if (AppOfferActivity.webView != null && AppOfferActivity.showPoint==1) {
				AppOfferActivity.currentPoints = PointStore.getInstance(AppOfferActivity.webView.getContext()).getTotalPoint();
				// A ratio of exactly 1.0 means the stored "tradeRatio" preference, if present,
				// replaces it. The cast then truncates: 3 points at 0.5 give 1.5, shown as 1.
				if(AppOfferActivity.tradeRatio==1.0){
					o = OfferUtils.readPref(AppOfferActivity.webView.getContext(), "tradeRatio");
					if(o!=null){
						AppOfferActivity.tradeRatio = Double.parseDouble(o);
					}
				}
				int points = (int) (AppOfferActivity.currentPoints*AppOfferActivity.tradeRatio);
				o = "javascript:adwoRefreshCurrentPoints(" + points + ");";
				AppOfferActivity.webView.loadUrl(o);
			}
			break;
			
		case 2:
			try {
				int downloadingID = msg.arg1;
				if(AppOfferActivity.webView!=null){
					o = "javascript:updateState("+downloadingID+",2);";
					AppOfferActivity.webView.loadUrl(o);
				}
				if(AppOfferActivity.appList!=null && AppOfferActivity.appList.size()>0){
					// An index out of range throws here and is caught below, after the JavaScript
					// update has already been sent.
					OfferItem appInfo = (OfferItem)AppOfferActivity.appList.get(downloadingID);
					if(appInfo!=null){
						appInfo.inProgress = true;
						appInfo.completed = false;
					}			
				}	
			} catch(Exception ex){
				ex.printStackTrace();
			}
			break;
		case 3:
			int installedID = msg.arg1;
			if(AppOfferActivity.webView!=null){
				o = "javascript:updateState("+installedID+",3);";
				AppOfferActivity.webView.loadUrl(o);
			}
			break;
		case 5:
			if(AppOfferActivity.webView!=null){
				int retryID = msg.arg1;
				o = "javascript:updateState(" + retryID + ",5);";
				AppOfferActivity.webView.loadUrl(o);
				
			}
			break;
		case 6:
			try {
				int completedID = msg.arg1;
				if(AppOfferActivity.webView!=null){
					o = "javascript:updateState("+completedID+",6);";
					AppOfferActivity.webView.loadUrl(o);
				}
				if(AppOfferActivity.appList!=null && AppOfferActivity.appList.size()>0){
					OfferItem appInfo = (OfferItem)AppOfferActivity.appList.get(completedID);
					if(appInfo!=null){
						// Completion sets only completed; inProgress keeps its value.
						appInfo.completed = true;
					}			
				}	
			} catch(Exception ex){
				ex.printStackTrace();
			}
			
			break;
		case 7:
			try{
				int creditedID = msg.arg1;
				if(AppOfferActivity.webView!=null){
					o = "javascript:updateState("+creditedID+",7);";
					AppOfferActivity.webView.loadUrl(o);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
