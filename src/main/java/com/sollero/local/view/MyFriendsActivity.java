/*
 * Lets the user browse and invite the people they follow on two platforms, with one tab and one
 * list per platform. loadMyFriends asks a ShareSDK platform for 30 friends from a page and
 * attaches a FriendsActionListener that carries the target views. parseFriendsJson copies a
 * friends array into the per-tab lists in AppState and posts the views to mHandler. showFriendList
 * then binds the names to a list, scrolls to the loaded page, closes the progress dialog and sets
 * the invite click listener. The fields platform, getname, dialog, indexes and settedindexid are
 * shared across these steps.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.MyfriendlistAdapter;
import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendsActivity extends Activity {
	TextView text_title = null;

	LinearLayout table_layout = null;
	HorizontalScrollView table_scroll = null;

	ViewPager friend_view_pager = null;
	RelativeLayout layout_content = null;
	TextView text_null = null;

	LinearLayout table_invite = null;
	LinearLayout table_me = null;

	ListView list_invite = null;
	ListView list = null;
	boolean[] isFirstIn;

	MyfriendlistAdapter adapter = null;
	Platform platform = null;
	ProgressDialog dialog = null;
	/**
	 * The icons come in pairs per tab: index 2i is the plain icon and index 2i+1 is the icon for a
	 * bound account.
	 */
	int[] table_drawbles = new int[] { R.drawable.friend_table_bg,
			R.drawable.friend_table_bg2, R.drawable.friend_table_bg3,
			R.drawable.friend_table_bg4 };
	String[] table_titles = new String[] { "新浪", "腾讯" };

	LinearLayout[] item_table = new LinearLayout[table_titles.length];
	int indexid = 0;
	int settedindexid = 0;
	int leng_spacing = 2;// 列数
	int leng = 1;// 长度
	int spacing = 20;// 间距
	int indexposition = 0;
	int pageLimit = 30;
	boolean isNewCreat = true;
	int numberid = -1;
	ArrayList namelist = new ArrayList();
	/**
	 * Holds the page number for each tab, passed to listFriend and also used to scroll to page
	 * times 30; both entries start at -1.
	 */
	int[] indexes = {-1, -1};
	int readindex = 0;
	int writeindex = 0;
	ListView[] itemlist = new ListView[2];
	LinearLayout[][] layoutnull = new LinearLayout[2][2];
	String getname = "";
	int flag =0;
	Handler mHandler = new FriendListHandler(this);
	Handler handlernotify = new AvatarUpdateHandler(this);
	/**
	 * Scrolls the tab strip to (width / leng_spacing * leng + spacing) * index / 2 using integer
	 * steps; on a 720-pixel screen that is (360 + 20) * index / 2, so index 1 gives 190 and index
	 * 2 gives 380.
	 */
	void setTableTop(int index) {
		table_scroll.scrollTo((ScreenUtil.getScreenSize(this)[0]
				/ leng_spacing * leng + spacing)
				* index / 2, 0);
	}

	/**
	 * A pending invite selection is reset: selected rows get their first icon back, the counter
	 * returns to zero and the flags are dropped.
	 */
	void clearInviteSelection() {
		if(text_null.getVisibility() == View.VISIBLE){
			text_null.setVisibility(View.GONE);
			text_null.setText("邀请(0)");
			for(int i=0;i<isFirstIn.length;i++){
				// Row i is drawn, if at all, as child i less the first visible position.
				View row = list.getChildAt(i - list.getFirstVisiblePosition());
				// Rows scrolled out of view return null and are skipped, so only marked rows that
				// are on screen get their icons swapped back.
				if(isFirstIn[i] && row != null){
					row.findViewById(R.id.f2_iv_addicon1).setVisibility(View.VISIBLE);
					row.findViewById(R.id.f2_iv_addicon2).setVisibility(View.GONE);
				}
			}
			isFirstIn = null;
		}
	}

	void loadMyFriends(final View findViewById, final View findViewById2, final ListView listView,
			final int i, final boolean b) {
		// A dialog is created only while none is pending, and it is shown only for the tab in view
		// (settedindexid), so loading the other tab stays silent; showFriendList dismisses the
		// dialog and sets the field back to null.
		if (dialog == null) {
			dialog = new ProgressDialog(MyFriendsActivity.this);
			dialog.setMessage("正在获取关注列表");
			if (i == settedindexid) {
				dialog.show();
			}
		}

		// Tab 0 uses SinaWeibo and tab 1 uses TencentWeibo, each asking for 30 friends from that
		// tab's page in indexes; getname records the platform for the back-key handler.
		if (i == 0) {
			platform = ShareSDK.getPlatform(this, "SinaWeibo");
			platform.listFriend(30, indexes[0], null);
			getname = "SinaWeibo";
		} else if (i == 1) {
			platform = ShareSDK.getPlatform(this, "TencentWeibo");
			platform.listFriend(30, indexes[1], null);
			getname = "TencentWeibo";
		}
		// The listener keeps the target views and the flag b until the response arrives.
		platform.setPlatformActionListener(new FriendsActionListener(this, findViewById,
				findViewById2, listView, b));

	}

	void showFriendList(final ListView list,
			final List<String> followers_name_list, List<String> pic_list,
			List<String> followers_id_list, final int i,
			final List<String> followers_name_id_list) {
		adapter = new MyfriendlistAdapter(MyFriendsActivity.this,
				followers_name_list, pic_list, followers_id_list, list);
		indexposition = 0;
		this.list = list;
		list.setAdapter(adapter);
		// The scroll uses the page of the tab in view rather than tab i: page 2 puts row 60 at the
		// top.
		list.setSelectionFromTop(indexes[settedindexid]*30, 0);
		list.requestLayout();
		adapter.notifyDataSetChanged();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		// A binding id above 2 marks both tabs as bound; 1 marks only the first tab and 2 only the
		// second, which is the same rule onCreate applies.
		if (PrefUtils.getBindingId(this) > 2) {
			item_table[0].findViewById(R.id.friend_table_item_pic)
					.setBackgroundResource(table_drawbles[1]);
			item_table[1].findViewById(R.id.friend_table_item_pic)
					.setBackgroundResource(table_drawbles[3]);
		} else if (PrefUtils.getBindingId(this) == 1) {
			item_table[0].findViewById(R.id.friend_table_item_pic)
					.setBackgroundResource(table_drawbles[1]);
		} else if (PrefUtils.getBindingId(this) == 2) {
			item_table[1].findViewById(R.id.friend_table_item_pic)
					.setBackgroundResource(table_drawbles[3]);
		}
		list.setOnItemClickListener(new InviteItemClickListener(this,i,followers_name_id_list));
	}

	void showPlatformUser(String name) {
		// Queries the platform chosen by the most recent loadMyFriends and replaces its listener
		// with LoginActionListener.
		platform.showUser(null);
		platform.setPlatformActionListener(new LoginActionListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// getname stays empty until a load has picked a platform; super still runs, so the
			// back key keeps its default effect.
			if (!"".equals(getname)) {
				showPlatformUser(getname);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	void parseFriendsJson(JSONArray friends, int i, View findViewById,
			View findViewById2, ListView listView, boolean b) {
		// When b is set, the three lists for tab i start empty; otherwise records are appended,
		// which keeps the earlier pages.
		if (b) {
			AppState.cachedLists[i] = new ArrayList();
			AppState.loadedLists[i] = new ArrayList();
			AppState.pendingLists[i] = new ArrayList();
		}

		final int friends_count = friends.length();
		for (int index = 0; index < friends_count; ++index) {
			JSONObject record;
			try {
				record = friends.getJSONObject(index);
				// Tab 0 records supply screen_name, name and profile_image_url; tab 1 records
				// supply nick, name and head with /50 appended. A record missing a key is logged,
				// and the loop moves on to the next one.
				if (i == 0) {
					AppState.cachedLists[i].add(record.getString("screen_name"));
					AppState.loadedLists[i].add(record.getString("name"));
					AppState.pendingLists[i].add(record
							.getString("profile_image_url"));
				}
				if (i == 1) {
					AppState.cachedLists[i].add(record.getString("nick"));
					AppState.loadedLists[i].add(record.getString("name"));

					AppState.pendingLists[i].add(record.getString("head") + "/50");
				}
				namelist.add(record.getString("name"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		// The handler receives the two views and the list view in this order, with the tab index
		// in arg1.
		ArrayList list = new ArrayList();
		list.add(findViewById);
		list.add(findViewById2);
		list.add(listView);
		Message message = new Message();
		message.obj = list;
		message.arg1 = i;
		mHandler.sendMessage(message);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfriends);
		text_title = (TextView) findViewById(R.id.textTitle);
		text_title.setText("查找和邀请好友");
		AppState.viewSlots[10] = findViewById(R.id.my_friends_main_layout);
		if (AppState.isLoading) {
			AppState.viewSlots[10].setBackgroundResource(R.color.bg2);
		} else {
			AppState.viewSlots[10].setBackgroundResource(R.color.text_1);
		}
		table_layout = (LinearLayout) findViewById(R.id.layout_friends_table);
		table_scroll = (HorizontalScrollView) findViewById(R.id.friend_scroll);
		text_null = (TextView) findViewById(R.id.text_null);
		friend_view_pager = (ViewPager) findViewById(R.id.friend_view_pager);
		friend_view_pager
				.setAdapter(new FriendsPagerAdapter(MyFriendsActivity.this));

		friend_view_pager
				.setOnPageChangeListener(new FriendsPageChangeListener(this));

		for (int i = 0; i < item_table.length; ++i) {
			item_table[i] = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.myfriend_tab_item, null);
			ImageView pic = (ImageView) item_table[i]
					.findViewById(R.id.friend_table_item_pic);

			// A tab shows its bound icon when the binding id is above 2 or equals the tab index
			// plus one.
			if(PrefUtils.getBindingId(MyFriendsActivity.this) > 2||PrefUtils.getBindingId(MyFriendsActivity.this)==i+1){
				pic.setBackgroundResource(table_drawbles[i*2+1]);
			}else{
				pic.setBackgroundResource(table_drawbles[i*2+0]);
			}
			((TextView) item_table[i]
					.findViewById(R.id.friend_table_item_text))
					.setText(table_titles[i]);
			table_layout.addView(item_table[i]);

			LayoutUtils.setWidthByScreenOffset(MyFriendsActivity.this,
					item_table[i], leng_spacing, leng, spacing);
			item_table[i]
					.setOnClickListener(new FriendsTabStripClickListener(this,i));
		}
		back_layout= (LinearLayout) findViewById(R.id.layoutBack);
		back_layout.setOnClickListener(new FriendsBackClickListener(MyFriendsActivity.this));
		
	}
	LinearLayout back_layout = null;

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
