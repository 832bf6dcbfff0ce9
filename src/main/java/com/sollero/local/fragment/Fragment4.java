/*
 * Runs the user profile screen. A header shows the avatar, the bound account name, follow and fan
 * counts, signature, address and VIP badge, and a list below switches between the user's posts,
 * favourites and browsing history read from local tables. A broadcast receiver is registered in
 * onCreateView and must be unregistered in onDestroyView. Depending on AppState.autoPlay, the list
 * is fetched from the server or loaded from the database. Helper listeners receive this fragment
 * and change its fields, such as listType, before loadList rebuilds the list.
 */
package com.sollero.local.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.myview.ImageHeader;
import com.sollero.local.myview.MyImagelistview;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;

public class Fragment4 extends Fragment {
    /**
     * Static and reassigned on every onCreateView, so it always refers to the latest header and
     * can be reached without a fragment instance.
     */
    public static ImageHeader headerView;
    View rootView;

    Context context;
    Myitem listAdapter;
    ArrayList items;
    RelativeLayout signaturePanel;
    Button saveButton, cancelButton;
    EditText signatureInput;
    LinearLayout container;
    ImageView closeIcon;
    LinearLayout emoticonLayout;

    int[] emoticonIds = { R.drawable.header_bg1, R.drawable.header_bg2, R.drawable.header_bg3 };
    /**
     * One view per header background choice, so both arrays share a length of 3.
     */
    ImageView[] emoticonViews = new ImageView[emoticonIds.length];

    static int vipLevel = 0;
    /**
     * Static, so the chosen header background survives recreation of the fragment within the same
     * process; it must stay a valid index into emoticonIds (0 to 2).
     */
    static int selectedEmoticon = 0;

    Intent intent;

    DatabaseHelper dbHelper;
    boolean isRefreshing;
    LocalismReceiver receiver;
    MyImagelistview imageListView;

    int listType = 0;// 0：我发布的，1：我收藏的，2：最近浏览的
    /**
     * Tab backgrounds are stored as selected/normal pairs in listType order, so the pair for tab t
     * sits at 2t and 2t+1.
     */
    int[] tabBackgrounds = { R.drawable.tab_post_selected, R.drawable.tab_post_normal, R.drawable.tab_collect_selected,
	    R.drawable.tab_collect_normal, R.drawable.tab_history_selected, R.drawable.tab_history_normal };

    int loadedCount = 0;
    int followCount = 0, fansCount = 0;

    /**
     * Starts at -1 so that the first loadList call always reads the database, whatever listType
     * is.
     */
    int lastListType = -1;
    int selectedTab = 0;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	dbHelper = new DatabaseHelper(this.getActivity(), "SOLLERO01", null, DatabaseHelper.VERSION);
	rootView = inflater.inflate(R.layout.fragment_4, container, false);
	context = getActivity();
	imageListView = (MyImagelistview) rootView.findViewById(R.id.fragment_4_listview);
	headerView = imageListView.getview();
	headerView.imageView.setBackgroundResource(emoticonIds[selectedEmoticon]);
	this.container = (LinearLayout) rootView.findViewById(R.id.fragment_two_wrapper);
	// Slot 21 exposes the header root through AppState; its background follows the loading flag
	// only at the time of creation.
	AppState.viewSlots[21] = headerView.rootView;
	if (AppState.isLoading) {
	    AppState.viewSlots[21].setBackgroundResource(R.color.ye);
	} else {
	    AppState.viewSlots[21].setBackgroundResource(R.color.white);
	}

	AppState.viewSlots[21].setOnClickListener(new EmptyFragment4ClickListener(this));

	saveButton = (Button) rootView.findViewById(R.id.fragment_four_post_button);
	cancelButton = (Button) rootView.findViewById(R.id.fragment_four_panel_close_button);
	signatureInput = (EditText) rootView.findViewById(R.id.fragment_four_search_input);
	closeIcon = (ImageView) rootView.findViewById(R.id.fragment_four_search_button);
	signaturePanel = (RelativeLayout) rootView.findViewById(R.id.fragment_four_searchbar);

	receiver = new LocalismReceiver(this);

	IntentFilter filter = new IntentFilter();
	filter.addAction("com.sollero.local.fragment.Fragment4receiver");
	// The receiver is bound to the activity, so it outlives this view unless onDestroyView
	// unregisters it; the two calls must stay paired.
	this.getActivity().registerReceiver(receiver, filter);

