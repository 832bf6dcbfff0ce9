/*
 * Shows a feed screen with a paged icon banner, two tab titles and a list of messages of one type.
 * Items already cached in the local database load first, so the list is filled before the first
 * server page arrives through ApiClient. Helper classes such as the pager adapter, page listener,
 * handler and load listeners each receive this fragment and work on its fields: the page counters,
 * the loading flags and the item lists. A scheduler started in onStart and shut down in onStop
 * runs an auto-scroll task every five seconds.
 */
package com.sollero.local.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.myview.MyListView;
import com.sollero.local.myview.Myviewpager;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.LayoutUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Fragment2 extends Fragment {
    View rootView;
    ArrayList<FeedItem> toutiaoItems;
    ArrayList<FeedItem> messageItems;
    Myitem listAdapter;

    DatabaseHelper dbHelper;
    ScheduledExecutorService scheduler;

    MyListView listView;

    /**
     * Static, so it is overwritten on every onCreateView and always points at the most recently
     * inflated wrapper; it is also passed to the list adapter.
     */
    public static LinearLayout sharedLayout;

    // banner viewpager variables
    Myviewpager viewPager;
    LinearLayout dotContainer;
    LinearLayout.LayoutParams dotParams;
    LinearLayout tabBar;
    TextView tabTitle1, tabTitle2;
    ImageView searchButton;

    /**
     * Thirty-one banner icons, shown pageSize at a time.
     */
    int[] bannerIconIds = { R.drawable.region1, R.drawable.region2, R.drawable.region3, R.drawable.region4,
	    R.drawable.region5, R.drawable.region6, R.drawable.region7, R.drawable.region8, R.drawable.region9,
	    R.drawable.region10, R.drawable.region11, R.drawable.region12, R.drawable.region13, R.drawable.region14,
	    R.drawable.region15, R.drawable.region16, R.drawable.region17, R.drawable.region18, R.drawable.region19,
	    R.drawable.region20, R.drawable.region21, R.drawable.region22, R.drawable.region23, R.drawable.region24,
	    R.drawable.region25, R.drawable.region26, R.drawable.region27, R.drawable.region28, R.drawable.region29,
	    R.drawable.region30, R.drawable.region31 };

    int pageSize = 3; // 每页显示3张图片
    int currentPage = 0; // 当前页数
    int previousPage = 0;

    /**
     * One dot per banner page, computed as a ceiling division: ((31 - 1) / 3) + 1 = 10 + 1 = 11
     * dots, with the last page holding a single icon (31 = 10 * 3 + 1).
     */
    View[] dots = new View[((bannerIconIds.length - 1) / pageSize) + 1];

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new PageIndicatorHandler(this);

    int headlinePage = 0;
    int messagePage = 0;
    int headlinePageCount = 1;
    /**
     * Copies headlinePageCount's starting value of 1 at construction only; later changes to one
     * counter do not affect the other.
     */
    int messagePageCount = headlinePageCount;

    LinearLayout pageLayout;

    boolean canLoadToutiao = true;
    boolean canLoadMessage = true;
    boolean noMoreHeadlines = false;
    boolean noMoreMessages = false;

    /**
     * Selects both the local table name ("messageTable16") and the server category requested
     * below, and it is also passed to the adapter.
     */
    int messageType = 16;

    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
	     Bundle savedInstanceState) {

	dbHelper = new DatabaseHelper(getActivity(), "SOLLERO01", null, DatabaseHelper.VERSION);
	toutiaoItems = new ArrayList<FeedItem>();
	messageItems = new ArrayList<FeedItem>();

	if (toutiaoItems.size() == 0) {
	    // Rows are turned into FeedItem objects by column index, and the arguments are not in
	    // column order (column 3 comes before columns 1 and 2). A change to the table layout or to
	    // the FeedItem constructor must keep these positions in step.
	    Cursor cursor = dbHelper.queryTable("toutiao");

	    if (cursor != null) {
		// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop never runs and the
		// list stays empty.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
		    // Headline rows end with (int col 12, String col 13), while message rows below end
		    // with (String col 14, int col 12), so the two tables use different FeedItem
		    // constructors.
		    FeedItem feedItem = new FeedItem(cursor.getLong(0), cursor.getInt(3), cursor.getString(1), cursor.getString(2),
			    cursor.getInt(4), cursor.getInt(6), cursor.getInt(5), cursor.getInt(7), cursor.getString(9),
			    cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13));

		    toutiaoItems.add(feedItem);
		    cursor.moveToNext();
		}
	    }
	    if (cursor != null) {
		cursor.close();
	    }
	}

	if (messageItems.size() == 0) {

	    // 需要根据类型从相应的数据表中导出数据
	    Cursor cursor = dbHelper.queryTable("messageTable" + messageType);

	    if (cursor != null) {
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
		    // The message table's row layout is read with the second constructor; column 13 is not
		    // read here.
		    FeedItem feedItem = new FeedItem(cursor.getLong(0), cursor.getInt(3), cursor.getString(1), cursor.getString(2),
			    cursor.getInt(4), cursor.getInt(6), cursor.getInt(5), cursor.getInt(7), cursor.getString(9),
			    cursor.getInt(10), cursor.getString(11), cursor.getString(14), cursor.getInt(12));
		    // Every message item is stamped with the type whose table it came from.
		    feedItem.type = messageType;
		    messageItems.add(feedItem);
		    cursor.moveToNext();
		}
	    }

	    if (cursor != null) {
		cursor.close();
	    }
	}

	// ////////////////////UI初始化/////////////////////////////////////////////

	rootView = inflater.inflate(R.layout.fragment_2, container, false);
	sharedLayout = (LinearLayout) rootView.findViewById(R.id.fragment_two_wrapper);
	viewPager = (Myviewpager) rootView.findViewById(R.id.degg_viewpager);
	tabBar = (LinearLayout) rootView.findViewById(R.id.fragment_two_tab_bar);
	LayoutUtils.setHeightByScreen(getActivity(), viewPager, pageSize, 1, -10);

	viewPager.setAdapter(new CategoryPagerAdapter(this));
	viewPager.setOnPageChangeListener(pageChangeListener);
	dotContainer = (LinearLayout) rootView.findViewById(R.id.dotContainer);
	viewPager.setOnClickListener(new EmptyClickListener(this));

	// ******************** 设置dots
	// *****************************************************************
	int dotWidth = DensityUtil.dpToPx(getActivity(), 8.0F);
	dotParams = new LinearLayout.LayoutParams(dotWidth, dotWidth);
	dotParams.setMargins(5, 5, 5, 5);

	for (int i = 0; i < dots.length; i++) {
	    // Inflated without a parent, so the layout params are set explicitly before adding the dot
	    // to the container.
	    dots[i] = LayoutInflater.from(getActivity()).inflate(R.layout.indicator_dot, null);
	    dots[i].setBackgroundResource(R.drawable.banner_dot_normal);

	    // Only the dot at currentPage (0 when first created) gets the focused drawable; every
	    // other dot keeps the normal one.
	    if (i == currentPage) {
		dots[i].setBackgroundResource(R.drawable.banner_dot_focused);
	    }

	    dots[i].setLayoutParams(dotParams);
	    dotContainer.addView(dots[i]);
	}
	// /////////////////////tabBar 设置/////////////////////////////////////////////////////
	tabTitle1 = (TextView) rootView.findViewById(R.id.fragment_title_1);
	tabTitle2 = (TextView) rootView.findViewById(R.id.fragment_title_2);
	LayoutUtils.setWidthByScreenOffset(getActivity(), tabTitle1, 2, 1, -15);
	LayoutUtils.setWidthByScreenOffset(getActivity(), tabTitle2, 2, 1, -15);
	tabTitle1.setOnClickListener(new TabOneClickListener(this));
	tabTitle2.setOnClickListener(new TabTwoClickListener(this));

	tabBar.setVisibility(View.VISIBLE);
	// The right tab starts out in the selected style and the left tab in the normal style,
	// matching the message list shown below.
	tabTitle1.setBackgroundResource(R.drawable.tab_left_normal);
	tabTitle1.setTextColor(getActivity().getResources().getColor(R.color.bootom_back));
	tabTitle2.setBackgroundResource(R.drawable.tab_right_selected);
	tabTitle2.setTextColor(getActivity().getResources().getColor(R.color.white));

	// /////////////////////////TAB 区 ///////////////////////////////////////////////////
	listView = (MyListView) rootView.findViewById(R.id.fragment_2_listview);

	// ##############设置消息区/////////////////////////////////////
	listAdapter = new Myitem(getActivity(), messageItems, dbHelper, 2, messageType, sharedLayout, listView);

	listView.setAdapter(listAdapter);

	// noMoreHeadlines starts false, so the footer is shown on first creation.
	if (!noMoreHeadlines) {
	    listView.showFooter();
	}

	// Asks for page 1 of messageType; the reply arrives asynchronously in MessageFirstPageHandler,
	// which works on this fragment's state.
	ApiClient.getCategoryPage(messageType, 1, new MessageFirstPageHandler(this));

	listView.setOnRefursh(new MessageLoadListener(this));

	AppState.viewSlots[2] = rootView;
	if (AppState.isLoading) {
	    rootView.setBackgroundResource(R.color.ye);
	} else {
	    rootView.setBackgroundResource(R.color.white);
	}
	searchButton = (ImageView) rootView.findViewById(R.id.fragment_two_refresh_button);
	searchButton.setOnClickListener(new HomeSearchClickListener(this));
	return rootView;
    }

    @Override
    public void onStart() {
	super.onStart();
	// A fresh executor is made on each start because onStop shuts the previous one down, and a
	// shut-down executor cannot accept new tasks.
	scheduler = Executors.newSingleThreadScheduledExecutor();
	// 每5秒执行一次自动滚动任务
	scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 5, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onResume() {
	super.onResume();
	MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onStop() {
	super.onStop();
	// shutdown stops all future runs but lets a run already in progress finish.
	scheduler.shutdown();
    }

}
