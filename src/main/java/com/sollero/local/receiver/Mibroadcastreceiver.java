/*
 * Receives push SDK callbacks and keeps the latest command results and message fields in instance
 * fields. For each command result it stores the registration id, alias, topic or accept-time
 * window, chosen by the command name and its argument count. After any register result it sets the
 * alias "chat". Both callbacks forward the message's toString text to MyApplication's shared
 * LogHandler, which logs it, and onReceiveMessage also logs it directly.
 */
package com.sollero.local.receiver;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.sollero.local.util.MyApplication;

import java.util.List;

public class Mibroadcastreceiver extends PushMessageReceiver {
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;
    private String mMessage;
    /**
     * Stays -1 until the first command result arrives.
     */
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null argument list skips the field updates, but the result code, reason, alias call
        // and forwarding below still run.
        if (arguments != null) {
            String cmdArg1 = (arguments.size() > 0 ? arguments.get(0) : null);
            String cmdArg2 = (arguments.size() > 1 ? arguments.get(1) : null);
            // The argument count must match exactly: register, alias and topic commands take one,
            // and accept-time takes two (start, then end). Any other command or count changes no
            // field.
            if ("register".equals(command) && arguments.size() == 1) {
                mRegId = cmdArg1;
            } else if (("set-alias".equals(command) || "unset-alias".equals(command)) && arguments.size() == 1) {
                mAlias = cmdArg1;
            } else if ((MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)
                    || MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) && arguments.size() == 1) {
                mTopic = cmdArg1;
            } else if ("accept-time".equals(command) && arguments.size() == 2) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        mResultCode = message.getResultCode();
        mReason = message.getReason();
        // Runs on every register result, whatever its result code.
        if("register".equals(message.getCommand())){
        	MiPushClient.setAlias(context, "chat", null);
        }
        // getMessageHandler returns null until MyApplication.onCreate has run, so forwarding
        // depends on the application having been created.
        Message m = Message.obtain();
        m.obj = message.toString();
        MyApplication.getMessageHandler().sendMessage(m);
    }
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Topic wins over alias, so a message carrying both only updates mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message m = Message.obtain();
        m.obj = message.toString();
        MyApplication.getMessageHandler().sendMessage(m);
        Log.i("---------bb---------",message.toString()+"--------------");
    }
}
