/*
 * Holds one chat message parsed from a JSON object's time, username, text, sbh and messageid keys.
 * A missing key makes getString throw, and the exception is only printed. Fields read before the
 * failure keep their values, and the rest keep their empty or zero defaults.
 */
package com.sollero.local.util;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage implements Serializable{
	
	String time = "";
	
	String username = "";
	
	String text = "";
	
	
	String sbh="";

	long messageId = 0;

	public ChatMessage(JSONObject jsonObject) {
		try {
			time =  jsonObject.getString("time");
			username =  jsonObject.getString("username");
			text =  jsonObject.getString("text");
			sbh = jsonObject.getString("sbh");
			messageId = jsonObject.getLong("messageid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getTime() {
		return time;
	}

	public String getUsername() {
		return username;
	}

	public String getText() {
		return text;
	}

	public long getMessageId() {
		return messageId;
	}
	
}
