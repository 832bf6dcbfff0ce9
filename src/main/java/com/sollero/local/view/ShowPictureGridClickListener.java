/*
 * Fills the background picker: for each slot of pictureViews it creates an ImageView with the
 * matching background, wraps it in a LinearLayout and adds that to the userhome_back_choose grid
 * with a PictureSelectClickListener for the index. The tile whose one-based position equals
 * AppState.backgroundId gets a colored frame.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ScreenUtil;

 class ShowPictureGridClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    ShowPictureGridClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.pictureGrid = (LinearLayout)activity.findViewById(R.id.userhome_back_choose);
        activity.pictureGrid.setVisibility(View.VISIBLE);
        // backgroundResources needs at least pictureViews.length entries, since both arrays share
        // the index i.
        for (int i = 0; i < activity.pictureViews.length; i++)
        {
            activity.pictureViews[i] = new ImageView(activity);
            activity.pictureViews[i].setBackgroundResource(activity.backgroundResources[i]);
            LinearLayout linearlayout = new LinearLayout(activity);
            // the currently chosen background gets a highlight frame
            if (AppState.backgroundId == i + 1)
            {
                linearlayout.setBackgroundResource(R.color.bootom_back);
                // The selected tile is screen width minus 10 wide with 5-pixel margins, others
                // width minus 5 with 2-pixel margins; both are (height - 55) / 3 high, so a
                // 1920-pixel screen gives 621.
                android.widget.LinearLayout.LayoutParams selectedParams = new android.widget.LinearLayout.LayoutParams(ScreenUtil.getScreenSize(activity)[0] - 10, (ScreenUtil.getScreenSize(activity)[1] - 55) / 3);
                selectedParams.setMargins(5, 5, 5, 5);
                activity.pictureViews[i].setLayoutParams(selectedParams);
            } else
            {
                android.widget.LinearLayout.LayoutParams normalParams = new android.widget.LinearLayout.LayoutParams(ScreenUtil.getScreenSize(activity)[0] - 5, (ScreenUtil.getScreenSize(activity)[1] - 55) / 3);
                normalParams.setMargins(2, 2, 2, 2);
                activity.pictureViews[i].setLayoutParams(normalParams);
            }
            linearlayout.addView(activity.pictureViews[i]);
            activity.pictureGrid.addView(linearlayout);
            linearlayout.setOnClickListener(new PictureSelectClickListener(this, i));
        }

    }
}
