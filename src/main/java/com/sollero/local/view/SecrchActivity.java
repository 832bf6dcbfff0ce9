/*
 * Runs the search entry screen: a text field with a submit button, a block of past searches drawn
 * as tag rows, and recommended terms fetched through ApiClient into SearchSuggestHandler. Past
 * searches live in the static searchTexts list, so they outlast this activity and are redrawn both
 * in onCreate and in onRestart. saveSearch opens SearchlistActivity for a term and moves that term
 * to the front of the history. searchHistoryRender wraps the tags into horizontal rows by an
 * estimated pixel width, and addSearchLayout starts each row and resets the running width.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SecrchActivity extends Activity {

	TextView text_title;
	LinearLayout historyBlock, tagsLayout;
	public static List<String> searchTexts = new ArrayList<String>();
	List<String> tipStrings;
	TextView button_search_toright = null;
	EditText editsearch = null;
	LinearLayout history_layout = null;
	LinearLayout search_layout = null;

	LinearLayout.LayoutParams searchLayoutParams, searchTextParams;

	List searchLayoutList;
	List searchList;

	int weight = 0;
	int Width = 0;

	/**
	 * A mode i of 0 caps the tags at two rows and drops the rest without notice; any other value
	 * adds rows as needed. searchLayoutParams and searchTextParams must be set first, as onCreate
	 * does.
	 */
	void searchHistoryRender(int i, LinearLayout plate, List source,
			int[] drs) {
		searchLayoutList = new ArrayList();
		searchList = new ArrayList();
		plate.removeAllViews();
		addSearchLayout(plate);
		for (int txti = 0; txti < source.size(); txti++) {
			// The estimated width is 21 pixels per character plus 50, and each tag adds 20 more to
			// the running width. On a 480-pixel screen, four-character tags take 154 each, so
			// after three tags the total is 462, and the fourth (462 + 134 + 20 = 616) opens a new
			// row.
			Width = ((String) source.get(txti)).length() * 21 + 50;
			if (weight + Width + 20 > ScreenUtil.getScreenSize(this)[0]) {
				if (i == 0) {
					if (searchLayoutList.size() >= 2)
						return;
					else
						addSearchLayout(plate);
				} else {
					addSearchLayout(plate);
				}
			}
			// One TextView is added per pass, so searchList.size() - 1 equals txti when the text
			// is looked up below.
			searchList.add(new TextView(SecrchActivity.this));
			((TextView) searchList.get(searchList.size() - 1))
					.setLayoutParams(searchTextParams);
			((TextView) searchList.get(searchList.size() - 1))
					.setText((CharSequence) source.get(searchList.size() - 1));
			((TextView) searchList.get(searchList.size() - 1)).setMaxLines(1);
			((TextView) searchList.get(searchList.size() - 1))
					.setTextColor(getResources().getColor(R.color.text_1));
			// Row n (counting from 1) uses drs[n-1] while n is below drs.length, and the last
			// drawable otherwise; with the one-entry hotbg, every tag gets tab_bg_4.
			if (searchLayoutList.size() < drs.length) {
				for (int ii = 0; ii < drs.length; ii++) {
					if (searchLayoutList.size() == ii + 1) {
						((TextView) searchList.get(searchList.size() - 1))
								.setBackgroundResource(drs[ii]);
					}
				}
			} else {
				((TextView) searchList.get(searchList.size() - 1))
						.setBackgroundResource(drs[drs.length - 1]);
			}
			((TextView) searchList.get(searchList.size() - 1)).setPadding(25,
					10, 25, 10);
			((LinearLayout) searchLayoutList.get(searchLayoutList.size() - 1))
					.addView((TextView) searchList.get(searchList.size() - 1));
			weight += Width + 20;
			((TextView) searchList.get(searchList.size() - 1))
					.setOnClickListener(new SearchHistoryClickListener(
							SecrchActivity.this));
		}
	}

	void addSearchLayout(LinearLayout plate) {
		searchLayoutList.add(new LinearLayout(SecrchActivity.this));
		weight = 0;
		((LinearLayout) searchLayoutList.get(searchLayoutList.size() - 1))
				.setOrientation(LinearLayout.HORIZONTAL);
		plate.addView(
				(LinearLayout) searchLayoutList.get(searchLayoutList.size() - 1),
				searchLayoutParams);
	}

	int[] historybg = new int[] { R.drawable.tab_bg_1, R.drawable.tab_bg_2,
			R.drawable.tab_bg_3 };
	int[] hotbg = new int[] { R.drawable.tab_bg_4, };

	/**
	 * The results screen is started before the history changes. The term goes first, its earlier
	 * copy is removed (List.remove drops only the first match), and the rest keep their order: [a,
	 * b, c] with b searched becomes [b, a, c].
	 */
	void saveSearch(String txt) {
		Intent intent = new Intent(SecrchActivity.this, SearchlistActivity.class);
		intent.putExtra("tatle", txt);
		SecrchActivity.this.startActivity(intent);
		List cur = searchTexts;
		// searchTexts is given a new list object, so any reference to the old one still sees the
		// old contents.
		searchTexts = new ArrayList();
		searchTexts.add(txt);
		if (cur.contains(txt))
			cur.remove(txt);
		for (int i = 0; i < cur.size(); i++)
			searchTexts.add((String) cur.get(i));

		// A new term added to a full list of 10 brings it to 11, and the oldest entry is dropped.
		if (searchTexts.size() > 10) {
			searchTexts.remove(searchTexts.size() - 1);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secrch);
		text_title = (TextView) findViewById(R.id.search_title);
		AppState.viewSlots[12] = findViewById(R.id.secrch_main_layout);
		if (AppState.isLoading) {
			AppState.viewSlots[12].setBackgroundResource(R.color.bg2);
		} else {
			AppState.viewSlots[12].setBackgroundResource(R.color.text_1);
		}
		searchLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		searchLayoutParams.setMargins(0, 10, 0, 10);

		searchTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		searchTextParams.setMargins(20, 0, 0, 0);

		tagsLayout = (LinearLayout) findViewById(R.id.search_history_layout);
		search_layout = (LinearLayout) findViewById(R.id.searchTagsLayout);
		historyBlock = (LinearLayout) findViewById(R.id.historyBlock);
		if (searchTexts.size() > 0) {
			historyBlock.setVisibility(View.VISIBLE);
			searchHistoryRender(0, search_layout, searchTexts, hotbg);
		}

		tipStrings = new ArrayList<String>();

		// Without a network, only a toast is shown; the recommendation request is still sent.
		if (!AppState.isNetworkAvailable(SecrchActivity.this)) {
			Toast.makeText(SecrchActivity.this, getString(R.string.plase_net),
					Toast.LENGTH_SHORT).show();
		}
		ApiClient.getRecommended(
				new SearchSuggestHandler(SecrchActivity.this));
		history_layout = (LinearLayout) findViewById(R.id.search_back_layout);
		history_layout.setOnClickListener(new SecrchCloseListener(this));
		button_search_toright = (TextView) findViewById(R.id.serch_button_to_right);
		editsearch = (EditText) findViewById(R.id.edit_serch_name);
		button_search_toright
				.setOnClickListener(new SearchSubmitClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		if (searchTexts.size() > 0) {
			historyBlock.setVisibility(View.VISIBLE);
			searchHistoryRender(0, search_layout, searchTexts, hotbg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

}
