/*
 * Builds one list row in code: a 65dp high horizontal strip with an icon column, a stretching text
 * column, and a price column that holds a label and a small button. Every size is given in dp and
 * turned into pixels with DensityUtil.dipToPx, so rows scale with screen density. The public views
 * are left empty for the caller to fill with title, description, price, icon and button text.
 */
package com.dranero.escore.scorewall;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranero.escore.sdk.res.DrawableUtil;
import com.dranero.escore.sdk.util.DensityUtil;

import java.util.ArrayList;

/**
 * The public fields are assigned only inside buildLayout, so they are non-null once the
 * constructor returns and can be filled by the caller.
 */
public class AppItemView extends LinearLayout {

    public ImageView iconView;
    public LinearLayout itemLayout;
    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public Button actionButton;
    private LinearLayout iconContainer;
    private LinearLayout infoLayout;
    private LinearLayout priceLayout;

    public AppItemView(Context context) {
        super(context);
        buildLayout(context);
    }

    /**
     * Children go into itemLayout in the order icon container, info column, price column. Adding
     * at getChildCount appends, so that is also the left-to-right order on screen.
     */
    private void buildLayout(Context context) {
        itemLayout = new LinearLayout(context);
        // The row is full width with a fixed 65dp height; at density 2.0 the height is 130 pixels.
        itemLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dipToPx(context, 65F)));
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);

        new SpacerView(this, context);
        new ArrayList();

        // The row background and the default icon are looked up by file name through DrawableUtil,
        // so those assets must be present.
        itemLayout.setBackgroundDrawable(DrawableUtil.getDrawable("wall_list_down.png"));
        iconView = new ImageView(context);
        // A 50dp icon plus 7dp top and bottom margins totals 64dp, just within the 65dp row.
        LayoutParams iconLp = new LayoutParams(DensityUtil.dipToPx(context, 50F), DensityUtil.dipToPx(context, 50F));
        iconLp.topMargin = DensityUtil.dipToPx(context, 7F);
        iconLp.leftMargin = DensityUtil.dipToPx(context, 14F);
        iconLp.bottomMargin = DensityUtil.dipToPx(context, 7F);
        iconView.setLayoutParams(iconLp);
        iconView.setBackgroundDrawable(DrawableUtil.getDrawable("icon_default.png"));

        iconContainer = new LinearLayout(context);
        // The fixed 64dp wide container centres the 50dp icon both ways.
        LayoutParams containerLp = new LayoutParams(DensityUtil.dipToPx(context, 64F), LayoutParams.FILL_PARENT);
        iconContainer.setLayoutParams(containerLp);
        iconContainer.setGravity(Gravity.CENTER);
        iconContainer.addView(iconView);
        itemLayout.addView(iconContainer, 0);

        titleView = new TextView(context);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(-2, -2);
        titleLp.addRule(10);
        titleLp.addRule(9);
        titleLp.topMargin = DensityUtil.dipToPx(context, 7F);
        titleLp.leftMargin = DensityUtil.dipToPx(context, 12F);
        titleLp.rightMargin = DensityUtil.dipToPx(context, 10F);
        titleView.setLayoutParams(titleLp);
        titleView.setTextColor(Color.rgb(92, 90, 90));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
        // Fake bold draws the title heavier without needing a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine();
        // A marquee ellipsis scrolls only while the view is selected, and a repeat limit of -1
        // makes it scroll without end.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(-1);
        // Ids 1001 and 1002 give the title and description fixed ids that layout rules can point
        // to.
        titleView.setId(1001);

        descView = new TextView(context);
        RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(-2, -2);
        descLp.addRule(3, 1001);
        descLp.addRule(9);
        descLp.topMargin = DensityUtil.dipToPx(context, 0F);
        descLp.leftMargin = DensityUtil.dipToPx(context, 12F);
        descLp.rightMargin = DensityUtil.dipToPx(context, 10F);
        descView.setLayoutParams(descLp);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
        descView.setId(1002);
        descView.setTextColor(Color.rgb(166, 0, 0));

        infoLayout = new LinearLayout(context);
        // Width -1 with weight 1 lets this column take the space left between the 64dp icon column
        // and the 100dp price column.
        LayoutParams infoLp = new LayoutParams(-1, -1, 1F);
        infoLp.leftMargin = DensityUtil.dipToPx(context, 12F);
        infoLp.topMargin = DensityUtil.dipToPx(context, 7F);
        infoLayout.setLayoutParams(infoLp);
        infoLayout.addView(titleView);
        infoLayout.addView(descView);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.addView(infoLayout, itemLayout.getChildCount());

        priceView = new TextView(context);
        actionButton = new Button(context);
        priceView.setTextColor(Color.rgb(98, 98, 100));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        // The 75dp label width plus its 25dp left margin exactly fills the 100dp price column.
        LayoutParams priceLp = new LayoutParams(DensityUtil.dipToPx(context, 75F), -2);
        priceLp.leftMargin = DensityUtil.dipToPx(context, 25F);
        priceLp.topMargin = DensityUtil.dipToPx(context, 7F);
        priceView.setLayoutParams(priceLp);

        LayoutParams actionLp = new LayoutParams(DensityUtil.dipToPx(context, 46F), DensityUtil.dipToPx(context, 24F));
        actionLp.topMargin = DensityUtil.dipToPx(context, 2F);
        actionLp.leftMargin = DensityUtil.dipToPx(context, 23F);
        actionButton.setLayoutParams(actionLp);
        // A 2dp right padding shifts the button text slightly left inside its background image.
        actionButton.setPadding(0, 0, DensityUtil.dipToPx(context, 2F), 0);
        actionButton.setTextColor(Color.rgb(92, 90, 90));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
        actionButton.setBackgroundDrawable(DrawableUtil.getDrawable("wall_small_free_button.png"));
        priceLayout = new LinearLayout(context);
        // The priceLp variable is reused for the column's own params. The label keeps the object
        // it was given earlier, so reassigning the variable does not change the label.
        priceLp = new LayoutParams(DensityUtil.dipToPx(context, 100F), LayoutParams.FILL_PARENT);
        priceLayout.setLayoutParams(priceLp);
        priceLayout.setOrientation(LinearLayout.VERTICAL);
        priceLayout.addView(priceView);
        priceLayout.addView(actionButton);
        itemLayout.addView(priceLayout, itemLayout.getChildCount());
        // The strip is added to this view only after it is fully built, and it is this view's
        // single child.
        addView(itemLayout);
    }
}
