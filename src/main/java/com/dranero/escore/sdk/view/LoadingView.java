package com.dranero.escore.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranero.escore.sdk.model.SignStrings;

/**
 * The detail screen's placeholder while the detail loads: a spinner and the loading text.
 */
public class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        // Centers the spinner and the text. LinearLayout is horizontal by default, so the text
        // sits beside the spinner.
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setText(SignStrings.loading);
        addView(text);
    }
}
