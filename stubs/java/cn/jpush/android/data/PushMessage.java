// Stand-in for JPush's PushMessage: one push message as the client hands it on in an Intent.
package cn.jpush.android.data;

import java.io.Serializable;

public class PushMessage implements Serializable {
	public int notificationId;
	public String messageId;
	public String title;
	public String message;
	public String extras;
	public String contentType;
	public String attachment;
	public String packageName;

	public boolean hasAttachment() {
		return attachment != null && attachment.length() > 0;
	}
}
