// Stand-in for Xiaomi push's PushMessageReceiver: the app's subclass, declared in the manifest for
// the action MiPushClient.RECEIVE_MESSAGE, gets command results and messages through it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		Serializable message = intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
		if (message instanceof MiPushCommandMessage) {
			onCommandResult(context, (MiPushCommandMessage) message);
		} else if (message instanceof MiPushMessage) {
			onReceiveMessage(context, (MiPushMessage) message);
		}
	}

	public abstract void onCommandResult(Context context, MiPushCommandMessage message);

	public abstract void onReceiveMessage(Context context, MiPushMessage message);
}
