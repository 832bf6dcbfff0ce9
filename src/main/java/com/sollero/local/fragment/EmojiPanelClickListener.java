/*
 * Opens the emoticon panel and fills it with one tappable row per slot of fragment.emoticonViews,
 * each wrapping a new ImageView drawn from emoticonIds at the same index. The row matching
 * Fragment4.selectedEmoticon gets a coloured background that shows through its wider margins as a
 * border. Each row carries an EmojiItemClickListener with its index, which closes the panel when a
 * pick is made.
 */
package com.sollero.local.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollero.local.R;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.ScreenUtil;

class EmojiPanelClickListener implements View.OnClickListener {
	final Fragment4 fragment;
	EmojiPanelClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.emoticonLayout = ((LinearLayout) fragment.rootView
				.findViewById(R.id.p_4_emoticons));
		fragment.emoticonLayout.setVisibility(0);
		// The rows of an earlier opening are cleared first, as a pick clears them.
		fragment.emoticonLayout.removeAllViews();
		// emoticonIds needs at least as many entries as emoticonViews, since both are indexed by
		// j.
		for (int j = 0; j < fragment.emoticonViews.length; j++) {
			fragment.emoticonViews[j] = new ImageView(fragment.context);
			fragment.emoticonViews[j].setBackgroundResource(fragment.emoticonIds[j]);
			LinearLayout localLinearLayout = new LinearLayout(fragment.context);
			// 当前选中的一项加边框
			if (Fragment4.selectedEmoticon == j) {
				localLinearLayout.setBackgroundResource(R.color.bootom_back);
				// The selected row is screen width minus 10 with 5 px margins, and the others are
				// minus 5 with 2 px margins. The height is a third of (screen height - dpToPx(130)
				// + 55) with integer division: a height of 1920 and a value of 390 give 1585 / 3 =
				// 528.
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
						ScreenUtil.getScreenSize((Activity) fragment.context)[0] - 10,
						(ScreenUtil.getScreenSize((Activity) fragment.context)[1] - DensityUtil
								.dpToPx(fragment.context, 130.0F) + 55) / 3);
				localLayoutParams2.setMargins(5, 5, 5, 5);
				fragment.emoticonViews[j].setLayoutParams(localLayoutParams2);
			} else {
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
						ScreenUtil.getScreenSize((Activity) fragment.context)[0] - 5,
						(ScreenUtil.getScreenSize((Activity) fragment.context)[1] - DensityUtil
								.dpToPx(fragment.context, 130.0F) + 55) / 3);
				localLayoutParams1.setMargins(2, 2, 2, 2);
				fragment.emoticonViews[j].setLayoutParams(localLayoutParams1);
			}
			localLinearLayout.addView(fragment.emoticonViews[j]);
			fragment.emoticonLayout.addView(localLinearLayout);
			localLinearLayout
					.setOnClickListener(new EmojiItemClickListener(this, j));

		}
	}

}
