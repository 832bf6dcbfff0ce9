/*
 * Shows a user's home page: the signed-in user's own page when the "me" intent extra equals "me",
 * otherwise another user's page described by the FeedItem in the "mesage" extra. On the own page,
 * name, avatar, counts, signature and area come from PrefUtils and AppState, and tap listeners for
 * editing are wired. On another user's page, the follow label is shown and ApiClient is asked for
 * that profile and its works, with replies going to the response handlers. Otherwise the list
 * under the tabs is filled by loadList, which reads one of three local tables chosen by
 * currentTab. Two banner views are also stored in AppState.viewSlots at indexes 5 and 16.
 */
package com.sollero.local.view;

import com.sollero.local.R;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.myview.Gaomylistview;
import com.sollero.local.myview.MyscrollView;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ImageViewLoadTask;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;

public class UserhomeActivity extends Activity {
	DatabaseHelper dbHelper;
	String fromTag;
	/**
	 * Null when the launching intent carries no "mesage" extra.
	 */
	FeedItem userInfo;
	TextView titleText, nameText, vipText, signatureText, fansCountText, followCountText, followText, hintText;
	public TextView areaText;
	ImageView avatarView, levelIcon, settingsIcon, chatAvatarButton;
	Gaomylistview listView;
	Myitem listAdapter;

	MyscrollView scrollView;
	LinearLayout sectionLayoutB, sectionLayoutA, backLayout, listHeader, pictureGrid;
	RelativeLayout bannerLayout;
	int[] tabLayoutIds = new int[] { R.id.button_win, R.id.button_set };
	LinearLayout[] tabLayouts = new LinearLayout[tabLayoutIds.length];
	int[] tabIconIds = new int[] { R.id.tab_mydata, R.id.tab_mycollect, R.id.tab_mypost };
	ImageView[] tabIcons = new ImageView[tabIconIds.length];
	int selectedTab = 0;
	int[] tabBackgrounds = new int[] { R.drawable.level_bronze_top, R.drawable.level_silver_top, R.drawable.level_gold_top, R.drawable.level_platinum_top, R.drawable.level_diamond_top, R.drawable.level_jewel_top };
	int[] backgroundResources = new int[] { R.drawable.ic_level_vip1, R.drawable.ic_level_vip2, R.drawable.ic_level_vip3 };
	ImageView[] pictureViews = new ImageView[backgroundResources.length];
	/**
	 * loadedType -1 means no table has been loaded yet; loadList compares it with currentTab to
	 * decide whether to rebuild the adapter.
	 */
	int currentTab = 0, followCount = 0, fansCount = 0, loadedType = -1;
	ArrayList itemList;
	boolean needsReload;
	int pageSize;
	Intent launchIntent;
	int listType, followAction, relationState = 0;
	RelativeLayout signaturePanel;
	EditText signatureInput;
	Button leftButton, rightButton;

	/**
	 * Reads the table for currentTab (0 myTable, 1 collectTable, 2 historyTable) into a fresh
	 * itemList, but only when that tab differs from loadedType; a repeat call for the same tab
	 * sets needsReload false and keeps the current adapter.
	 */
	void loadList() {
		itemList = new ArrayList();
		
		if (itemList.size() == 0) {
			Cursor c = null;
			switch (currentTab) {
			case 0:
				if (this.loadedType == 0) {
					this.needsReload = false;
				} else {
					this.loadedType = 0;
					this.needsReload = true;
					c = dbHelper.queryTable("myTable");
					if (c != null) {
						// Walks from the last row back to the first, so itemList holds rows in
						// reverse cursor order; on an empty cursor isBeforeFirst is already true
						// and nothing is added.
						c.moveToLast();
						while (!c.isBeforeFirst()) {
							// Columns are read by position, so this depends on the table's column
							// order; columns 8 and 13 are not read.
							FeedItem item = new FeedItem(c.getLong(0), c.getInt(3), c.getString(1), c.getString(2), c.getInt(4), c.getInt(6),
									c.getInt(5), c.getInt(7), c.getString(9), c.getInt(10), c.getString(11), c.getString(14), c.getInt(12));
							itemList.add(item);
							c.moveToPrevious();
						}
					}
				}
				break;
			case 1:
				if (this.loadedType == 1) {
					this.needsReload = false;
				} else {
					this.loadedType = 1;
					this.needsReload = true;
					c = dbHelper.queryTable("collectTable");
					if (c != null) {
						c.moveToLast();
						while (!c.isBeforeFirst()) {
							FeedItem item = new FeedItem(c.getLong(0), c.getInt(3), c.getString(1), c.getString(2), c.getInt(4), c.getInt(6),
									c.getInt(5), c.getInt(7), c.getString(9), c.getInt(10), c.getString(11), c.getString(14), c.getInt(12));
							itemList.add(item);
							c.moveToPrevious();
						}
					}
				}
				break;
			case 2:
				if (this.loadedType == 2) {
					this.needsReload = false;
				} else {
					this.loadedType = 2;
					this.needsReload = true;
					c = dbHelper.queryTable("historyTable");
					if (c != null) {
						c.moveToLast();
						int cnt = 0;
						// History is capped at 100 rows, taken from the last row backwards.
						while (!c.isBeforeFirst() && cnt < 100) {
							FeedItem item = new FeedItem(c.getLong(0), c.getInt(3), c.getString(1), c.getString(2), c.getInt(4), c.getInt(6),
									c.getInt(5), c.getInt(7), c.getString(9), c.getInt(10), c.getString(11), c.getString(14), c.getInt(12));
							itemList.add(item);
							c.moveToPrevious();
							cnt++;
						}
					}
				}
				break;
			}
			// c stays null when the tab was already loaded, so only a cursor opened above is
			// closed.
			if (c != null) {
				c.close();
			}
		}

		// The new Myitem adapter gets the db helper, mode 3, the current tab, the header and the
		// list; the list height is then refitted to its content.
		if (this.needsReload) {
			this.listAdapter = new Myitem(this, this.itemList, this.dbHelper, 3, this.currentTab, this.listHeader, this.listView);
			this.listView.setAdapter(this.listAdapter);
			ListViewUtil.fitHeightToContent(this.listView);
		}
	}

