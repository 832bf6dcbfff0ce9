/*
 * Click handler for the chat screen that sends the trimmed input as a type 1 message to the
 * activity's deviceId. Input that is empty or only whitespace shows a toast and sends nothing.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;

 class SendMessageClickListener  implements android.view.View.OnClickListener{

    final SixinActivity activity;

    SendMessageClickListener(SixinActivity sixinActivity)
    {
        activity = sixinActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.inputField.getText().toString().trim().equals(""))
        {
            Toast.makeText(activity, "不能发送空的内容", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            ApiClient.sendChatMessage(activity.inputField.getText().toString().trim(), 1, activity.deviceId, new SendMessageResponseHandler(this));
            return;
        }
    }
}
