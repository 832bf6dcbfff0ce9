/*
 * Builds the whole profile header in code: a FrameLayout holding the cover image with a column of
 * profile rows overlaid at its bottom, followed by an evenly split row of three tab labels. Every
 * label comes from text(), so all start white with the same padding and a placeholder, and the
 * fields are public so the owning screen can fill them and attach clicks. The cover frame's height
 * is the value the pull gesture changes.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.util.DensityUtil;

/**
 * Profile header of MyImagelistview: a cover picture with the user's avatar, bound account name,
 * VIP level, address, signature and follow counts over it, and below it the tab row of the user's
 * lists. Pulling the list down stretches the cover through setViewHeight.
 */
public class ImageHeader extends LinearLayout {
	public FrameLayout rootView;
	public ImageView imageView;
	public LinearLayout labelView;
	public ImageView avatarView;
	public TextView bindStatusText;
	public ImageView vipBadge;
	public TextView vipLevelText;
	public TextView addressText;
	public TextView signatureText;
	public LinearLayout leftStatButton;
	public LinearLayout rightStatButton;
	public TextView guanzhuCountText;
	public TextView followersCountText;
	public TextView editButton;
	public TextView settingsButton;
	public TextView[] tabViews = new TextView[3];
	Context context;

	public ImageHeader(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);

		rootView = new FrameLayout(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image is 480dp tall inside a 400dp frame, so pulling can reveal up to 80dp more of
		// it before space opens below the picture.
		rootView.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(480)));

		LinearLayout profile = new LinearLayout(context);
		profile.setOrientation(VERTICAL);
		profile.setPadding(dp(10), dp(10), dp(10), dp(10));
		LinearLayout nameRow = row();
		avatarView = new ImageView(context);
		nameRow.addView(avatarView, new LayoutParams(dp(60), dp(60)));
		bindStatusText = text("未绑定");
		nameRow.addView(bindStatusText);
		vipBadge = new ImageView(context);
		nameRow.addView(vipBadge, new LayoutParams(dp(20), dp(20)));
		vipLevelText = text("Vip0");
		nameRow.addView(vipLevelText);
		profile.addView(nameRow);
		addressText = text("选择地区");
		profile.addView(addressText);
		signatureText = text("点击编辑签名");
		profile.addView(signatureText);

		LinearLayout statRow = row();
		leftStatButton = row();
		guanzhuCountText = text("0");
		leftStatButton.addView(guanzhuCountText);
		leftStatButton.addView(text("关注"));
		statRow.addView(leftStatButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		rightStatButton = row();
		followersCountText = text("0");
		rightStatButton.addView(followersCountText);
		rightStatButton.addView(text("粉丝"));
		statRow.addView(rightStatButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		editButton = text("附近");
		statRow.addView(editButton);
		settingsButton = text("背景");
		statRow.addView(settingsButton);
		profile.addView(statRow);
		// Gravity.BOTTOM pins the profile block to the frame's bottom edge, so it moves down as
		// the frame stretches.
		rootView.addView(profile, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Initial cover height, e.g. 800 px at density 2, which getHeadHeight reports until
		// setViewHeight changes it.
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(400)));

		labelView = row();
		String[] tabNames = { "我发布的", "我收藏的", "最近浏览" };
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i] = text(tabNames[i]);
			tabViews[i].setGravity(Gravity.CENTER);
			// Width 0 with weight 1 each splits the row into three equal columns whatever the
			// label lengths.
			labelView.addView(tabViews[i], new LayoutParams(0, dp(40), 1));
		}
		addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Rounds through DensityUtil, e.g. dp(10) at density 1.5 gives 15 px.
	 */
	int dp(float value) {
		return DensityUtil.dpToPx(context, value);
	}

	LinearLayout row() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}

	/**
	 * Shared label factory for every text in the header; tab labels change only their gravity
	 * afterwards.
	 */
	TextView text(String value) {
		TextView view = new TextView(context);
		view.setText(value);
		view.setTextColor(Color.WHITE);
		view.setPadding(dp(5), dp(3), dp(5), dp(3));
		return view;
	}

	/**
	 * Height of the cover part; the cover picture keeps its top edge, so more of it shows as the
	 * header grows.
	 */
	public void setViewHeight(int height) {
		// The cast holds because rootView was added to this LinearLayout with LinearLayout params.
		LayoutParams params = (LayoutParams) rootView.getLayoutParams();
		// Negative heights clamp to 0, collapsing the cover entirely.
		params.height = Math.max(0, height);
		rootView.setLayoutParams(params);
	}

	public int getHeadHeight() {
		// The pixel height as last set in the params, not the measured height.
		return rootView.getLayoutParams().height;
	}
}
