/*
 * Builds the profile page. It inflates the layout and shows the cached score, like, follow and fan
 * counts from preferences, and ProfileHandler overwrites them when the profile response arrives.
 * The four stat tiles open detail screens through this class's onClick, the menu list routes
 * through MenuItemClickListener, and the nickname and avatar come from whichever bound account is
 * stored. Several views sit in static fields so that handlers can update them, so each new
 * onCreateView takes them over. updateVipIcon must run after vipIcon and vipLevelText are found.
 */
package com.sollero.local.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.Wodelistadapter;
import com.sollero.local.listener.DataListener;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.BeizanActivity;
import com.sollero.local.view.GuanzhuActivity;
import com.sollero.local.view.JifenActivity;
import com.obnovex.appoffer.ZkmmAppOffer;

/**
 * 5这个页面
 */
public class Fragment5 extends Fragment implements View.OnClickListener,
		DataListener {
	private ZkmmAppOffer offerWall;
	View rootView;
	LinearLayout[] itemLayouts = new LinearLayout[4];
	RelativeLayout layout;
	int[] itemIds = { R.id.p_5_item0, R.id.p_5_item1, R.id.p_5_item2,
			R.id.p_5_item3};
	public static TextView jifenText;
	TextView zanText;
	TextView followText;
	TextView fansText;
	DataListener listener;
	/**
	 * Titles and icons are paired by index for the list adapter, and MenuItemClickListener maps
	 * list positions onto them in this order.
	 */
	String[] itemTitles = { "开通VIP", "账号绑定","查找和邀请好友", "设置", "推荐下载" };
	int[] itemIcons = { R.drawable.vip_badge_0, R.drawable.menu_bind,
			R.drawable.menu_friends, R.drawable.menu_settings,
			R.drawable.menu_recommend };
	ListView listView;
	Intent intent;
	public static TextView bindingText;
	public static ImageView avatarView;
	public static TextView nameText;
	Bitmap avatarBitmap;
	TextView vipLevelText;
	ImageView vipIcon;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		Log.i("------------", "----aaa");
		rootView = paramLayoutInflater.inflate(R.layout.fragment_5, paramViewGroup,
				false);
		jifenText = (TextView) rootView.findViewById(R.id.p5_jifens_value);
		zanText = (TextView) rootView.findViewById(R.id.p5_zhan_value);
		followText = (TextView) rootView.findViewById(R.id.p5_gezhu_value);
		vipLevelText=(TextView) rootView.findViewById(R.id.vip_buy_imageviewyueka);
		fansText = (TextView) rootView.findViewById(R.id.p5_fansen_value);
		// ProfileHandler replaces the cached values set below when the response arrives, and saves
		// the fresh ones.
		ApiClient.getProfile("see", new ProfileHandler(this));
		// 载入缓存数据
		
		jifenText.setText(String.valueOf(PrefUtils.getScore(getActivity())));
		zanText.setText(String.valueOf(PrefUtils.getLikeCount(getActivity())));
		followText.setText(String.valueOf(PrefUtils.getGuanzhu(getActivity())));
		fansText.setText(String.valueOf(PrefUtils.getFansCount(getActivity())));

		for (int j = 0; j < itemIds.length; j++) {
			itemLayouts[j] = ((LinearLayout) rootView.findViewById(itemIds[j]));
			LayoutUtils.setWidthByScreenOffset(getActivity(), itemLayouts[j], 4, 1, -10);
			itemLayouts[j].setOnClickListener(this);
		}
		offerWall = ZkmmAppOffer.getInstance(getActivity(), "YOUR_ZKMM_APP_ID");
		offerWall.setOfferListener(new OfferWallListener(this));
		listView = (ListView) rootView.findViewById(R.id.m_item_list);
		Wodelistadapter adapter = new Wodelistadapter(getActivity(), itemTitles, itemIcons, "");
		listView.setAdapter(adapter);
		ListViewUtil.fitHeightToContent(listView);
		bindingText=(TextView)rootView.findViewById(R.id.p5_image_arror_text);
		avatarView=(ImageView)rootView.findViewById(R.id.p5_textView1);
		// 已绑定时显示绑定账号的昵称和头像，未绑定时点击头像去绑定
		if(PrefUtils.getBindingId(getActivity())>0){
			// Binding ids 2 and 4 read the account stored under key 2, and ids 1 and 3 read the
			// one under key 1. Any other positive id leaves the text and avatar as they are, and
			// attaches no bind listener.
			if(PrefUtils.getBindingId(getActivity())==2 || PrefUtils.getBindingId(getActivity())==4 ){
				bindingText.setText(PrefUtils.getWeiboName(getActivity(), 2));
				avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(getActivity(), 2))));
			}else if(PrefUtils.getBindingId(getActivity())==1 || PrefUtils.getBindingId(getActivity())==3 ){
				bindingText.setText(PrefUtils.getWeiboName(getActivity(), 1));
				avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(getActivity(), 1))));
			}
		}else{
			avatarView.setOnClickListener(new BindClickListener(this));
		}
		layout = (RelativeLayout) rootView.findViewById(R.id.p_5_qq);
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		// Slot 3 of the shared view array holds this page's root, and each new view replaces it.
		AppState.viewSlots[3] = rootView;
		// The colour follows AppState.isLoading only at creation time; a later change to the flag
		// does not recolour the page.
		if (AppState.isLoading) {
			rootView.setBackgroundResource(R.color.ye);
		} else {
			rootView.setBackgroundResource(R.color.white);
		}
		nameText = (TextView) rootView.findViewById(R.id.p5_image_arror_name);
		// An empty stored address keeps the layout's default text.
		if(!PrefUtils.getAddress(getActivity()).equals(""))
			nameText.setText(PrefUtils.getAddress(getActivity()));
		// The address opens the province and city picker, as Fragment4's address does.
		nameText.setOnClickListener(new BottomDialogClickListener(this));
		
		vipIcon=(ImageView) rootView.findViewById(R.id.p5_imagevip);
		updateVipIcon();
		return rootView;
	}
	
	/**
	 * Sets the VIP badge image and label from AppState.sortMode; values outside 0 to 3 leave both
	 * as they were.
	 */
	void updateVipIcon() {
		switch (AppState.sortMode) {
		case 0:
			vipIcon.setBackgroundResource(2130837903);
			vipLevelText.setText("Vip0");
			break;
		case 1:
			vipIcon.setBackgroundResource(2130837904);
			vipLevelText.setText("Vip1");
			break;
		case 2:
			vipIcon.setBackgroundResource(2130837905);
			vipLevelText.setText("Vip2");
			break;
		case 3:
			vipIcon.setBackgroundResource(2130837906);
			vipLevelText.setText("Vip3");
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("-----cccc--------", "接受到了东西");
		try {
			// If the host Activity does not implement DataListener, the cast fails, the exception
			// is printed and listener stays null.
			listener = (DataListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Each tile is checked in turn, and a view matching none of the four does nothing. Tiles 2
		// and 3 open the same list screen with type 2 or 3 and isme 0.
		if(v.equals(itemLayouts[0])){
			intent = new Intent(getActivity(), JifenActivity.class);
			startActivity(intent);
		}
		if(v.equals(itemLayouts[1])){
			startActivity(new Intent(getActivity(), BeizanActivity.class));
		}
		if(v.equals(itemLayouts[2])){
			intent = new Intent(getActivity(), GuanzhuActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("isme", 0);
			startActivity(intent);
		}
		if(v.equals(itemLayouts[3])){
			intent = new Intent(getActivity(), GuanzhuActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("isme", 0);
			startActivity(intent);
		}
	}

	@Override
	public void onDataReceived() {
		Log.i("-----aaa---------", "接受到了东西");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Each start shows AppState.retryCount, which ProfileHandler fills with the score, in
		// place of the cached score set in onCreateView.
		jifenText.setText(String.valueOf(AppState.retryCount));
	}
	@Override
	public void onResume() {
		super.onResume();
		// The analytics page start and end are paired across onResume and onPause under the same
		// page name.
		MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Handler() binds to the looper of the thread that builds the fragment, so the avatar redraw
	 * runs on that thread.
	 */
	Handler handler = new AvatarUpdateHandler(this);
}
