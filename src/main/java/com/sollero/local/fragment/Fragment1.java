/*
 * Builds the category home screen. It inflates the layout, wires the search button, adds a
 * horizontally centred banner ad to the top container, and fills a grid with twelve category tiles
 * taken from two parallel arrays. It stores the root view in a shared slot and sets its background
 * from the app-wide loading flag. Analytics page start and end calls bracket each resume and
 * pause.
 */
package com.sollero.local.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.FenleiGridviewAdapter;
import com.sollero.local.util.AppState;
import com.obnovex.adsdk.ZKMMAdView;

public class Fragment1 extends Fragment {
    RelativeLayout adContainer;
    Button button;
    GridView gridView;

    /**
     * iconIds and categoryTitles are parallel arrays handed together to the grid adapter, so entry
     * i of one pairs with entry i of the other; both must keep the same length (12) and the same
     * order.
     */
    int[] iconIds = { R.drawable.category1, R.drawable.category2, R.drawable.category3, R.drawable.category4,
            R.drawable.category5, R.drawable.category6, R.drawable.category7, R.drawable.category8,
            R.drawable.category9, R.drawable.category10, R.drawable.category11, R.drawable.category12 };
    String[] categoryTitles = { "最新", "热门", "日常", "祝福", "问候", "表白", "恶搞", "潮词", "音乐", "朗诵", "段子", "影视" };

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View rootLinearLayout = inflater.inflate(R.layout.fragment_1, container, false);
        button = (Button) rootLinearLayout.findViewById(R.id.fragment_one_search_button);
        // The listener gets the fragment itself rather than a view, so it can reach this
        // fragment's fields and activity.
        button.setOnClickListener(new SearchClickListener(this));

        adContainer = (RelativeLayout) rootLinearLayout.findViewById(R.id.fragment_one_ad_container);// 广告栏

        // 布局参数和对齐方式
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the ad horizontally inside the RelativeLayout container; the width and height
        // still wrap the ad's own size.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // 横幅广告宽度与屏幕一致
        ZKMMAdView.setBannerMatchScreenWidth(true);
        // The ad is built against getActivity(), so this code depends on the fragment being
        // attached, which holds during onCreateView.
        ZKMMAdView adView = new ZKMMAdView(getActivity(), "YOUR_ZKMM_AD_SLOT_ID", false, 30);
        adView.setListener(new AdEmptyListener(this));
        // 设置动画样式
        adView.setAnimationType(6);
        // 添加到容器中
        adContainer.addView(adView, layoutParams);
        gridView = (GridView) rootLinearLayout.findViewById(R.id.fragment_one_grid_view);
        FenleiGridviewAdapter adapter = new FenleiGridviewAdapter(getActivity(), iconIds, categoryTitles);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));

        // Slot 1 exposes this screen's root to other code through AppState. The background is
        // chosen only here: ye when AppState.isLoading is set, white otherwise. A later change to
        // the flag does not repaint it from this method.
        AppState.viewSlots[1] = rootLinearLayout;
        if (AppState.isLoading) {
            rootLinearLayout.setBackgroundResource(R.color.ye);
        } else {
            rootLinearLayout.setBackgroundResource(R.color.white);
        }

        return rootLinearLayout;

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name and must stay paired across resume and
        // pause.
        MobclickAgent.onPageStart("MainScreen"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
