// Stand-in for Xiaomi push's MiPushMessage: a pushed message as the app's PushMessageReceiver gets
// it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
	private final String content, topic, alias;

	MiPushMessage(String content, String topic, String alias) {
		this.content = content;
		this.topic = topic;
		this.alias = alias;
	}

	public String getContent() {
		return content;
	}

	public String getTopic() {
		return topic;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	public String toString() {
		return "content={" + content + "}, topic={" + topic + "}, alias={" + alias + "}";
	}
}
