/*
 * Binds FeedItem comments to my_pinglunitem rows, building each row's text as one spannable with a
 * colored region tag, a clickable user name and inline emoji images. Click, touch and image-load
 * helpers are created anew in each getView and get the adapter itself, reading its package-private
 * fields such as context, items, horizontalscrollview and downX/upX. The view fields are
 * overwritten on every getView call, so they hold the views of the row bound last. Whether an item
 * is liked is looked up in the local "zan" table through db.
 */
package com.sollero.local.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.myview.RoundProgressBar;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ImageLoader;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.PlayButtonListener;

import java.io.File;
import java.util.ArrayList;

public class PinglunAdapter extends BaseAdapter {
    Context context;
    ArrayList<FeedItem> items;
    /**
     * Image sources parallel to emotionsList: entry i is the picture used for emotionsList[i].
     */
    ArrayList emojiUrls;
    DatabaseHelper db;
    Bitmap[] anImg;
    RoundProgressBar playBar;
    ListView listView;
    HorizontalScrollView horizontalscrollview;
    ImageLoader imageLoader;
    /**
     * These view fields are reassigned on each getView call and refer to the last row bound, not
     * to any fixed position.
     */
    TextView stime,rewardcount,text,replybtn;
    ImageView pic;
    LinearLayout anUser,areaLayout,hibgimg;
    RelativeLayout voicelayout;
    
    // 判断是否已经赞过
    boolean isNotLiked(int currentIndex) {
        // Any row in the zan table with this item's id counts as liked; the cursor is closed
        // before the result is returned.
        Cursor c = db.queryById("zan", items.get(currentIndex).getId());
        boolean notLiked = c.getCount() == 0;
        if (c != null)
            c.close();
        return notLiked;
    }

    /**
     * items must hold FeedItem objects and usures strings; context must be an Activity, since
     * getView casts it for LayoutUtils.
     */
    public PinglunAdapter(Context context, ArrayList items,Bitmap[] imgs,ArrayList usures, ListView lv,DatabaseHelper db) {
        this.context = context;
        this.items = items;
        this.anImg=imgs;
        this.emojiUrls=usures;
        this.listView=lv;
        this.db=db;
    }

	/**
	 * Emoticon codes searched for in comment text; each code's position is the index into
	 * emojiUrls and the number given to HtmlImageGetter.
	 */
	String[] emotionsList={"[嘻嘻]", "[哈哈]", "[喜欢]", "[晕]", "[泪]", "[馋嘴]", "[抓狂]", "[哼]",  
	            "[可爱]", "[怒]", "[汗]", "[微笑]",  "[睡觉]",  "[钱]",  "[偷笑]",  "[酷]",  "[衰]",  "[吃惊]",  
	                    "[怒骂]",  "[鄙视]",  "[挖鼻屎]",  "[色]", "[鼓掌]",  "[悲伤]", "[思考]",  "[生病]" ,  
	                    "[亲亲]",  "[抱抱]",  "[白眼]",  "[右哼哼]", "[左哼哼]",  "[嘘]",   "[委屈]",  "[哈欠]", "[敲打]",  
	                    "[疑问]", "[挤眼]", "[害羞]",  "[快哭了]",  "[拜拜]",   "[黑线]",  "[强]", "[弱]",  "[给力]",  "[浮云]", "[围观]",  "[威武]",  
	                    "[相机]",  "[汽车]",  "[飞机]", "[爱心]",  "[奥特曼]", "[兔子]",  "[熊猫]", "[不要]",  "[ok]",  "[赞]",  "[勾引]", "[耶]",  "[爱你]",  "[拳头]",  
	                    "[差劲]",  "[握手]",  "[玫瑰]", "[心]",  "[伤心]",  "[猪头]",  "[咖啡]",  "[麦克风]",  "[月亮]",  
	                    "[太阳]",  "[啤酒]",  "[萌]",  "[礼物]",  "[互粉]",  "[钟]",  "[自行车]",   "[蛋糕]",  
	                    "[围巾]",  "[手套]",  "[雪花]",  "[雪人]",  "[帽子]",  "[树叶]"};
	/**
	 * X positions written by PinglunTouchListener at touch down and up, compared there to choose a
	 * scroll direction.
	 */
	float downX=0,upX=0;

