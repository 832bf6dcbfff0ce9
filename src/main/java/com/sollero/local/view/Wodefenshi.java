/*
 * Lists the signed-in user's friends or fans from the bound microblog account, choosing between
 * the two by the "tatle" intent extra. loadFriends picks SinaWeibo for binding ids 1 and 3 and
 * TencentWeibo for any other positive id, then either calls a custom fans endpoint or listFriend
 * with cursorPage. The platform reports back through this class's PlatformActionListener methods.
 * onComplete appends names and avatar URLs to nameList and avatarList and updates the paging
 * fields, and each of the three callbacks posts message 1 to uiHandler. PagingScrollListener is
 * attached to the list in onCreate.
 */
package com.sollero.local.view;

import com.sollero.local.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ImageLoader;
import com.sollero.local.util.JsonConverter;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class Wodefenshi extends Activity implements PlatformActionListener {
	 
	 TextView titleText;
	 LinearLayout headerLayout;
	 ListView listView;
	 ArrayList<String> nameList, avatarList;
	 ProgressDialog loadingDialog;
	 ImageLoader pageLoader;
	 
	 /**
	  * cursorPage starts at -1. noMore holds 0 (more to load) or 1 as set from each response.
	  */
	 int cursorPage = -1, noMore = 0;
	 /**
	  * Set back to true in onComplete.
	  */
	 boolean canLoadMore = true;
	 /**
	  * Filled only from a SinaWeibo reply's total_number.
	  */
	 int totalCount = 0;
	 Handler uiHandler = new ListLoadHandler(this);
	 
	 /**
	  * Requests 30 entries at a time; with no bound account (binding id 0 or less) nothing is
	  * requested.
	  */
	 void loadFriends()
	 {
		 if (PrefUtils.getBindingId(this) > 0) {
			 Platform weibo;
			 if (PrefUtils.getBindingId(this) == 1 || PrefUtils.getBindingId(this) == 3) {
			        weibo = ShareSDK.getPlatform(this, "SinaWeibo");
			        if (this.getIntent().getStringExtra("tatle").equals("粉丝")) {
				        HashMap p = new HashMap();
				        p.put("screen_name", PrefUtils.getWeiboName(this, 1));
				        // The SinaWeibo fans request passes the screen name of account slot 1 and
				        // action code 5.
				        weibo.customerProtocol("https://api.weibo.com/2/friendships/followers.json", "GET", (short)5, p, null);
			        } else {
			        	weibo.listFriend(30, cursorPage, null);
			        }
			 } else {
			        weibo = ShareSDK.getPlatform(this, "TencentWeibo");
			        if (this.getIntent().getStringExtra("tatle").equals("粉丝")) {
				        HashMap p = new HashMap();
				        p.put("reqnum", 30);
				        p.put("startindex", 0);
				        p.put("mode", 0);
				        // The TencentWeibo fans request uses fixed parameters, 30 entries from
				        // index 0 with mode 0, and action code 7.
				        weibo.customerProtocol("https://open.t.qq.com/api/friends/fanslist", "GET", (short)7, p, null);
			        } else {
			        	weibo.listFriend(30, cursorPage, null);
			        }
			 }
			 weibo.setPlatformActionListener(this);
		 }
	 }
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_friends);
		 AppState.viewSlots[14] = findViewById(R.id.tipviewfans);
		 if (AppState.isLoading) {
			 AppState.viewSlots[14].setBackgroundResource(R.drawable.ad_bg_tall_light);
		 } else {
			 AppState.viewSlots[14].setBackgroundResource(R.drawable.ad_bg_tall);
		 }
		 
		 this.listView = (ListView) this.findViewById(R.id.listview_fans);
		 
	        this.titleText = (TextView)findViewById(R.id.text_title);
	        // The same extra drives the title and the dialog text.
	        this.titleText.setText("我的" + this.getIntent().getStringExtra("tatle"));
	        headerLayout = (LinearLayout)findViewById(R.id.top_lay);
	        headerLayout.setOnClickListener(new WodefenshiCloseClickListener(this));
	        
	        this.nameList = new ArrayList();
	        this.avatarList = new ArrayList();
	        
	        this.loadingDialog = new ProgressDialog(this);
	        this.loadingDialog.setMessage("正在获取" + this.getIntent().getStringExtra("tatle") + "列表");
	        this.loadingDialog.show();
	        
	        // The loading dialog is shown before any request is made.
	        listView.setOnScrollListener(new PagingScrollListener(this));
	 }

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		this.canLoadMore = true;
		JSONArray list;
		try {
			if (PrefUtils.getBindingId(this) == 1 || PrefUtils.getBindingId(this) == 3) {
				if (res.get("total_number") != null) {
					this.totalCount = ((Integer) res.get("total_number")).intValue();
					// With total_number 65, (65 - 1) / 30 = 2 is the last page. noMore stays 0
					// (more to load) while cursorPage is below 2 and becomes 1 on page 2.
					if ((this.totalCount - 1) / 30 > this.cursorPage) {
						this.noMore = 0;
					} else {
						this.noMore = 1;
					}
				}
				// Each user in the "users" array adds its screen name, then its profile image URL.
				JSONObject all = JsonConverter.toJsonObject(res);
				list = all.getJSONArray("users");
				for (int i = 0; i < list.length(); i++) {
					JSONObject o = list.getJSONObject(i);
					this.nameList.add(o.getString("screen_name"));
					this.avatarList.add(o.getString("profile_image_url"));
				}
			} else {
				// A TencentWeibo fans reply nests the list and hasnext under "data", while a
				// friends reply has them at the top level; hasnext is copied straight into noMore.
				if (this.getIntent().getStringExtra("tatle").equals("粉丝")) {
					JSONObject data = JsonConverter.toJsonObject((HashMap) res.get("data"));
					list = data.getJSONArray("info");
					if (((HashMap) res.get("data")).get("hasnext") != null) {
						this.noMore = ((Integer) ((HashMap) res.get("data")).get("hasnext")).intValue();
					}
				} else {
					JSONObject all = JsonConverter.toJsonObject(res);
					list = all.getJSONArray("info");
					if (res.get("hasnext") != null) {
						this.noMore = ((Integer) res.get("hasnext")).intValue();
					}
				}
				for (int i = 0; i < list.length(); i++) {
					JSONObject o = list.getJSONObject(i);
					this.nameList.add(o.getString("nick"));
					// "/50" is appended to each TencentWeibo head URL before it is stored.
					this.avatarList.add(o.getString("head") + "/50");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * Cancel and error leave the lists as they were; the handler still shows them and closes the
	 * loading dialog.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		uiHandler.sendEmptyMessage(1);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		uiHandler.sendEmptyMessage(1);
	}
	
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
