/*
 * Chat screen that binds the message list, input field and send button from its layout. It fires
 * one chat request at creation, with the reply going to SixinResultHandler, and hands send taps to
 * SendMessageClickListener; both helpers receive this activity.
 */
package com.sollero.local.view;

import com.sollero.local.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.sollero.local.util.ApiClient;

public class SixinActivity extends Activity {
	
	ListView listView;
	EditText inputField;
	Button sendButton;
	
	String deviceId = "860979000043640";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sixin);
		
		listView = (ListView)findViewById(R.id.listview_sixin);
		inputField = (EditText)findViewById(R.id.edit_chat);
		sendButton = (Button)findViewById(R.id.btn_sendmessages);
		
		ApiClient.sendChatMessage("", 2, "", new SixinResultHandler(this));
		
		sendButton.setOnClickListener(new SendMessageClickListener(this));
	}
	
}