    public int getCount() {
        return items.size();
    }

    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: only a null convertView is inflated, so every setting below has to be
        // applied again for each position.
        if (convertView == null) {
            LayoutInflater mInflater=LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.my_pinglunitem, null);
        }
        horizontalscrollview=(HorizontalScrollView)convertView.findViewById(R.id.horizontalscrollview);
        anUser=(LinearLayout)convertView.findViewById(R.id.pinglunuser);
        LayoutUtils.setWidthByScreen((Activity) context, anUser, 1, 1);
        pic=(ImageView)convertView.findViewById(R.id.anhead);
        areaLayout=(LinearLayout)convertView.findViewById(R.id.pinjiarea);
        playBar=(RoundProgressBar)convertView.findViewById(R.id.soundSeek);
        rewardcount=(TextView)convertView.findViewById(R.id.rewardcount);
        // A new PlayButtonListener per bind carries this position's item together with its
        // rewardcount and areaLayout views.
        playBar.setOnClickListener(new PlayButtonListener(context, items.get(position),rewardcount,areaLayout));
        hibgimg=(LinearLayout)convertView.findViewById(R.id.areaimg);
        stime=(TextView)convertView.findViewById(R.id.sta);
        // Durations above 999 are clamped in the item itself, so the label shows at most 999s.
        if(items.get(position).getStime()>999) {
        	items.get(position).setStime(999);
        }
        rewardcount.setText(items.get(position).getStime()+"s");
        text=(TextView)convertView.findViewById(R.id.asta);
        stime.setText(items.get(position).getZan()+"赞");
        hibgimg.setOnClickListener(new PinglunLikeClickListener(this, position));
        StringBuffer sb=new StringBuffer();
        // A lid of 0 is rewritten to 8 in the item, so lid-1 below never indexes orderIndexes at
        // -1.
        if(items.get(position).getLid()==0) {
        	items.get(position).setLid(8);
        }
        // Offsets in sb of the region tag and of the user name, used afterwards as span ranges.
        int typestart = 0;
		int typeend = 0;
		int ustart = 0;
		int uend = 0;

		//显示分类名称
		if(items.get(position).getLid()-1== 12) {
			// Lid 13 gets a fixed label; " 其他  " is five characters, so typeend is 5 and the tag
			// spans, which end at typeend-1, cover 0..4 and leave out the last space.
			sb.append(" 其他  ");
			typestart=0;
			typeend=5;
		} else {
			// Other lids go through orderIndexes (1-based) into regionNamesWithOther; the tag is a
			// space, the name and two spaces, so typeend is length+3, e.g. a two-character name
			// gives typeend 5.
			sb.append(" " + AppState.regionNamesWithOther[AppState.orderIndexes[items.get(position).getLid()-1] - 1] + "  ");
			typestart=0;
			typeend = AppState.regionNamesWithOther[AppState.orderIndexes[items.get(position).getLid()-1] - 1].length() + 3;
		}
		//显示用户名
		if(items.get(position).getPic().equals("1")) {
			// Pic "1" items show the fixed name 方言chat: which is seven characters with the colon,
			// hence uend = ustart + 7.
			sb.append("方言chat:");
			ustart=typeend;
			uend=ustart+7;
		} else if (!items.get(position).getUsername().equals("")) {
			sb.append(items.get(position).getUsername() + ":");
			ustart=typeend;
			uend=ustart+items.get(position).getUsername().length()+1;
		} else {
			// An empty user name gives an empty range, so the type 2 span and the blue color cover
			// nothing.
			ustart=typeend;
			uend=typeend;
		}
		sb.append("\n");
		//显示心情内容
		sb.append(items.get(position).getText());
		// The spannable is copied from sb before emoji replacement; the two are then edited
		// together so indexOf results on sb keep matching positions in spannable.
		SpannableStringBuilder spannable = new SpannableStringBuilder(sb);
		
		// 根据文本内容中的表情数量，循环所有表情
    	for (int i = 0; i < emotionsList.length; i++) 
        { 
            // Each code found is swapped for one image span in spannable and for a single space in
            // sb; an img tag parsed by Html.fromHtml yields one object-replacement character, so
            // both strings shrink by the same amount.
            String emotion = emotionsList[i];  
            int emoLen = emotion.length();
            int indexOfEmo;  
            indexOfEmo = sb.indexOf(emotion);
            // 根据表情的符号，循环文本中所有的该表情
            while (indexOfEmo > -1)  
            { 
                HtmlImageGetter htmlImageGetter = new HtmlImageGetter(this, i); 
                String myuri="<img src ='"+(String)emojiUrls.get(i)+"'/>";
                Spanned spanned = Html.fromHtml(myuri, htmlImageGetter, null);  
                spannable.replace(indexOfEmo, indexOfEmo + emoLen, spanned); 
                sb.replace(indexOfEmo, indexOfEmo + emoLen, " ");
                // 刷新循环条件  
                indexOfEmo = sb.indexOf(emotion);
            }  
        }
    	
    	// Three click spans split the text: type 1 on the tag, type 2 on the user name, and type 3
    	// from the name's end to the text's end, which only stops sound.
    	spannable.setSpan(new CommentSpan(this,1,position), typestart, typeend-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	spannable.setSpan(new CommentSpan(this,2,position), ustart, uend, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	spannable.setSpan(new CommentSpan(this,3,position), uend, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	// The tag's background uses the region color found by the same orderIndexes mapping as its
    	// name, with white text over it.
    	spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(AppState.regionColorIds[AppState.orderIndexes[items.get(position).getLid()-1] - 1])), typestart, typeend-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), typestart, typeend-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), ustart, uend, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(spannable);
        
        replybtn=(TextView)convertView.findViewById(R.id.askleft);
        replybtn.setOnClickListener(new PinglunDialogClickListener(this, position));
        // a2 is the avatar URL with slashes turned into underscores; its last 24 characters name
        // the cached file Img<last24>.png in the image directory.
        String a2=items.get(position).getPic().replaceAll("/", "_");
        Log.i("-----a-----", items.get(position).getPic());
        // For pic "1" the fixed icon is shown and the item's username is overwritten with 方言chat.
        if(items.get(position).getPic().equals("1")){
			 pic.setBackgroundResource(R.drawable.fangyan_icon);
			 pic.setImageDrawable(null);
			 items.get(position).username = "方言chat";
		}else{
        // Only pic values longer than 24 characters are loaded as avatars, since the cache file
        // name takes the last 24; shorter ones show user_icon.
        if (items.get(position).getPic().length()>24){
		 // The tag pic+position marks which load this ImageView belongs to; a recycled row gets
		 // the new tag here.
		 pic.setTag(items.get(position).getPic()+position);
		 String imgdir = AppState.getImageDir()+"/Img"
					+ a2.substring(a2.length() - 24, a2.length()) + ".png";
		 File mydirfile  = new File(imgdir);
		 // A zero-length cached file is deleted so the avatar is fetched again instead of being
		 // decoded as an empty image.
		 if(mydirfile.exists() && mydirfile.length() ==0){
			 mydirfile.delete();
		 }
		 if(!mydirfile.exists()){
		 // 获取头像
		 imageLoader = new ImageLoader(context,0);
		 Drawable cachedImage = imageLoader.loadSizedImageAsync(items.get(position).getPic(), position,
	               new PinglunImageCallback(this,position));
	     if (cachedImage != null)  	 {
	    	 pic.setImageDrawable(cachedImage);
	    	 Log.i("-----b-----", "111");
	    	 Log.i("-----b-----", imgdir);
         }else{  
        	pic.setImageDrawable(context.getResources().getDrawable(R.drawable.user_icon));
        	Log.i("-----b-----", "00000");
        	Log.i("-----b-----", imgdir+items.get(position).getUsername());
        }
		 }else{
			 // An existing non-empty cached file is decoded straight from disk.
			 pic.setImageDrawable(Drawable.createFromPath(imgdir));
			 Log.i("-----b-----", "222");
	    	 Log.i("-----b-----", imgdir+items.get(position).getUsername());
		 }
      }else{
		 pic.setImageDrawable(context.getResources().getDrawable(R.drawable.user_icon));
      }
		}
		
		voicelayout = (RelativeLayout) convertView
				.findViewById(R.id.viocelayout);
		// A sound path containing "/.mp3" has no file name, so the voice area is hidden; any other
		// path, an empty one too, shows it.
		if (items.get(position).getSound().indexOf(
				"/.mp3") > -1) {
			voicelayout.setVisibility(View.GONE);
		} else {
			voicelayout.setVisibility(View.VISIBLE);
		}

		// The row's touch listener records the swipe direction and returns false, so the row does
		// not consume the event.
		convertView.setOnTouchListener(new PinglunTouchListener(this));
		anUser.setOnClickListener(new AvatarClickListener(this, position));
        return convertView;
    }

}
