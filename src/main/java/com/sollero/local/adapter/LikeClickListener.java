/*
 * Handles a like tap on a list row. It needs a positive stored region id and skips rows the holder
 * reports as already liked. Otherwise it sends a like request, and the request's handler later
 * sets the thumb icon and applies the server's result through the holder.
 */
package com.sollero.local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.PrefUtils;

class LikeClickListener implements View.OnClickListener{
    final Myitem holder;
    private final int position;

    LikeClickListener(Myitem holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A region id of 0 or less is treated as logged out.
        if (PrefUtils.getRegionId(holder.context) > 0) {
            // Both views are stored on the shared holder because the response handlers read them
            // from there. A reply therefore updates whichever views were stored last.
            holder.hint = (TextView) v.findViewById(R.id.hint);
            holder.thumbview = (ImageView) v.findViewById(R.id.zan);
            if (holder.isNotZanned(position)) {
                // Tab type 2 with channel 0 uses the article like call; other tabs use likeMessage
                // with "zan".
                if (holder.tabType == 2 && holder.channelId == 0) {
                    ApiClient.getHeadlineDetail(holder.items.get(position).getId(), new LikeResponseHandler(this, position));
                } else {
                    ApiClient.likeMessage(holder.items.get(position).getId(), "zan", new OwnLikeResponseHandler(this, position));
                }
            } else {
                Toast.makeText(holder.context, "您已经赞过了", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(holder.context, "请先登录",Toast.LENGTH_SHORT).show();
        }
    }
}
