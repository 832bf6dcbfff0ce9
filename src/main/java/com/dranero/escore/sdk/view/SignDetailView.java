/*
 * Builds the whole detail screen in code, inside its constructor. A header row and a description
 * column are wrapped in one vertical layout, which is the ScrollView's single child. Sizes are
 * given in dip and converted to pixels by DensityUtil. ImageLoader fills the icon and each
 * screenshot when their downloads finish, so the views are shown before the images arrive.
 */
package com.dranero.escore.sdk.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranero.escore.scorewall.ScoreDialogHelper;
import com.dranero.escore.scorewall.ScoreWallManager;
import com.dranero.escore.sdk.loader.ImageLoader;
import com.dranero.escore.sdk.model.DetailInfo;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.model.SignStrings;
import com.dranero.escore.sdk.res.DrawableUtil;
import com.dranero.escore.sdk.service.ActionDispatcher;
import com.dranero.escore.sdk.util.AppInstallChecker;
import com.dranero.escore.sdk.util.DensityUtil;

/**
 * The loaded detail of one ad: a header with its icon, name, version, size, points and the small
 * button, then the description, the screenshots, the feedback button and the big button. Both
 * buttons hand the ad to ActionDispatcher (download, install or open).
 */
public class SignDetailView extends ScrollView {
    public Button signButton;
    public Button bigSignButton;
    public LinearLayout descriptionLayout;
    public LinearLayout headerLayout;

    /**
     * The screenshots argument, not page.screenshots, fills the image strip; page supplies only
     * the description.
     */
    public SignDetailView(final SignFlags activity, final SignInfo adInfo, DetailInfo page, String[] screenshots) {
        super(activity);
        int pad = DensityUtil.dipToPx(activity, 10F);
        headerLayout = new LinearLayout(activity);
        headerLayout.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(activity, 50F), DensityUtil.dipToPx(activity, 50F)));
        // The default icon is set as the background, so the logo that ImageLoader later sets as
        // the image bitmap draws over it, and the default stays visible if the load fails.
        icon.setBackgroundDrawable(DrawableUtil.getDrawable("icon_default.png"));
        ImageLoader.INSTANCE.load(adInfo.logoUrl, icon);
        TextView info = new TextView(activity);
        // Zero width with weight 1 lets the text take whatever space is left between the 50 dip
        // icon and the 46 dip button.
        info.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        info.setPadding(pad, 0, pad, 0);
        info.setTextColor(Color.rgb(92, 90, 90));
        // For example, name "Foo", version "1.2", size "3MB" and score 20 give three lines: "Foo",
        // "1.2  3MB" and "+20积分". When detail is null, the middle line is dropped.
        info.setText(adInfo.name + (adInfo.detail == null ? "" : "\n" + adInfo.detail.versionName + "  " + adInfo.detail.fileSize) + "\n+" + adInfo.score + "积分");
        signButton = new Button(activity);
        signButton.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(activity, 46F), DensityUtil.dipToPx(activity, 24F)));
        signButton.setPadding(0, 0, 0, 0);
        headerLayout.addView(icon);
        headerLayout.addView(info);
        headerLayout.addView(signButton);

        descriptionLayout = new LinearLayout(activity);
        descriptionLayout.setOrientation(LinearLayout.VERTICAL);
        descriptionLayout.setPadding(pad, pad, pad, pad);
        TextView description = new TextView(activity);
        description.setTextColor(Color.rgb(92, 90, 90));
        description.setText(page.description);
        LinearLayout shots = new LinearLayout(activity);
        // Each screenshot gets a 120x200 dip view with a 10 dip right margin. The horizontal
        // scroll lets the strip grow wider than the screen.
        for (String url : screenshots) {
            ImageView shot = new ImageView(activity);
            LinearLayout.LayoutParams shotParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(activity, 120F), DensityUtil.dipToPx(activity, 200F));
            shotParams.rightMargin = pad;
            shot.setLayoutParams(shotParams);
            ImageLoader.INSTANCE.load(url, shot);
            shots.addView(shot);
        }
        HorizontalScrollView shotScroll = new HorizontalScrollView(activity);
        shotScroll.addView(shots);
        Button feedback = new Button(activity);
        feedback.setText("问题反馈");
        feedback.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Hands this activity and the ad to the dialog helper singleton, which shows the
                // feedback dialog.
                ScoreDialogHelper.getInstance().showFeedbackDialog(activity, adInfo);
            }
        });
        bigSignButton = new Button(activity);
        descriptionLayout.addView(description);
        descriptionLayout.addView(shotScroll);
        descriptionLayout.addView(feedback);
        descriptionLayout.addView(bigSignButton);

        // Install state is read only once, here; the button texts do not change after a later
        // download or install.
        boolean installed = AppInstallChecker.isInstalled(activity, adInfo.packageName);
        signButton.setText(installed ? SignStrings.open : SignStrings.download);
        bigSignButton.setText(installed ? SignStrings.openNow : SignStrings.installNow);
        signButton.setBackgroundDrawable(DrawableUtil.getDrawable("wall_small_free_button.png"));
        bigSignButton.setBackgroundDrawable(DrawableUtil.getDrawable("detail_big_button.png"));
        // One listener serves both buttons. Each click builds a new ActionDispatcher on the
        // manager's main-thread handler, so status changes reach the open wall's update.
        OnClickListener action = new OnClickListener() {
            public void onClick(View view) {
                ActionDispatcher.create(ScoreWallManager.getInstance().handler).dispatch(activity, adInfo);
            }
        };
        signButton.setOnClickListener(action);
        bigSignButton.setOnClickListener(action);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(headerLayout);
        content.addView(descriptionLayout);
        // A ScrollView takes only one child, which is why header and description are wrapped in
        // the content layout first.
        addView(content);
    }
}
