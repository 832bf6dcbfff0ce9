package com.sollero.local.wxapi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.fragment.Fragment1;
import com.sollero.local.fragment.Fragment2;
import com.sollero.local.fragment.Fragment3;
import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.listener.DataListener;
import com.sollero.local.myview.MyHorizontalScrollView;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.ScreenUtil;
import com.sollero.local.util.TaskDialog;
import com.sollero.local.util.VoiceRecorder;
import com.sollero.local.view.UserhomeActivity;
import com.obnovex.appoffer.ZkmmAppOffer;

import java.util.Timer;

/**
 * The main screen: the five tabs (Fragment1 to Fragment5) over a tab bar, and to their left a side
 * menu (swiped in through horizontalScroller) with the user's name, avatar, points, VIP level and
 * today's task. The static views are the ones the rest of the app updates.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, DataListener {
    /**
     * These are static so other screens can reach them. They point at this activity's views and
     * are replaced on every onCreate.
     */
    public static MyHorizontalScrollView horizontalScroller;
    public static LinearLayout bottomLayout;
    public static TextView jifenText;
    public static TextView nameText;
    public static View avatarView;
    public static TextView taskStatusText;
    public static TextView taskButton;
    public static View taskBadge;
    public static View rewardIcon;
    public static View statusIcon;
    public static TaskDialog taskDialog;

    /** Posts 1 on a new day and 3 from the start timer; either ends the loading cover. */
    Handler mainHandler = new DismissHandler(this);
    View progressView;
    View overlayView;
    RelativeLayout recordPanel;
    ZkmmAppOffer offerManager;
    /** [0] the VIP badge, [2] the task icon. */
    View[] vipBadges = new View[3];
    TextView vipLevelText;
    String[] taskLabels = { "今日任务：听一段方言", "今日任务：录一段方言并发布", "今日任务：评论一段方言", "今日任务：赞一段方言" };

    /**
     * fragments and tabIds share one order: tab i shows fragments[i].
     */
    Fragment[] fragments = { new Fragment1(), new Fragment2(), new Fragment3(), new Fragment4(), new Fragment5() };
    int[] tabIds = { R.id.main_tab1, R.id.main_tab2, R.id.main_tab3, R.id.main_tab4, R.id.main_tab5 };
    TextView[] tabs = new TextView[tabIds.length];
    /**
     * -1 before any tab is shown, so the first showTab call skips the hide step.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        horizontalScroller = (MyHorizontalScrollView) findViewById(R.id.main_scroller);
        View menu = findViewById(R.id.main_menu);
        View content = findViewById(R.id.main_content);
        // The menu is three fifths of the screen; the scroller snaps between it and the content.
        LayoutUtils.setWidthByScreen(this, menu, 5, 3);
        LayoutUtils.setWidthByScreen(this, content, 1, 1);
        horizontalScroller.setup(menu, content, ScreenUtil.getScreenSize(this)[0]);
        menu.setOnClickListener(new EmptyClickListener(this));

        avatarView = findViewById(R.id.main_avatar);
        nameText = (TextView) findViewById(R.id.main_name);
        jifenText = (TextView) findViewById(R.id.main_points);
        vipBadges[0] = findViewById(R.id.main_vip_icon);
        vipLevelText = (TextView) findViewById(R.id.main_vip_text);
        taskBadge = findViewById(R.id.main_task_badge);
        rewardIcon = findViewById(R.id.main_reward_icon);
        // The reward icon is also vipBadges[2]; both refer to the same view.
        vipBadges[2] = rewardIcon;
        statusIcon = findViewById(R.id.main_status_icon);
        taskStatusText = (TextView) findViewById(R.id.main_task_text);
        taskButton = (TextView) findViewById(R.id.main_task_button);
        bottomLayout = (LinearLayout) findViewById(R.id.main_share_bar);
        progressView = findViewById(R.id.main_progress);
        progressView.setOnClickListener(new EmptyClickListener(this));
        overlayView = findViewById(R.id.main_record_overlay);
        overlayView.setOnClickListener(new HideViewClickListener(this));
        recordPanel = (RelativeLayout) findViewById(R.id.main_record_panel);
        recordPanel.setOnClickListener(new IdleClickListener(this));
        // The recorder is only constructed; no reference to it is kept here.
        new VoiceRecorder(this, findViewById(R.id.main_record_indicator), recordPanel, null);

        // Shows AppState.retryCount, which WelcomeActivity.loadConfig fills from the saved score.
        jifenText.setText(String.valueOf(AppState.retryCount));
        showAccount();
        avatarView.setOnClickListener(new LoginGateClickListener(this));
        nameText.setOnClickListener(new OpenBindClickListener(this));
        findViewById(R.id.main_follow_sina).setOnClickListener(this);
        findViewById(R.id.main_follow_tencent).setOnClickListener(this);
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setOnClickListener(this);
        }
        // Every tab is added once, so the static views of each fragment exist before another
        // screen writes to them; showTab then shows one at a time.
        for (int i = 0; i < fragments.length; i++) {
            // Each fragment is added and hidden in its own transaction and commit.
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragments, fragments[i]).hide(fragments[i]).commit();
        }
        // Tab 1, Fragment2, is the starting tab.
        showTab(1);
        // Posted so it runs on the UI thread after onCreate has finished and the scroller is
        // attached.
        horizontalScroller.post(new Runnable() {
            @Override
            public void run() {
                // From the menu's side the snap goes to the content.
                MyHorizontalScrollView.isAtStart = true;
                horizontalScroller.refreshTarget();
            }
        });

        offerManager = ZkmmAppOffer.getInstance(this, "YOUR_ZKMM_APP_ID");
        offerManager.setOfferListener(new OfferAdapterListener(this));
        ApiClient.getVipStatus(this, new VipLevelHandler(this));
        ApiClient.getDailyTask(0, new TaskResponseHandler(this));
        ApiClient.getTime(new DailyTimeHandler(this));
        // A change of 0 points answers with the points the server holds.
        ApiClient.changeScore(0, new PointsHandler(this));
        // The 2000 ms timer limits how long the loading cover stays when no new day is reported.
        new Timer().schedule(new DelayedMessageTask(this), 2000);
    }

    /** The bound account's name and avatar: Tencent for bind types 2 and 4, Sina for 1 and 3. */
    void showAccount() {
        int id = PrefUtils.getBindingId(this);
        // With no binding (id 0 or below), the name and avatar keep their layout defaults.
        if (id > 0) {
            // Any id other than 2 or 4, for example 3 or 5, maps to 1.
            int weibo = (id == 2 || id == 4) ? 2 : 1;
            nameText.setText(PrefUtils.getWeiboName(this, weibo));
            avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(this, weibo))));
        }
    }

    void showTab(int index) {
        // Choosing the current tab again does nothing, not even a recolour.
        if (index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            tabs[currentTab].setTextColor(getResources().getColor(R.color.gray));
            getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]).commit();
        }
        // index must be 0 to 4, because tabs and fragments are indexed with it unchecked.
        currentTab = index;
        tabs[index].setTextColor(getResources().getColor(R.color.bootom_back));
        getSupportFragmentManager().beginTransaction().show(fragments[index]).commit();
    }

    /** The user's own home page. */
    void openHome() {
        Intent intent = new Intent(this, UserhomeActivity.class);
        intent.putExtra("me", "me");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // A view id that matches no tab falls through to the Weibo follow below.
        for (int i = 0; i < tabIds.length; i++) {
            if (view.getId() == tabIds[i]) {
                showTab(i);
                // The record tab opens the recording panel over the screen.
                if (i == 2) {
                    recordPanel.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // Following the app's Weibo account: ShareLoginListener stores the account and gives the
        // one-time bonus.
        Platform platform = ShareSDK.getPlatform(this, view.getId() == R.id.main_follow_sina ? "SinaWeibo" : "TencentWeibo");
        platform.setPlatformActionListener(new ShareLoginListener(this));
        // null asks for the account of the user logged in to that platform.
        platform.showUser(null);
    }

    /** "推荐下载" in Fragment5's menu: the ZKMM offer wall. */
    @Override
    public void onDataReceived() {
        offerManager.showOffer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause are paired so Umeng can count sessions.
        MobclickAgent.onResume(this);
        // Currency earned on the offer wall goes to the server, then into the points.
        int currency = offerManager.getTotalOfferVirtualCurrency(this);
        if (currency > 0) {
            ApiClient.changeScore(currency, new OfferCurrencyHandler(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
