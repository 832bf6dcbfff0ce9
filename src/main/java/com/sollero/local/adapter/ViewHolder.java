/*
 * Holds the views of one list row in plain fields. The fields are package-private, so classes in
 * this package fill and read them directly. The owning Myitem is fixed at construction.
 */
package com.sollero.local.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollero.local.myview.RoundProgressBar;
import com.sollero.local.myview.SanjiaoView;

public final class ViewHolder {
    RelativeLayout rootLayout;
    ImageView avatarView;
    TextView titleView;
    TextView dateView;
    TextView categoryView;
    TextView contentView;
    TextView addressView;
    TextView priceView;

    LinearLayout contentLayout;

    LinearLayout moreLayout;
    LinearLayout popupLayout;
    ImageView fadeIcon;
    SanjiaoView triangleView;
    ImageView arrowIcon;
    LinearLayout imageRow;

    LinearLayout actionRow;
    TextView likeCountView;
    TextView shareView;
    TextView commentView;
    ImageView likeIcon;
    TextView countView;
    RoundProgressBar progressBar;
    ImageView collectIcon;
    ImageView shareIcon;

    final Myitem owner; // holder 的所有者，即创建 ViewHolder 的对象

    public ViewHolder(Myitem owner) {
        this.owner = owner;
    }
}
