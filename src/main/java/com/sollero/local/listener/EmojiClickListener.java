package com.sollero.local.listener;

/**
 * Receives the cell index tapped in an emoji grid page.
 */
public interface EmojiClickListener {
	/**
	 * index is the cell position within its page; cell 27 is the delete key.
	 */
	public void onEmojiClick(int index);
}
