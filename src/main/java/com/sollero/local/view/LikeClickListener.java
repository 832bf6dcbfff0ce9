/*
 * Sends a like for the current message when the user is bound, and otherwise asks the user to log
 * in. It stores the clicked view's count text and icon on the activity, where the response
 * handlers update them.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.ApiClient;

class LikeClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    LikeClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        // A binding id above 0 counts as logged in; 0 or less shows the login toast.
        if (PrefUtils.getBindingId(this.activity) > 0) {
            // Both views are looked up inside the clicked view, so that view must contain both
            // ids.
            this.activity.likeCountText = ((TextView) paramView.findViewById(R.id.video_like_count));
            this.activity.likeIcon = ((ImageView) paramView.findViewById(R.id.emoji_icon));
            // Only one like is allowed while isNotZanned is false. Page type 2 with category 0
            // goes through getHeadlineDetail; all others go through likeMessage with "zan".
            if (this.activity.isNotZanned()) {
                if ((this.activity.pageType == 2) && (this.activity.category == 0)) {
                    ApiClient.getHeadlineDetail(this.activity.localMessage.getId(), new LikeSuccessHandler(this));
                    return;
                }
                ApiClient.likeMessage(this.activity.localMessage.getId(), "zan", new LikeResponseHandler(this));
                return;
            }
            Toast.makeText(this.activity, "您已经点过赞了，请明天再点", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, "请先登录", Toast.LENGTH_SHORT).show();
    }
}
