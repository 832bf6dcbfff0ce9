/*
 * Sends a complaint for the dialog's item, with the tapped list position as the reason index. If
 * the local "jibao" table already records that item, it only shows a toast.
 */
package com.sollero.local.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ReportItemClickListener implements AdapterView.OnItemClickListener{
	
	final ItemDialog dialog;
	
	ReportItemClickListener(ItemDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(dialog.isNotReportedToday()){
			ApiClient.reportComplaint(position, dialog.feedItem.getId(), new ReportResponseHandler(this));
		}else{
			Toast.makeText(dialog.context, "今天已经举报过了!", Toast.LENGTH_SHORT).show();
		}
	}
}