	/**
	 * Maps relationState to the follow label and followAction: states 0 and 3 give action 1,
	 * states 1 and 2 give action 4, and any other value leaves both unchanged.
	 */
	void updateFollowText() {
		switch (relationState) {
		case 0:
			followText.setText("添加关注");
			followAction = 1;
			break;
		case 1:
			followText.setText("已关注");
			followAction = 4;
			break;
		case 2:
			followText.setText("互相关注");
			followAction = 4;
			break;
		case 3:
			followText.setText("被关注");
			followAction = 1;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_home);
		// A missing extra gives null, and "me".equals(null) is false, so that case is treated as
		// another user's page.
		fromTag = this.getIntent().getStringExtra("me");
		userInfo = (FeedItem) this.getIntent().getSerializableExtra("mesage");
		listHeader = (LinearLayout) findViewById(R.id.tabWrapper);
		listView = (Gaomylistview) findViewById(R.id.ListView_prise);
		areaText = (TextView) findViewById(R.id.text_curcity);

		// The helper is closed in onDestroy.
		dbHelper = new DatabaseHelper(this, "SOLLERO01", null, DatabaseHelper.VERSION);
		titleText = (TextView)findViewById(R.id.text_title);
		nameText = (TextView)findViewById(R.id.text_status);
		vipText = (TextView)findViewById(R.id.imagelevel);
		avatarView = (ImageView)findViewById(R.id.image_state);
		fansCountText = (TextView)findViewById(R.id.text_collect);
		followCountText = (TextView)findViewById(R.id.text_follow);
		signatureText = (TextView)findViewById(R.id.text_assure);
		settingsIcon = (ImageView)findViewById(R.id.btn_settings);
		signaturePanel = (RelativeLayout)findViewById(R.id.chat_edit);
		signatureInput = (EditText)findViewById(R.id.chatedit);
		leftButton = (Button)findViewById(R.id.chatleft);
		rightButton = (Button)findViewById(R.id.chatright);
		chatAvatarButton = (ImageView)findViewById(R.id.chatimg);
		followText = (TextView)findViewById(R.id.tv_fun);
		hintText = (TextView)findViewById(R.id.tv_assure);

		// Every tab layout is sized through LayoutUtils with the arguments 5, 1 and -10 and forced
		// visible.
		for (int i = 0; i < tabLayoutIds.length; i++) {
			tabLayouts[i] = (LinearLayout)findViewById(tabLayoutIds[i]);
			LayoutUtils.setWidthByScreenOffset(this, tabLayouts[i], 5, 1, -10);
			tabLayouts[i].setVisibility(View.VISIBLE);
		}

		avatarView.setOnClickListener(new BindClickListener(this));
		if ("me".equals(fromTag)) {
			// Binding ids 2 and 4 read account slot 2, ids 1 and 3 read slot 1; any other positive
			// id sets no name or avatar here.
			if (PrefUtils.getBindingId(this) > 0) {
				if (PrefUtils.getBindingId(this) == 2 || PrefUtils.getBindingId(this) == 4) {
					nameText.setText(PrefUtils.getWeiboName(this, 2));
					avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(this, 2))));
				} else if (PrefUtils.getBindingId(this) == 1 || PrefUtils.getBindingId(this) == 3) {
					nameText.setText(PrefUtils.getWeiboName(this, 1));
					avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(this, 1))));
				}
			}
			followCountText.setText(String.valueOf(PrefUtils.getGuanzhu(this)));
			fansCountText.setText(String.valueOf(PrefUtils.getFansCount(this)));

			// An empty AppState.signature leaves the layout's own text in place.
			if (!"".equals(AppState.signature)) {
				signatureText.setText(AppState.signature);
			}
			signatureText.setOnClickListener(new ShowPanelClickListener(this));
			leftButton.setOnClickListener(new SaveEditClickListener(this));
			rightButton.setOnClickListener(new HidePanelClickListener(this));
			chatAvatarButton.setOnClickListener(new HidePanelClickListener(this));
			settingsIcon.setOnClickListener(new ShowPictureGridClickListener(this));

			// An empty saved address keeps the layout's default area text.
			if (!PrefUtils.getAddress(this).equals("")) {
				areaText.setText(PrefUtils.getAddress(this));
			}

			areaText.setOnClickListener(new ShowDialogClickListener(this));
		} else if (userInfo != null) {
			nameText.setText(userInfo.getUsername());
			new ImageViewLoadTask(this, avatarView).execute(new String[] { userInfo.getPic() });

			titleText.setText(userInfo.getUsername() + "的主页");
			if (userInfo.getLid() != 0) {
				// lid is 1-based into AppState.cityNames: lid 3 shows cityNames[2], and lid 0
				// leaves the area text unchanged.
				areaText.setText(AppState.cityNames[userInfo.getLid() - 1]);
			}
		}
		// Three load paths: own page with autoPlay fetches works from the server with id 0 and
		// position -1; another user's page posts a "see" profile request and fetches that user's
		// works; own page without autoPlay calls loadList, which with currentTab 0 shows myTable.
		if (AppState.autoPlay && "me".equals(fromTag)) {
			ApiClient.getPersonalWorks(0L, -1, "", new LoadListResponseHandler(this));
		} else if (!"me".equals(fromTag)) {
			this.followText.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.INVISIBLE);
			ApiClient.postProfile(this, "see", userInfo.getId(), "", userInfo.getSbh(), new UserInfoResponseHandler(this));
			ApiClient.getPersonalWorks(userInfo.getId(), userInfo.getPosition(), userInfo.getSbh(), new UserListResponseHandler(this));
		} else {
			loadList();
		}
		this.backLayout = (LinearLayout)findViewById(R.id.top_lay);
		this.backLayout.setOnClickListener(new ExitClickListener(this));
		this.bannerLayout = (RelativeLayout)findViewById(R.id.splitbar);
		// Both banners take the light background while AppState.isLoading is true and the normal
		// one otherwise.
		AppState.viewSlots[5] = bannerLayout;
		if (AppState.isLoading) {
			this.bannerLayout.setBackgroundResource(R.drawable.ad_bg_tall_light);
		} else {
			this.bannerLayout.setBackgroundResource(R.drawable.ad_bg_tall);
		}
		AppState.viewSlots[16] = findViewById(R.id.splitbarend);
		if (AppState.isLoading) {
			AppState.viewSlots[16].setBackgroundResource(R.drawable.ad_bg_tall_light);
		} else {
			AppState.viewSlots[16].setBackgroundResource(R.drawable.ad_bg_tall);
		}
		// The end banner gets NoOpClickListener.
		AppState.viewSlots[16].setOnClickListener(new NoOpClickListener(this));
		this.scrollView = (MyscrollView)findViewById(R.id.scrollview);
		this.sectionLayoutB = (LinearLayout)findViewById(R.id.show1);
		this.sectionLayoutA = (LinearLayout)findViewById(R.id.show);
		// The scroll view is given both sections before ScrollToTopRunnable is posted, and the
		// runnable runs on the UI thread after onCreate returns.
		this.scrollView.setViews(this.sectionLayoutA, this.sectionLayoutB);
		this.scrollView.post(new ScrollToTopRunnable(this));
		// Tab icons are hidden on another user's page; each listener carries its tab index 0 to 2.
		for (int i = 0; i < this.tabIcons.length; i++) {
			this.tabIcons[i] = (ImageView)this.findViewById(this.tabIconIds[i]);
			if (!"me".equals(fromTag)) {
				this.tabIcons[i].setVisibility(View.GONE);
			}
			this.tabIcons[i].setOnClickListener(new TabClickListener(this, i));
		}
		this.listView.setOnItemClickListener(new XiufangItemClickListener(this));
		this.levelIcon = (ImageView) this.findViewById(R.id.ig_place);
		// sortMode 0 to 3 picks the level icon and the "Vip" label; any other value leaves the
		// layout defaults.
		switch (AppState.sortMode) {
		case 0:
			this.levelIcon.setBackgroundResource(R.drawable.level_bronze);
			this.vipText.setText("Vip0");
			break;
		case 1:
			this.levelIcon.setBackgroundResource(R.drawable.level_silver);
			this.vipText.setText("Vip1");
			break;
		case 2:
			this.levelIcon.setBackgroundResource(R.drawable.level_gold);
			this.vipText.setText("Vip2");
			break;
		case 3:
			this.levelIcon.setBackgroundResource(R.drawable.level_platinum);
			this.vipText.setText("Vip3");
			break;
		}

		// The two tab layouts open follow lists with arguments (2, 1) and (3, 1).
		this.tabLayouts[0].setOnClickListener(new FollowListClickListener(this, 2, 1));
		this.tabLayouts[1].setOnClickListener(new FollowListClickListener(this, 3, 1));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		if (this.dbHelper != null) {
			this.dbHelper.close();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume calls are paired across onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
