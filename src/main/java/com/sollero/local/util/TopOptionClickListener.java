package com.sollero.local.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sollero.local.view.JifenActivity;

class TopOptionClickListener implements AdapterView.OnItemClickListener{
	
	final ItemDialog dialog;
	TopOptionClickListener(ItemDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id){
		// The option at position n needs n+1 of AppState.pinCardCount: position 0 needs 1, position 1
		// needs 2. The count is not reduced here. The choice is only stored in
		// VoiceRecorder.pinCardsUsed.
		if(AppState.pinCardCount>=position+1){
			Toast.makeText(dialog.context, "选择成功,请点击“上传”", Toast.LENGTH_SHORT).show();
			VoiceRecorder.pinCardsUsed  = position + 1;
			dialog.dismiss();
		}else{
			Toast.makeText(dialog.context, "您有" + AppState.pinCardCount  + "张，该选择需要" + (position+1) + "张", Toast.LENGTH_SHORT).show();
			Intent intent  = new Intent(dialog.context, JifenActivity.class);
			dialog.context.startActivity(intent);
		}
	}
	
}
