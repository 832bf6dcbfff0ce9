/*
 * Shows one feed item handed in through the intent and lets the user comment on it. onCreate fills
 * the header, tag ribbon, avatar, voice player, text and like count. It then builds the 84-entry
 * emoji table and pager, wires the listeners and asks the server for the first comment page. Most
 * behaviour lives in listener, handler and callback classes built with this activity; they work on
 * its package-visible fields, so the field names and types are a shared contract. A "headline"
 * item (page extra 2 with category 0) changes the header image, the tab count, the lx request flag
 * and the table that stores like counts. Comment text goes through replacePlaceholders before
 * sendComment posts it, and the sound file is attached when hasVoice is set.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.listener.EmojiClickListener;
import com.sollero.local.adapter.PinglunAdapter;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.myview.MyjiazaiScrollView;
import com.sollero.local.myview.RoundProgressBar;
import com.sollero.local.myview.SanjiaoView;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ImageLoader;
import com.sollero.local.util.ItemActionTask;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.WechatClickListener;
import com.sollero.local.util.MyApplication;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.ScreenUtil;
import com.sollero.local.util.PlayButtonListener;
import com.sollero.local.wxapi.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EmojiClickListener so the emoji grid can report a tapped cell through onEmojiClick.
 */
public class XiufangyanActivity extends Activity implements EmojiClickListener,
		Serializable {

	DatabaseHelper zanDatabase;
	LinearLayout backLayout;
	TextView categoryText, subjectText, titleText;
	TextView timeText, likeText, contentText, contentBodyText, distanceText,
			cityText, durationText, likeCountText;
	TextView recordTimeText, commentCountText;
	ImageView menuButton, avatarImage, commentIcon;
	RelativeLayout tagLayout;
	/**
	 * Holds the item from the "LocalismMessage" extra; onCreate and showLikeCount change it in
	 * place (username, stime, zan), so anything that reads it later sees those values.
	 */
	FeedItem localMessage, tempMessage = null;
	ImageView topicImage, labelImage;
	LinearLayout moreOptionsLayout, likeLayout, collectLayout,
			commentLayout;
	SanjiaoView triangleView;
	long lastClickTime = 0;
	ImageLoader imageLoader;
	RelativeLayout contentLayout;
	RoundProgressBar voiceProgress;
	LinearLayout replyLayout, inputPanel;
	ImageView emojiButton, likeIcon, keyboardButton;
	Button sendButton;
	Button voiceButton;
	EditText commentEdit;
	long soundSize, lastPlayTime;
	MediaRecorder voiceRecorder = null;
	String soundPath;
	File soundFile;
	boolean isSending = false;
	int recordState = 0;
	boolean hasVoice = false;
	RelativeLayout rootLayout;
	MyjiazaiScrollView scrollView;
	ListView commentList;
	PinglunAdapter commentAdapter;
	/**
	 * Strings that stand in, in list order, for the placeholder characters left by inline emoji
	 * images; replacePlaceholders reads it by index.
	 */
	List placeholderValues;
	ArrayList commentItems = null;
	int category = 0, totalCount = 0;
	public int shareRowTop = 0, shareRowBottom = 0;

	int[] tabIcons = { R.drawable.pinglun_emojiselectl,
			R.drawable.pinglun_weixinm, R.drawable.pinglun_qqm,
			R.drawable.pinglun_sinawbm, R.drawable.pinglun_pyqm, };
	/**
	 * Sized from tabIcons (5 entries); onCreate replaces it with 4 slots for a headline item and 5
	 * otherwise.
	 */
	LinearLayout[] tabButtons = new LinearLayout[tabIcons.length];
	String[] shareChannels = { "TencentWeibo", "QQ", "",
			"SinaWeibo", "", };
	PopupWindow emojiPopup;
	LinearLayout shareLayout, shareTabsLayout;
	LinearLayout shareOverlay, shareBar, shareRow;
	Animation showAnimation, hideAnimation;
	boolean isKeyboardShowing;
	View emojiPanelView;
	ViewPager emojiPager;
	LinearLayout dotsLayout, indicatorLayout;
	int pageType = 0;
	Bitmap[] emojiBitmaps;
	int emojiCount = 84;// 表情数量
	int currentEmojiPage = 0;
	/**
	 * A page holds 27 emojis, and grid index 27 acts as delete. The popup is built with
	 * panelHeight 230; setPanelHeight later changes only this field and the input panel.
	 */
	int previousEmojiPage = 0, emojisPerPage = 27, panelHeight = 230;
	int lastKeyboardHeight = 0;
	ArrayList emojiNames;
	/**
	 * The 84 labels share indexes with emojiNames and emojiBitmaps, so global index 0 is resource
	 * "a001" with label "[嘻嘻]".
	 */
	String[] emojiLabels = { "[嘻嘻]", "[哈哈]", "[喜欢]", "[晕]", "[泪]", "[馋嘴]",
			"[抓狂]", "[哼]", "[可爱]", "[怒]", "[汗]", "[微笑]", "[睡觉]", "[钱]",
			"[偷笑]", "[酷]", "[衰]", "[吃惊]", "[怒骂]", "[鄙视]", "[挖鼻屎]", "[色]",
			"[鼓掌]", "[悲伤]", "[思考]", "[生病]", "[亲亲]", "[抱抱]", "[白眼]",
			"[右哼哼]", "[左哼哼]", "[嘘]", "[委屈]", "[哈欠]", "[敲打]", "[疑问]", "[挤眼]",
			"[害羞]", "[快哭了]", "[拜拜]", "[黑线]", "[强]", "[弱]", "[给力]", "[浮云]",
			"[围观]", "[威武]", "[相机]", "[汽车]", "[飞机]", "[爱心]", "[奥特曼]", "[兔子]",
			"[熊猫]", "[不要]", "[ok]", "[赞]", "[勾引]", "[耶]", "[爱你]", "[拳头]", "[差劲]",
			"[握手]", "[玫瑰]", "[心]", "[伤心]", "[猪头]", "[咖啡]", "[麦克风]", "[月亮]",
			"[太阳]", "[啤酒]", "[萌]", "[礼物]", "[互粉]", "[钟]", "[自行车]", "[蛋糕]",
			"[围巾]", "[手套]", "[雪花]", "[雪人]", "[帽子]", "[树叶]" };
	/**
	 * One indicator dot per emoji page: (84 - 1) / 27 + 1 = 3 + 1 = 4, matching pages of 27, 27,
	 * 27 and 3.
	 */
	View[] pageDotsArray = new View[(emojiCount - 1) / emojisPerPage + 1];
	String selectedEmojiText = "";
	int selectedIndex = 0;
	/**
	 * commentPage starts at 1 and is sent as the page parameter by loadComments.
	 */
	int pageNumber = 1, commentPage = 1, scrollY = 0;
	boolean canLoadMore = false;

	/**
	 * Each handler and the timer task keeps this activity so it can reach the activity's views and
	 * state.
	 */
	Handler shareTabsHideHandler = new ShareTabsHideHandler(this);
	Handler commentHandler = new CommentHandler(this);

	Runnable recordTimerTask = new RecordTimerTask(this);

	Handler voiceHandler = new VoiceHandler(this);
	Handler uploadHandler = new UploadHandler(this);
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the local store "SOLLERO01"; it holds the "zan" table checked by isNotZanned and
		// the per-category tables updated by showLikeCount.
		zanDatabase = new DatabaseHelper(this, "SOLLERO01", null,
				DatabaseHelper.VERSION);
		setContentView(R.layout.activity_news);
		placeholderValues = new ArrayList();
		app = (MyApplication) XiufangyanActivity.this.getApplication();

		// The extra must be present, because the item is dereferenced right below and a missing
		// extra fails with a NullPointerException.
		localMessage = (FeedItem) this.getIntent().getSerializableExtra(
				"LocalismMessage");
		// Missing extras default to category 1, count 0 and page type 0, which gives the
		// non-headline layout.
		category = this.getIntent().getIntExtra("fenlei", 1);
		totalCount = this.getIntent().getIntExtra("count", 0);
		pageType = getIntent().getIntExtra("page", 0);

		avatarImage = (ImageView) findViewById(R.id.user_img4);

		commentIcon = (ImageView) findViewById(R.id.Xiufangyan_pinglun_image);
		menuButton = (ImageView) findViewById(R.id.bt_duos);
		commentCountText = (TextView) findViewById(R.id.tv_commentnum);

		scrollView = (MyjiazaiScrollView) this.findViewById(R.id.scroll_view);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		scrollView.setScrollViewListener(new ScrollListener(this));
		// A zero comment count hides the counter instead of showing "0".
		if (localMessage.getPinglun() != 0) {
			commentCountText.setText(String.valueOf(localMessage.getPinglun()));
		} else {
			commentCountText.setVisibility(View.GONE);
		}

		tagLayout = (RelativeLayout) this.findViewById(R.id.tags);
		topicImage = (ImageView) this.findViewById(R.id.news_img);
		Log.i("---fenlei--------", String.valueOf(category) + "---");

		// For a headline item, shows the picture from getPic, hides the tag ribbon and uses one
		// share tab fewer.
		if (pageType == 2 && category == 0) {
			topicImage.setVisibility(View.VISIBLE);
			imageLoader = new ImageLoader(this, 0);
			Drawable image = imageLoader.loadImageAsync(localMessage.getPic(),
					new ImageCallback(this));
			// Only an image that is available at once is set here; a null result leaves the view
			// empty at this point.
			if (image == null) {
				Log.i("------------", "kongkong");
			} else {
				topicImage.setImageDrawable(image);
			}
			tagLayout.setVisibility(View.GONE);
			tabButtons = new LinearLayout[tabIcons.length - 1];
		} else {
			topicImage.setVisibility(View.GONE);
			tagLayout.setVisibility(View.VISIBLE);
			triangleView = (SanjiaoView) this.findViewById(R.id.triang_image);
			labelImage = (ImageView) this.findViewById(R.id.im_hot);
			triangleView.setVisibility(View.VISIBLE);
			labelImage.setVisibility(View.VISIBLE);

			// The ribbon colour and text come from tag2: 1 gives orange "Hot", 2 gives purple
			// "Vip", and any other value gives blue with no text.
			int tagImage = R.color.blue; // 默认无标签背景颜色
			String text = "";
			if (localMessage.getTag2() == 1) {
				tagImage = R.color.hot_orange;
				text = "Hot";
			} else if (localMessage.getTag2() == 2) {
				tagImage = R.color.vip_purple;
				text = "Vip";
			}
			labelImage.setBackgroundResource(tagImage);
			triangleView.setVisibility(View.VISIBLE);
			triangleView.setcolor(getResources().getColor(tagImage));
			// Passes the screen width (element 0 of getScreenSize) to the triangle as its right
			// edge.
			triangleView.setright(ScreenUtil.getScreenSize(this)[0]);
			triangleView.setText(text);
			triangleView.setTextColor(getResources().getColor(R.color.white));
			// The pic value "1" marks the station's own account: it gets a fixed avatar, and the
			// username is overwritten before the title reads it.
			if (localMessage.getPic().equals("1")) {
				avatarImage.setBackgroundResource(R.drawable.user_xf);
				localMessage.setUsername("乡音小站");
			} else {
				// Pic values of 24 characters or fewer get the default head picture.
				if (localMessage.getPic().length() <= 24) {
					avatarImage.setImageDrawable(getResources().getDrawable(
							R.drawable.head_user));
				} else {
					// The cache path keeps the last 24 characters after slashes become
					// underscores; e.g. a 30-character name keeps characters 6 to 29, giving
					// getImageDir() + "/Img" + those 24 + ".png".
					String filename = localMessage.getPic().replaceAll("/", "_");
					if (filename.length() > 24) {
						String imagePath = AppState.getImageDir() + "/Img"
								+ filename.substring(filename.length() - 24, filename.length())
								+ ".png";
						File imageFile = new File(imagePath);
						// 删除空的缓存文件，以便重新下载
						if (imageFile.exists()) {
							if (imageFile.length() == 0) {
								imageFile.delete();
							}
						}
						if (imageFile.exists()) {
							Drawable image = Drawable.createFromPath(imagePath);
							avatarImage.setImageDrawable(image);
						} else {
							imageLoader = new ImageLoader(this,
									0);
							Drawable image = imageLoader.loadSizedImageAsync(
									localMessage.getPic(), 0,
									new AvatarImageCallback(this));
							// The default head is shown while the loader has no picture to return.
							if (image == null) {
								avatarImage
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.head_user));
							} else {
								avatarImage.setImageDrawable(image);
							}
						}
					}
				}
			}
			tabButtons = new LinearLayout[tabIcons.length];
		}

		avatarImage.setOnClickListener(new AvatarClickListener(this));

		likeLayout = (LinearLayout) findViewById(R.id.share_wechat);
		collectLayout = (LinearLayout) findViewById(R.id.share_qq);
		commentLayout = (LinearLayout) findViewById(R.id.share_sina);
		moreOptionsLayout = (LinearLayout) findViewById(R.id.other);

		LayoutUtils.setWidthByScreenOffset(XiufangyanActivity.this, likeLayout, 5, 1, -2);
		LayoutUtils.setWidthByScreenOffset(XiufangyanActivity.this, collectLayout, 5, 1, -2);
		LayoutUtils.setWidthByScreenOffset(XiufangyanActivity.this, commentLayout, 5, 1, -10);
		LayoutUtils.setWidthByScreenOffset(XiufangyanActivity.this, moreOptionsLayout, 5, 1, -8);

		ItemActionTask r = new ItemActionTask(XiufangyanActivity.this,
				localMessage, false);
		moreOptionsLayout.setOnClickListener(new WechatClickListener(
				Objects.requireNonNull(r)));

		categoryText = (TextView) findViewById(R.id.type);
		// The post's region, as the feed row shows it: lid is 1-based; an item read without its
		// region (0: a liked message) keeps the layout's label.
		if (localMessage.getLid() > 0) {
		categoryText.setText(AppState.cityNames[localMessage.getLid() - 1]);
		// orderIndexes is read at lid - 1 and its value is 1-based too, hence the second - 1; e.g.
		// lid 3 reads cityNames[2] and regionColorIds[orderIndexes[2] - 1].
		int bgColor = AppState.regionColorIds[AppState.orderIndexes[localMessage
				.getLid() - 1] - 1];
		categoryText.setBackgroundResource(bgColor);
		}
		subjectText = (TextView) findViewById(R.id.title);
		subjectText.setText(localMessage.getUsername());

		likeText = (TextView) findViewById(R.id.tv_likenum);

		timeText = (TextView) findViewById(R.id.tv_time);
		distanceText = (TextView) findViewById(R.id.tv_louceng);
		cityText = (TextView) findViewById(R.id.tv_city);

		voiceProgress = (RoundProgressBar) findViewById(R.id.voice_progress);
		durationText = (TextView) findViewById(R.id.voice_time);
		// Durations above 999 s are capped on the item itself, so the label shows at most "999s"
		// and later readers of the item see the capped value.
		if (localMessage.getStime() > 999) {
			localMessage.setStime(999);
		}
		durationText.setText(String.valueOf(localMessage.getStime()) + "s");

		replyLayout = (LinearLayout) findViewById(R.id.linear_luzhi);

		contentBodyText = (TextView) findViewById(R.id.news_content);
		contentBodyText.setText(localMessage.getText());
		backLayout = (LinearLayout) findViewById(R.id.bt_channellist);
		backLayout.setOnClickListener(new BackClickListener(this));
		contentText = (TextView) findViewById(R.id.tv_xiangqin);
		titleText = (TextView) findViewById(R.id.title_main);

		// Category 0 titles the page "头条" and gives the play listener no reply layout; other
		// categories use "秀方言" and pass replyLayout.
		if (category == 0) {
			titleText.setText("头条");
			voiceProgress.setOnClickListener(new PlayButtonListener(this,
					localMessage, durationText, null));
		} else {
			titleText.setText("秀方言");
			voiceProgress.setOnClickListener(new PlayButtonListener(this,
					localMessage, durationText, replyLayout));
		}
		contentLayout = (RelativeLayout) this.findViewById(R.id.talk_layout);

		recordTimeText = (TextView) this.findViewById(R.id.tv_address);

		keyboardButton = (ImageView) findViewById(R.id.keyboard_button);
		voiceButton = (Button) findViewById(R.id.say);
		commentEdit = (EditText) findViewById(R.id.edit_comment);
		sendButton = (Button) findViewById(R.id.send_button);
		shareLayout = (LinearLayout) findViewById(R.id.face);
		voiceButton
				.setOnTouchListener(new VoiceTouchListener(
						XiufangyanActivity.this));
		commentList = (ListView) findViewById(R.id.pinglun_conment);

		commentItems = new ArrayList();

		inputPanel = (LinearLayout) findViewById(R.id.reply_layout);
		// The emoji panel is inflated without a parent and hosted in a non-focusable popup, sized
		// by the panelHeight value at this point (230).
		emojiPanelView = getLayoutInflater().inflate(R.layout.face_profile,
				null);
		emojiButton = (ImageView) findViewById(R.id.facess);
		emojiPopup = new PopupWindow(emojiPanelView, LinearLayout.LayoutParams.MATCH_PARENT,
				panelHeight, false);

		emojiNames = new ArrayList();
		emojiBitmaps = new Bitmap[emojiCount];
		// Resource names are zero-padded to three digits: i = 0 gives "a001", i = 8 gives "a009",
		// i = 9 gives "a010" and i = 83 gives "a084". Names and bitmaps share indexes.
		for (int i = 0; i < emojiBitmaps.length; i++) {
			if (i < 9) {
				emojiBitmaps[i] = loadEmojiBitmap("a00" + (i + 1));
				emojiNames.add("a00" + (i + 1));
			} else {
				emojiBitmaps[i] = loadEmojiBitmap("a0" + (i + 1));
				emojiNames.add("a0" + (i + 1));
			}
		}

		// The adapter gets the same commentItems list and emoji tables this activity keeps, plus
		// the like database.
		commentAdapter = new PinglunAdapter(XiufangyanActivity.this,
				commentItems, emojiBitmaps, emojiNames, commentList,
				zanDatabase);
		commentList.setAdapter(commentAdapter);
		ListViewUtil.fitHeightToContent(commentList);

		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		sendButton.setOnClickListener(new SendClickListener(this));
		keyboardButton.setOnClickListener(new KeyboardClickListener(this));
		contentText.setText(localMessage.getText());

		rootLayout = (RelativeLayout) this
				.findViewById(R.id.root_activity_news);
		// Slot 6 of the shared AppState.viewSlots is set to this root view; when
		// AppState.isLoading is true the night background is used, otherwise white.
		AppState.viewSlots[6] = rootLayout;
		if (AppState.isLoading) {
			rootLayout.setBackgroundResource(R.color.main_bg_night);

		} else {
			rootLayout.setBackgroundResource(R.color.white);
		}

		loadComments();

		showAnimation = AnimationUtils.loadAnimation(this, R.anim.show_anim);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_anim);
		// Fill-after keeps each view at its animation's end state instead of snapping back.
		showAnimation.setFillAfter(true);
		hideAnimation.setFillAfter(true);

		shareTabsLayout = (LinearLayout) findViewById(R.id.comment_tabs);
		shareOverlay = (LinearLayout) shareTabsLayout
				.findViewById(R.id.emojis_button);
		shareBar = (LinearLayout) shareTabsLayout
				.findViewById(R.id.weixin_button);
		shareRow = (LinearLayout) shareTabsLayout
				.findViewById(R.id.qq_button);
		shareTabsLayout.setOnClickListener(new ShareTabsClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		shareOverlay.setOnClickListener(new ShareOverlayClickListener(XiufangyanActivity.this));
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));

		likeCountText = (TextView) findViewById(R.id.tv_likenum);
		likeCountText.setText(localMessage.getZan() + "赞");

		likeLayout
				.setOnClickListener(new LikeClickListener(XiufangyanActivity.this));
		collectLayout.setOnClickListener(new CollectClickListener(XiufangyanActivity.this));
		commentLayout.setOnClickListener(new CommentClickListener(XiufangyanActivity.this));

		// Passes the top bar height dimension in pixels; setPanelHeight ignores it when it is 100
		// px or less.
		setPanelHeight((int) getResources().getDimension(
				R.dimen.top_bar_height));

		rootLayout.setOnClickListener(new RootClickListener(this));
		emojiButton.setOnClickListener(new EmojiButtonListener(this));
		emojiPager = (ViewPager) emojiPanelView
				.findViewById(R.id.face_pager_pager);
		indicatorLayout = (LinearLayout) emojiPanelView
				.findViewById(R.id.face_indicator_indicator_layout);
		// Indicator dots are 5 dp square with 5 px margins.
		int lenght = DensityUtil.dpToPx(XiufangyanActivity.this, 5);
		dotParams = new LinearLayout.LayoutParams(lenght, lenght);
		dotParams.setMargins(5, 5, 5, 5);
		for (int i = 0; i < (emojiCount - 1) / emojisPerPage + 1; i++) {
			pageDotsArray[i] = LayoutInflater.from(XiufangyanActivity.this)
					.inflate(R.layout.indic_item, null);
			pageDotsArray[i]
					.setBackgroundResource(R.drawable.ic_indicator_emotion_normal);
			// The dot whose index equals totalCount (the "count" extra) starts focused. With the
			// default 0 that is the first dot, and a count of 4 or more focuses none.
			if (i == totalCount) {
				pageDotsArray[i]
						.setBackgroundResource(R.drawable.ic_indicator_emotion_focused);
			}
			pageDotsArray[i].setLayoutParams(dotParams);
			indicatorLayout.addView(pageDotsArray[i]);
		}
		emojiPager.setAdapter(new EmojiPagerAdapter(XiufangyanActivity.this));
		emojiPopup.setOnDismissListener(new PopupDismissListener(XiufangyanActivity.this));

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

		commentEdit.setOnTouchListener(new InputTouchListener(this));

		emojiPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	LinearLayout.LayoutParams dotParams;

	/**
	 * Posts a comment on this item through ApiClient.postComment; turnBackFace receives the
	 * server's reply.
	 */
	void sendComment(int sendType, JsonHttpResponseHandler turnBackFace) {
		RequestParams rp = new RequestParams();
		// Picks the account slot from the binding id: odd ids map to 1, and even ids, including 0,
		// map to 2; e.g. id 3 gives (3 + 1) % 2 + 1 = 1.
		rp.put("wid", PrefUtils.getWeiboName(XiufangyanActivity.this,
				(PrefUtils.getBindingId(XiufangyanActivity.this) + 1) % 2 + 1));
		// Sends the trimmed text with emoji placeholders replaced by their bracket labels.
		rp.put("text", replacePlaceholders(commentEdit.getText().toString().trim()));
		rp.put("zid", String.valueOf(localMessage.getId()));
		// The device id is sent only when the telephony manager and its id are both present.
		if (AppState.telephonyManager != null && AppState.telephonyManager.getDeviceId() != null) {
			rp.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		// Duration is AppState.mediaPlayer's millisecond length as seconds plus 1 (2500 ms gives
		// 3). Size is kilobytes plus 1 (2048 bytes gives 3). If the file is missing, the error is
		// logged and the request goes out without the sound part.
		if (hasVoice) {
			rp.put("stime", String.valueOf(AppState.mediaPlayer
					.getDuration() / 1000 + 1));
			rp.put("ssize", String.valueOf(soundFile.length() / 1024 + 1));
			try {
				rp.put("sound", soundFile);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}
		rp.put("lid", String.valueOf(PrefUtils.getRegionId(XiufangyanActivity.this)));
		// lx is 1 for a headline item and 0 otherwise, the same rule loadComments uses.
		if (pageType == 2 && category == 0) {
			rp.put("lx", String.valueOf(1));
		} else {
			rp.put("lx", String.valueOf(0));
		}
		ApiClient.postComment(rp, turnBackFace);
	}

	// 设置表情
	private Bitmap loadEmojiBitmap(String emojiName) {
		// Looks up the drawable by name in package "com.sollero.local"; getIdentifier returns 0
		// for a name it does not find.
		int id = getResources().getIdentifier(emojiName, "drawable",
				"com.sollero.local");
		return BitmapFactory.decodeResource(getResources(), id);
	}

	void setPanelHeight(int height) {
		// Heights of 100 px or less are ignored. A larger height updates panelHeight and the input
		// panel, but the popup already built keeps the size it was given.
		if (height > 100) {
			panelHeight = height;
			// 重新设置高度
			LinearLayout.LayoutParams inputPanelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, panelHeight);
			inputPanel.setLayoutParams(inputPanelParams);
		}
	}

	// 把表情占位符依次替换为表情文字
	String replacePlaceholders(String src) {
		for (int i = 0; i < placeholderValues.size(); i++) {
			if (src.indexOf("\ufffc") > -1) {
				src = src.replaceFirst("\ufffc", (String) placeholderValues.get(i));
			}
		}
		Log.i("-----------", src);
		return src;
	}

	@Override
	public void onEmojiClick(int index) {
		// Cells 0 to 26 insert the emoji at global index currentEmojiPage * 27 + index and record
		// its cell and label; e.g. page 1 cell 4 gives index 31 and name "a032". Any higher index
		// acts as backspace.
		if (index < 27) {
			selectedIndex = index;
			insertEmoji((String) emojiNames.get(currentEmojiPage * 27
					+ index), currentEmojiPage * 27 + index);
			selectedEmojiText = emojiLabels[currentEmojiPage * 27 + index];
		} else {
			// 模拟删除键
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
			// Only a key-down DEL is dispatched, and the edit box handles it like the keyboard's
			// backspace.
			commentEdit.dispatchKeyEvent(event);
		}
	}

	// 赞成功后请求
	void showLikeCount(int position, TextView tv_likenum, JSONObject backJson) {
		try {
			// Reads result -> "0" -> zan. The count is shown, stored on the item, and written to
			// "toutiao" for a headline item or "messageTable" + category otherwise.
			tv_likenum.setText(String.valueOf(backJson.getJSONObject("result")
					.getJSONObject("0").getInt("zan")) + "赞");
			localMessage.zan = backJson.getJSONObject("result")
					.getJSONObject("0").getInt("zan");
			if (pageType == 2 && category == 0) {
				zanDatabase.updateZan("toutiao", localMessage.getId(),
						localMessage.zan);
			} else {
				zanDatabase.updateZan("messageTable" + category,
						localMessage.getId(), localMessage.zan);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even when parsing failed, so the item is recorded in "zan" and isNotZanned then
		// returns false for it.
		zanDatabase.insert("zan", localMessage);
		// When the task flag is unset and AppState.selectedIndex is 4, adds 5 to
		// AppState.retryCount and marks the task done. It then refreshes both score labels and the
		// saved score and reports the task to the server.
		if (!PrefUtils.isTaskDone(this)) {
			if (AppState.selectedIndex == 4) {
				AppState.retryCount = AppState.retryCount + 5;
				PrefUtils.setTaskDone(this, true);
				Fragment5.jifenText.setText(String
						.valueOf(AppState.retryCount));
				MainActivity.jifenText.setText(String
						.valueOf(AppState.retryCount));
				PrefUtils.saveScore(this, AppState.retryCount);
				ApiClient.getDailyTask(AppState.selectedIndex,
						new LikeCallback(this));
			}
		}
	}

	/**
	 * Builds an img tag whose src is the emoji name; EmojiImageGetter, given the global index,
	 * supplies the drawable, and the span is inserted at the selection start.
	 */
	void insertEmoji(String faceIndex, int lastIndex) {
		EmojiImageGetter imageGetter = new EmojiImageGetter(
				XiufangyanActivity.this, lastIndex);
		Spanned spanned = Html.fromHtml("<img src ='" + faceIndex + "'/>",
				imageGetter, null);
		int index = commentEdit.getSelectionStart();
		Editable editable = commentEdit.getText();
		editable.insert(index, spanned);
	}

	// 是否点赞过
	boolean isNotZanned() {
		Cursor wantObject = zanDatabase.queryById("zan",
				localMessage.getId());
		int dadada = wantObject.getCount();
		wantObject.close();
		// Closes the cursor before returning; the result is true only when the "zan" table has no
		// row for this item's id.
		if (dadada == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Requests page commentPage of this item's comments with the same lx rule as sendComment;
	 * CommentCallback handles the reply.
	 */
	void loadComments() {

		RequestParams rp = new RequestParams();
		rp.put("zid", String.valueOf(localMessage.getId()));
		rp.put("page", String.valueOf(commentPage));
		if (pageType == 2 && category == 0) {
			rp.put("lx", String.valueOf(1));
		} else {
			rp.put("lx", String.valueOf(0));
		}
		ApiClient.postComment(rp, new CommentCallback(this));

	}


	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng analytics can time this screen's sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
