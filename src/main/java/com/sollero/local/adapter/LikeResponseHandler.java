package com.sollero.local.adapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;

import org.json.JSONObject;

/**
 * Response handler for getHeadlineDetail that marks the thumb as liked and applies the returned result.
 */
class LikeResponseHandler extends JsonHttpResponseHandler{
    final LikeClickListener parent;
    private final int position;

    LikeResponseHandler(LikeClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);

        // Runs only on success; a failed request leaves the icon unchanged.
        parent.holder.thumbview.setBackgroundResource(R.drawable.btn_prisehert);

        parent.holder.applyZanResult(position, parent.holder.hint, obj);
    }
}
