/*
 * Click handler that saves the edited signature: it copies the trimmed input to the shown
 * signature text and to AppState, posts an edit profile request, and then hides the panel.
 */
package com.sollero.local.view;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

 class SaveEditClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    SaveEditClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.signatureText.setText(activity.signatureInput.getText().toString().trim());
        AppState.signature = activity.signatureInput.getText().toString().trim();
        // Even binding ids, zero included, post with one platform label and odd ids with the
        // other; the plain JsonHttpResponseHandler adds no handling of the reply.
        if (PrefUtils.getBindingId(activity) % 2 == 0)
        {
            ApiClient.postProfile(activity, "edit", 0L, "\u817E\u8BAF\u5FAE\u535A", "", new JsonHttpResponseHandler());
        } else
        {
            ApiClient.postProfile(activity, "edit", 0L, "\u65B0\u6D6A\u5FAE\u535A", "", new JsonHttpResponseHandler());
        }
        activity.signaturePanel.setVisibility(View.GONE);
    }
}