	// ******************************** header view设置 ***************************************************

	headerView.editButton.setOnClickListener(new NearbyClickListener(this));

	LayoutUtils.setWidthByScreenOffset((Activity) context, headerView.rightStatButton, 5, 1, -10);
	headerView.rightStatButton.setVisibility(View.VISIBLE);
	LayoutUtils.setWidthByScreenOffset((Activity) context, headerView.leftStatButton, 5, 1, -10);
	headerView.leftStatButton.setVisibility(View.VISIBLE);

	// A positive binding id means some account is bound. Ids 2 and 4 read account slot 2, and ids
	// 1 and 3 read slot 1; any other positive id leaves the header's name and avatar unchanged.
	if (PrefUtils.getBindingId(getActivity()) > 0) {
	    if (PrefUtils.getBindingId(context) == 2 || PrefUtils.getBindingId(context) == 4) {
		headerView.bindStatusText.setText(PrefUtils.getWeiboName(context, 2));
		headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(context,
		        2))));
	    } else if (PrefUtils.getBindingId(context) == 1 || PrefUtils.getBindingId(context) == 3) {
		headerView.bindStatusText.setText(PrefUtils.getWeiboName(context, 1));
		headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils
		        .getWeiboPic(context, 1))));
	    }
	}

	// The profile request is asynchronous; until it replies, the counts below are shown from the
	// cached preferences.
	ApiClient.getProfile("see", new UserInfoHandler(this));

	headerView.guanzhuCountText.setText(String.valueOf(PrefUtils.getGuanzhu(context)));
	headerView.followersCountText.setText(String.valueOf(PrefUtils.getFansCount(context)));
	// The cached counts are also kept in fields for later use by this fragment's helpers.
	followCount = PrefUtils.getGuanzhu(context);
	fansCount = PrefUtils.getFansCount(context);

	// The signature text is replaced only when the shared signature is non-empty; otherwise the
	// layout's default text stays.
	if (!"".equals(AppState.signature)) {
	    headerView.signatureText.setText(AppState.signature);
	}

	headerView.signatureText.setOnClickListener(new ShowPanelClickListener(this));

	for (int i = 0; i < headerView.tabViews.length; i++) {
	    // Each tab listener captures its own index i, which identifies the tab that was tapped.
	    headerView.tabViews[i].setOnClickListener(new TabClickListener(this, i));
	}

	imageListView.setOnItemClickListener(new LocalismItemClickListener(this));
	headerView.leftStatButton.setOnClickListener(new GuanzhuClickListener(this, 2, 1));
	headerView.rightStatButton.setOnClickListener(new GuanzhuClickListener(this, 3, 1));
	saveButton.setOnClickListener(new WeiboPostClickListener(this));
	cancelButton.setOnClickListener(new HidePanelClickListener(this));
	closeIcon.setOnClickListener(new HidePanelClickListener(this));

	headerView.settingsButton.setOnClickListener(new EmojiPanelClickListener(this));

	// *******************************************************************************************************
	updateVipLevel();

	if (!PrefUtils.getAddress(context).equals("")) {
	    headerView.addressText.setText(PrefUtils.getAddress(context));
	}

	headerView.addressText.setOnClickListener(new DialogClickListener(this));

	headerView.avatarView.setOnClickListener(new BindAccountClickListener(this));

	// With autoPlay set, the list comes from the server handler; otherwise it is read from local
	// tables at once.
	if (AppState.autoPlay) {
	    ApiClient.getPersonalWorks(0L, -1, "", new LocalismListHandler(this));
	} else {
	    loadList();
	}

	imageListView.setOnRefursh(new RefreshCallback(this));

	return rootView;
    }

    @Override
    public void onDestroyView() {
	super.onDestroyView();
	this.getActivity().unregisterReceiver(receiver);
    }

    /**
     * Rebuilds the list for listType, but only when listType differs from lastListType. In that
     * case it reads the matching table newest-first, sets isRefreshing and swaps in a new adapter.
     * If the type has not changed, isRefreshing becomes false and the current adapter stays.
     * Example: the first call with listType 0 sees lastListType -1, reads myTable and records 0; a
     * second call with listType 0 rebuilds nothing.
     */
    void loadList() {
	items = new ArrayList();
	if (items.size() == 0) {
	    Cursor cursor = null;
	    switch (listType) {
		case 0:// 我发布的
		    if (lastListType != 0) {
			Log.i("---------", "00000000000000");
			lastListType = 0;
			isRefreshing = true;

			cursor = dbHelper.queryTable("myTable");
			if (cursor != null) {
			    Log.i("---------", cursor.getColumnCount() + "----------");
			    // Rows are read from last to first, so the row that comes last in cursor order
			    // appears at the top of the list.
			    cursor.moveToLast();

			    while (!cursor.isBeforeFirst()) {
				Log.i("---------", "11111111111");
				FeedItem feedItem = new FeedItem(cursor.getLong(0), cursor.getInt(3), cursor.getString(1), cursor
				        .getString(2), cursor.getInt(4), cursor.getInt(6), cursor.getInt(5), cursor.getInt(7), cursor
				        .getString(9), cursor.getInt(10), cursor.getString(11), cursor.getString(14), cursor.getInt(12));
				items.add(feedItem);
				cursor.moveToPrevious();
			    }
			}
		    } else {
			isRefreshing = false;
		    }
		    break;
		case 1:// 我收藏的
		    if (lastListType != 1) {
			lastListType = 1;
			isRefreshing = true;
			cursor = dbHelper.queryTable("collectTable");

			if (cursor != null) {
			    cursor.moveToLast();

			    while (!cursor.isBeforeFirst()) {
				FeedItem feedItem = new FeedItem(cursor.getLong(0), cursor.getInt(3), cursor.getString(1), cursor
				        .getString(2), cursor.getInt(4), cursor.getInt(6), cursor.getInt(5), cursor.getInt(7), cursor
				        .getString(9), cursor.getInt(10), cursor.getString(11), cursor.getString(14), cursor.getInt(12));
				items.add(feedItem);
				cursor.moveToPrevious();
			    }
			}
		    } else {
			isRefreshing = false;
		    }
		    break;
		case 2:// 最近浏览的
		    if (lastListType != 2) {
			lastListType = 2;
			isRefreshing = true;
			cursor = dbHelper.queryTable("historyTable");

			if (cursor != null) {
			    cursor.moveToLast();
			    int i = 0;
			    while (!cursor.isBeforeFirst()) {
				// The history view is capped at 100 items: i counts the items added, and the loop
				// stops once it reaches 100.
				if (i >= 100) {
				    break;
				}
				FeedItem feedItem = new FeedItem(cursor.getLong(0), cursor.getInt(3), cursor.getString(1), cursor
				        .getString(2), cursor.getInt(4), cursor.getInt(6), cursor.getInt(5), cursor.getInt(7), cursor
				        .getString(9), cursor.getInt(10), cursor.getString(11), cursor.getString(14), cursor.getInt(12));
				items.add(feedItem);
				cursor.moveToPrevious();
				i++;
			    }
			}
		    } else {
			isRefreshing = false;
		    }

		    break;
		default:
		    break;
	    }
	    if (cursor != null) {
		cursor.close();
	    }
	}

	// //////////////////////////////////////
	if (isRefreshing) {
	    // A new adapter is built only on a real reload, using adapter type 5 and the current
	    // listType.
	    listAdapter = new Myitem(context, items, dbHelper, 5, listType, container, imageListView);
	    imageListView.setAdapter(listAdapter);
	    // Re-fits the list's height to its new content after the adapter swap.
	    ListViewUtil.fitHeightToContent(imageListView);
	}

    }

    /**
     * Maps AppState.sortMode values 0 to 3 to a badge drawable and the matching "VipN" label. Any
     * other value leaves the header's badge and text as they were.
     */
    void updateVipLevel() {
	switch (AppState.sortMode) {
	    case 0:
		headerView.vipBadge.setBackgroundResource(2130837903);
		headerView.vipLevelText.setText("Vip0");
		break;

	    case 1:
		headerView.vipBadge.setBackgroundResource(2130837904);
		headerView.vipLevelText.setText("Vip1");
		break;

	    case 2:
		headerView.vipBadge.setBackgroundResource(2130837905);
		headerView.vipLevelText.setText("Vip2");
		break;
	    case 3:
		headerView.vipBadge.setBackgroundResource(2130837906);
		headerView.vipLevelText.setText("Vip3");
		break;

	    default:
		break;
	}
    }

}
