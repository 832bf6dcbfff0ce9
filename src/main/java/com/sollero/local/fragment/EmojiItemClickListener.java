/*
 * Handles a pick in the emoticon panel: records the chosen index in static state, shows that
 * emoticon on the header image, then hides and empties the panel.
 */
package com.sollero.local.fragment;

import android.view.View;

class EmojiItemClickListener implements View.OnClickListener {
	final EmojiPanelClickListener parent ;
	private final int index;
	EmojiItemClickListener(EmojiPanelClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onClick(View paramView) {
		Fragment4.selectedEmoticon = index;
		Fragment4.headerView.imageView.setBackgroundResource(parent.fragment.emoticonIds[index]);
		parent.fragment.emoticonLayout.setVisibility(8);
		parent.fragment.emoticonLayout.removeAllViews();
	}
}
