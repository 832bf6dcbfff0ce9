/*
 * A list adapter that turns each FeedItem into a row of the feed. getView reuses or inflates the
 * row layout, fills the counts, like and collect markers from the DatabaseHelper tables, and
 * attaches click listeners. It then picks one of two layouts: when tabType is 2 and channelId is 0
 * it shows an avatar, plain text and a time; otherwise it shows a picture from a file cache or the
 * ImageLoader and a title made of three clickable spans. applyZanResult is the follow-up to a like
 * request: it writes the new count to the row, the item and the database, and can grant a one-time
 * score reward.
 */
package com.sollero.local.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.myview.RoundProgressBar;
import com.sollero.local.myview.SanjiaoView;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ImageLoader;
import com.sollero.local.util.ItemActionTask;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.WechatClickListener;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.ScreenUtil;
import com.sollero.local.util.PlayButtonListener;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Myitem extends BaseAdapter {

	Context context;
	/**
	 * Five icon drawables; tabNames holds a label at the same index and tabViews is sized to
	 * match.
	 */
	int[] iconResIds = { 
			R.drawable.icon_tencentweibo,
			R.drawable.icon_qqweibo,
			R.drawable.qq_off,
			R.drawable.icon_sinaweibo, 
			R.drawable.sina_off };
	/**
	 * Replaced in getView by a 4-slot array in the avatar layout and a 5-slot array otherwise.
	 */
	LinearLayout[] tabViews = new LinearLayout[iconResIds.length];
	public int pageMode = 0;
	
	FeedItem currentItem;
	ArrayList<FeedItem> items;
	ImageLoader imageLoader;
	DatabaseHelper dbHelper;
	LinearLayout bottomBar;
	LinearLayout bottomBarLeft;
	LinearLayout bottomBarCenter;
	public LinearLayout bottomBarRight;
	ListView listView;
	ImageView thumbview;
	int channelId;
	int tabType;
	public int currentChannel = 0;
	public boolean loading = false;
	public boolean refreshing = false;
	
	/**
	 * Starts at -1, which is not a valid list position.
	 */
	int lastPosition = -1;
	// Top margin of the option bar, set by ShowOptionsClickListener from the clicked row.
	int selectedIndex;
	
	Animation animIn;
	Animation animOut;

	String[] tabNames = { "TencentWeibo", "QQ", "", "SinaWeibo", "" };

	/**
	 * Three view ids from the row's action area.
	 */
	int[] tabIds = { R.id.luyin_zan_image, R.id.luyin_pinglun_image, R.id.luyin_weixin_image };
	
	/**
	 * Shared across getView calls: each call sets it to the holder of the row it is building.
	 */
	ViewHolder holder = null;
	
	
	/**
	 * Created with this adapter, so the handler can reach the adapter's fields.
	 */
	Handler uiHandler = new ItemHandler(this);
	
	TextView hint;
	
	/**
	 * The channel argument is stored as tabType, and together with channelId it picks the row
	 * layout and the like table in applyZanResult.
	 */
	public Myitem(Context context, ArrayList<FeedItem> items,DatabaseHelper dbHelper,int channel,int channelId,LinearLayout bottomBar,ListView listView) {
		this.context = context;
		this.items = items;
		this.dbHelper = dbHelper;
		this.channelId = channelId;
		this.tabType = channel;
		this.bottomBar = bottomBar;
		this.listView = listView;
		
		animIn = AnimationUtils.loadAnimation(context, R.anim.bottom_in); 
		animOut = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
		// fillAfter keeps each view at its final animation state after the animation ends, instead
		// of snapping back.
		animIn.setFillAfter(true);
		animOut.setFillAfter(true);
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {	
		
		// Cleared first so a holder from the previous call is never reused by mistake.
		holder = null;

		if (convertView == null) {
			holder = new ViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.listviewitem,null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.listviewtitle);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.feedback);

			holder.shareView = (TextView) convertView.findViewById(R.id.share);

			holder.dateView = (TextView) convertView.findViewById(R.id.date);					
			holder.addressView = (TextView) convertView.findViewById(R.id.address);	
			holder.categoryView = (TextView) convertView.findViewById(R.id.category);	
			holder.priceView = (TextView) convertView.findViewById(R.id.price);	
			holder.contentView = (TextView) convertView.findViewById(R.id.content);	
			holder.imageRow = (LinearLayout) convertView.findViewById(R.id.first);
			holder.actionRow = (LinearLayout) convertView.findViewById(R.id.fifth);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootLayout);
			holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.more);			
			holder.avatarView = (ImageView) convertView.findViewById(R.id.pub_pic);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.pic);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.imageview);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.fxview);
			// Looks up R.id.date, the same view as dateView, so the like count and the date share
			// one TextView.
			holder.likeCountView = (TextView) convertView.findViewById(R.id.date);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.imageview);
			holder.triangleView = (SanjiaoView) convertView.findViewById(R.id.sanjiaoView);
			holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
			holder.popupLayout = (LinearLayout) convertView.findViewById(R.id.two_linear);
			holder.fadeIcon = (ImageView) convertView.findViewById(R.id.dian);
			holder.countView = (TextView) convertView.findViewById(R.id.unread);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.zan);
			
			// The holder is stored on the view, so a recycled convertView skips every findViewById
			// above.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		// A nonzero pinglun count is shown as a badge (0 is VISIBLE); zero hides it (8 is GONE),
		// so a recycled row never keeps an old count.
		if(items.get(position).getPinglun()!=0){
			holder.countView.setText(String.valueOf(items.get(position).getPinglun()));
			holder.countView.setVisibility(0);
		}else{
			holder.countView.setVisibility(8);
		}
		
		// Looked up again on every call from whatever bottomBar holds at that moment, which may be
		// the one swapped in by the tabType 2 branch below.
		bottomBarLeft = (LinearLayout) bottomBar.findViewById(R.id.haoyu);
		bottomBarCenter = (LinearLayout) bottomBar.findViewById(R.id.shouye);
		bottomBarRight = (LinearLayout) bottomBar.findViewById(R.id.pinlun);
		
		holder.collectIcon.setOnClickListener(new ImageClickListener(this,position));
		holder.contentLayout.setOnClickListener(new ShowOptionsClickListener(this,position));
		bottomBarLeft.setOnClickListener(new HideAfterDelayClickListener(this));
		
		LayoutUtils.setWidthByScreenOffset((Activity) context, holder.imageRow, 5, 1, -2);
		LayoutUtils.setWidthByScreenOffset((Activity) context, holder.actionRow, 5, 1, -2);
		LayoutUtils.setWidthByScreenOffset((Activity) context, holder.rootLayout, 5, 1, -10);
		LayoutUtils.setWidthByScreenOffset((Activity) context, holder.moreLayout, 5, 1, -8);
		
		holder.moreLayout.setOnClickListener(new WechatClickListener(new ItemActionTask(context,items.get(position),false)));
		holder.actionRow.setOnClickListener(new CollectClickListener(this,position));
		
		// For example, a zan of 12 is shown as "12赞".
		holder.likeCountView.setText(String.valueOf(items.get(position).getZan())+"赞");
		
		holder.fadeIcon = (ImageView) convertView.findViewById(R.id.dian);
		// isNotZanned is false when the "zan" table already has this item's id, which selects
		// dian1; otherwise dian is shown.
		if(!isNotZanned(position)){
			holder.fadeIcon.setBackgroundResource(R.drawable.dian1);
		}else{
			holder.fadeIcon.setBackgroundResource(R.drawable.dian);
		}
				
		holder.imageRow.setOnClickListener(new LikeClickListener(this,position));
		// A row in collectTable for this id selects c2 and no row selects c1; the cursor is closed
		// once it has been read.
		Cursor collectCursor = dbHelper.queryById("collectTable",
				items.get(position).getId());
		if (collectCursor.getCount() > 0) {
			holder.shareIcon.setBackgroundResource(R.drawable.c2);
		}else{
			holder.shareIcon.setBackgroundResource(R.drawable.c1);
		}
		if (collectCursor != null) {
			collectCursor.close();
		}
		holder.progressBar.setOnClickListener(new PlayButtonListener(context,items.get(position),holder.contentView,holder.popupLayout));		
		// keep the displayed duration within 0..999 seconds
		if (items.get(position).getStime() > 999) {
			items.get(position).setStime(999);
		}
		if (items.get(position).getStime() < 0) {
			items.get(position).setStime(0);
		}
		holder.contentView.setText(String.valueOf(items.get(position).getStime())+"s");
		// From here on the field points at MainActivity.bottomLayout, so the listener at the end
		// of getView and the lookups at the top of later calls use that bar.
		if(tabType == 2){
			bottomBar = MainActivity.bottomLayout;
		}
		if(tabType == 2 && channelId == 0){
			holder.avatarView.setVisibility(0);
			
			// Tags the avatar with its picture URL before the async load starts.
			holder.avatarView.setTag(items.get(position).getPic());
			
			imageLoader = new ImageLoader(context, 0);
			Drawable cachedImage = imageLoader.loadImageAsync(
					items.get(position).getPic(),
					new ResizeImageCallback(this));
			// On a cache miss the avatar keeps whatever drawable it already had, and the image
			// arrives later through ResizeImageCallback.
			if (cachedImage == null) {
				Log.e("------------", "kongkong");
			} else {
				holder.avatarView.setImageDrawable(cachedImage);
				
			}
			
			holder.popupLayout.setVisibility(8);		
		
			holder.commentView.setText(items.get(position).getText());
			holder.titleView.setVisibility(8);
			holder.shareView.setVisibility(0);
			holder.shareView.setText(items.get(position).getTime());
			tabViews = new LinearLayout[iconResIds.length - 1];
		}else{		
			// Three picture cases: pic "1" is the system icon and also renames the user, a pic of
			// 36 chars or fewer uses the default image, and a longer one goes through the file
			// cache.
			tabViews = new LinearLayout[iconResIds.length];
			// "1" marks a system message; short values have no own picture
			if (items.get(position).getPic().equals("1")) {
				holder.collectIcon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.system)));
				items.get(position).username = "方言chat";
			} else if (items.get(position).getPic().length() <= 36) {
				holder.collectIcon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.default_listview_item2)));
			} else {			
				// Replacing "/" with "_" does not change the length, and pic is longer than 36
				// here, so the check at 265 always passes. The cache file is Img plus the last 24
				// chars of the key plus .png.
				String fileKey = items.get(position).getPic().replaceAll(
						"/", "_");
				holder.collectIcon.setTag(items.get(position).getPic()
						+ position);
				if (fileKey.length() > 24) {
					String filename = AppState.getImageDir() + "/Img"
							+ fileKey.substring(fileKey.length() - 24, fileKey.length()) + ".png";
					File file = new File(filename);

					// drop empty cache files so the image is loaded again
					if (file.exists() && file.length() == 0){
						file.delete();
					}
					if (!file.exists()) {
						imageLoader = new ImageLoader(context, 0);
						// Until the async load finishes, a null result shows the default picture,
						// so a recycled row never shows the previous item's image.
						Drawable cachedImage = imageLoader.loadSizedImageAsync(
								items.get(position).getPic(), position,
								new SetImageCallback(this));
						if (cachedImage == null) {
							holder.collectIcon.setImageDrawable((context
									.getResources()
									.getDrawable(R.drawable.default_listview_item2)));
						} else {
							holder.collectIcon.setImageDrawable(cachedImage);
							
						}
					} else {
							// A cache hit is decoded straight from disk, with no loader involved.
							holder.collectIcon.setImageDrawable((Drawable
									.createFromPath(filename)));
					}
				}
			}
			String category = "";
			int value = 0;
			// A tag2 of 1 gives red and "Hot", 2 gives huang and "Vip", and any other value gives
			// touming with an empty label and a gray arrow.
			if (items.get(position).getTag2() == 1) {
				value = R.color.red;
				category = "Hot";		
			} else if (items.get(position).getTag2() == 2) {
				value = R.color.huang;
				category = "Vip";
			} else {
				value = R.color.touming;
			}
			holder.arrowIcon.setVisibility(0);
			if (items.get(position).getTag2() == 1
					|| items.get(position).getTag2() == 2) {
				holder.arrowIcon.setBackgroundResource(value);
			} else {
				holder.arrowIcon.setBackgroundResource(R.color.gray);
			}
			holder.triangleView.setVisibility(0);

			holder.triangleView.setcolor(context.getResources().getColor(value));
			// Takes the screen width, which is element 0 of getScreenSize.
			holder.triangleView.setright(ScreenUtil.getScreenSize((Activity) context)[0]);	
			holder.triangleView.setText(category);
			holder.triangleView.setTextColor(context.getResources().getColor(
					R.color.listviewitemclasstext));	
			holder.titleView.setPadding(0, 0, 50, 0);

			// title text: " category  " + "user:" + content, each part clickable
			StringBuffer sb = new StringBuffer();
			// insets ends up as the length of the category prefix " name  ", which is name length
			// + 3 and also the index where the user part starts. For a 2-char name such as 其他, the
			// prefix is 5 chars, so insets is 5.
			int insets = 0;
			if(items.get(position).getLid()-1==12){
				sb.append(" "+"其他"+"  ");
				insets = 5;
			}else{
				// getLid is 1-based: lid-1 indexes orderIndexes, and that value minus 1 indexes
				// regionNamesWithOther.
				sb.append(" "+AppState.regionNamesWithOther[AppState.orderIndexes[items.get(position).getLid()-1]-1]+"  ");
				insets = AppState.regionNamesWithOther[AppState.orderIndexes[items.get(position).getLid()-1]-1].length()+3;
			}
			int userEnd = 0;
			if(items.get(position).getPic().equals("1")){
				sb.append("方言chat:");
				// "方言chat:" is 7 chars, so the user span ends 7 past insets.
				userEnd = insets+7;
			}else{
				if(items.get(position).getUsername().equals("")){
					// An empty username is replaced with "暂无" inside the item itself, so the span
					// length below counts those 2 chars.
					items.get(position).setUsername("暂无");
				}				
				sb.append(items.get(position).getUsername()+":");		
				// The +1 counts the colon. With insets 5 and user "abc", userEnd is 9 and the text
				// starts at index 9.
				userEnd = insets+items.get(position).getUsername().length()+1;
			}				
			sb.append(items.get(position).getText());
			SpannableStringBuilder strbuilder = new SpannableStringBuilder(sb);
			// The codes 1, 2 and 3 mark the category, user and text parts given to each span.
			LinkSpan CategorySpan =new LinkSpan( this, 1 , position );
			LinkSpan UserSpan =new LinkSpan( this, 2 , position ); 
			LinkSpan InfoSpan =new LinkSpan( this, 3 , position );
			
			// The span ends at insets-1, so the trailing space after the category is left
			// uncovered.
			strbuilder.setSpan(CategorySpan, 0 ,  insets-1, 
			        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			strbuilder.setSpan(UserSpan, insets , userEnd,
			        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			strbuilder.setSpan(InfoSpan, userEnd , sb.length(),
			        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			// The category background uses the same orderIndexes lookup as the name, and this
			// lookup also runs for lid 13, whose label is 其他.
			strbuilder.setSpan(
					new BackgroundColorSpan(
							context.getResources().getColor(AppState.regionColorIds[AppState.orderIndexes[items.get(position).getLid()-1]-1])), 
					0, 
					insets-1,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			);
			strbuilder.setSpan(
					new ForegroundColorSpan(
							context.getResources().getColor(R.color.listviewitemclasstext)), 
					0, 
					insets-1,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			);
			strbuilder.setSpan(
					new ForegroundColorSpan(
							context.getResources().getColor(R.color.listviewmainpagetext)), 
					insets, 
					userEnd,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			);

			// Any exception from setText is swallowed, which leaves the title with its previous
			// text.
			try {
                holder.titleView.setText(strbuilder);
            } catch (Exception spane) {
            }             
			// LinkMovementMethod is what routes touches on the title to its clickable spans.
			holder.titleView.setMovementMethod(LinkMovementMethod .getInstance());
			
			holder.avatarView.setVisibility(8);
			holder.popupLayout.setVisibility(0);
			holder.commentView.setVisibility(8);
			holder.shareView.setVisibility(8);
			
		}
		
		
		// The listener is set again on every getView, and it goes on whichever bar the field
		// points to right now.
		bottomBar.setOnClickListener(new HideOverlayClickListener(this));
		holder.rootLayout.setOnClickListener(new OpenDetailClickListener(this,position));
		convertView.setOnClickListener(new OpenDetailClickListener(this,position));
		// Only the row whose id matches AppState.lastPlayedId keeps its progress state; every
		// other row, recycled ones included, is reset.
		if(items.get(position).getId()!=AppState.lastPlayedId){
			holder.progressBar.setBackgroundResource(R.drawable.senddian1);
			holder.progressBar.reset();

		}
		return convertView;
	}
	
	/**
	 * Expects obj to hold {"result":{"0":{"zan":n}}}. If parsing fails, the text, the item and the
	 * count table stay as they were, but the item is still inserted into "zan" and the reward
	 * check still runs.
	 */
	void applyZanResult(int position, TextView txtView, JSONObject obj) {
		String newvalue = "";
		int zan = 0;
		try {
			JSONObject items1 = obj.getJSONObject("result");
			JSONObject item1 = items1.getJSONObject("0");
			zan = item1.getInt("zan");
			newvalue = String.valueOf(zan) + "赞";
			txtView.setText(newvalue);
			items.get(position).setZan(zan);
			// The avatar layout stores counts in "toutiao"; other layouts use a per-channel table,
			// for example channelId 3 writes to messageTable3.
			if(tabType == 2 && channelId == 0){
				dbHelper
				.updateZan("toutiao", items.get(position).getId(),
						zan);
			}else{
				dbHelper
						.updateZan("messageTable" + channelId, items.get(position)
								.getId(), zan);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dbHelper.insert("zan", items.get(position));
		// one-time reward of 5 points for the first zan
		if (!PrefUtils.isTaskDone(context) && AppState.selectedIndex == 4) {
			AppState.retryCount = AppState.retryCount + 5;
			PrefUtils.setTaskDone(context, true);
			Fragment5.jifenText.setText(String
					.valueOf(AppState.retryCount));
			MainActivity.jifenText.setText(String
					.valueOf(AppState.retryCount));
			PrefUtils.saveScore(context, AppState.retryCount);
			ApiClient.getDailyTask(AppState.selectedIndex, new ZanCallback(this));

		}
	}
	
	/**
	 * Returns true only when the "zan" table has no row with this item's id.
	 */
	boolean isNotZanned(int position) {
		boolean exec = false;
		Cursor collectCursor = dbHelper.queryById("zan", items.get(position).getId());
		if (collectCursor.getCount() == 0) {
			exec = true;
		}
		if (collectCursor != null) {
			collectCursor.close();
		}
		return exec;
	}	
}
