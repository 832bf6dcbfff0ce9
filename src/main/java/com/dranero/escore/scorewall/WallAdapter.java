/*
 * Fills the wall's list. The count and items come from the activity's static adList, read afresh
 * on each call, so an empty or null list gives no rows, and each row is filled by the owner's
 * bind.
 */
package com.dranero.escore.scorewall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One AppItemView row per app of ScoreWallActivity.adList.
 */
class WallAdapter extends BaseAdapter {
    final ScoreWallActivity owner;

    WallAdapter(ScoreWallActivity owner) {
        this.owner = owner;
    }

    public int getCount() {
        return ScoreWallActivity.adList == null ? 0 : ScoreWallActivity.adList.size();
    }

    public Object getItem(int position) {
        return ScoreWallActivity.adList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is an AppItemView; otherwise a new one is built
        // for the owner.
        AppItemView row = convertView instanceof AppItemView ? (AppItemView) convertView : new AppItemView(owner);
        owner.bind(row, ScoreWallActivity.adList.get(position), position);
        return row;
    }
}
