package com.sollero.local.listener;

/**
 * Paging callbacks of MyListView and MyImagelistview: a pull past the threshold asks for the first
 * page again, reaching the last row asks for the next one.
 */
public interface PagingListener {
	public void onRefresh();

	public void onLoadMore();
}
